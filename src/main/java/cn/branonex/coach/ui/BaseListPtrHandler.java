/*
 * Bridges the pull-to-refresh frame to a list fragment. A pull is allowed only when the content
 * view can be pulled down, that is, scrolled to its top. Starting a refresh calls the fragment's
 * onRefresh.
 */
package cn.branonex.coach.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BaseListPtrHandler implements PtrHandler {

    final BaseListFragment fragment;

    BaseListPtrHandler(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.onRefresh();
    }
}
