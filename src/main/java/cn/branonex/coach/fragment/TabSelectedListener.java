package cn.branonex.coach.fragment;

import android.support.design.widget.TabLayout;

/**
 * Only a() reacts. It moves TrainFragment's pager, so tab order and page order must match. b() and
 * c() are left empty.
 */
class TabSelectedListener implements TabLayout.b_2 {
    final TrainFragment fragment;

    TabSelectedListener(TrainFragment trainFragment) {
        this.fragment = trainFragment;
    }

    @Override
    public void a(TabLayout.d tab) {
        int position = tab.d();
        fragment.mViewPager.setCurrentItem(position);

    }

    @Override
    public void b(TabLayout.d tab) {

    }

    @Override
    public void c(TabLayout.d tab) {

    }
}
