package cn.branonex.coach.ui;

import android.view.View;

/**
 * Pull-to-refresh handler. A refresh from the frame calls the fragment's onRefresh.
 */
class BaseListPtrHandler implements b.a.a.a.a.h {

    final BaseListFragment fragment;

    BaseListPtrHandler(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(b.a.a.a.a.e frame, View content, View header) {
        return b.a.a.a.a.d.b(frame, content, header);
    }

    @Override
    public void a(b.a.a.a.a.e frame) {
        fragment.onRefresh();
    }
}
