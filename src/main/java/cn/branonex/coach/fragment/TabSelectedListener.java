package cn.branonex.coach.fragment;

import android.support.design.widget.TabLayout;

/**
 * Only onTabSelected reacts. It moves TrainFragment's pager, so tab order and page order must match.
 * onTabUnselected and onTabReselected are left empty.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final TrainFragment fragment;

    TabSelectedListener(TrainFragment trainFragment) {
        this.fragment = trainFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        fragment.mViewPager.setCurrentItem(position);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
