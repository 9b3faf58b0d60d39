/*
 * Watches the help pager until the last page is selected. It then saves the current app version
 * code under last_Version_Code in the common prefs. It opens MainActivity when a user token
 * exists, or LoginActivity otherwise, and finishes the help screen.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.AppInfoUtils;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    private final AppHelpActivity activity;

    HelpPageChangeListener(AppHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getCount()-1 is the final index: with 4 pages, selecting position 3 ends the help flow.
        // With 0 pages the target is -1, which no position matches.
        if(position == activity.pagerAdapter.getCount()-1){
            int versionCode = AppInfoUtils.getVersionCode(activity);
            PrefsFactory.getCommonPrefs().putInt("last_Version_Code", versionCode);
            if(PrefsFactory.getUserPrefs().hasToken()){
                activity.startActivity(new Intent(activity,MainActivity.class));
            }else{
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            activity.finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
