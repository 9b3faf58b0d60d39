/*
 * Routes taps on the location row to CityListFragment.onConfirmClicked, which selects the located
 * city if one exists.
 */
package cn.branonex.coach.fragment;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final CityListFragment fragment;

    LocationClickListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onConfirmClicked(v);
    }
}
