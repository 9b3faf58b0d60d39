/*
 * Moves the child-city list right by its own measured width, off screen; it is posted from
 * onViewCreated so that measurement has happened first.
 */
package cn.branonex.coach.fragment;

import com.nineoldandroids.view.ViewHelper;

class HideSubListRunnable implements Runnable {
    final CityListFragment fragment;

    HideSubListRunnable(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int width = fragment.subCityList.getMeasuredWidth();
        ViewHelper.setTranslationX(fragment.subCityList, width);
    }
}
