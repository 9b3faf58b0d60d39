/*
 * Handles a child-city tap: it records the city as selectedCity and reports it to the activity
 * together with the province chosen earlier.
 */
package cn.branonex.coach.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.branonex.coach.model.BisCity;

class SubCityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListFragment fragment;

    SubCityItemClickListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedCity = fragment.subCityAdapter.getItem(position);
        fragment.listener.onCitySelected(fragment.selectedProvince, fragment.selectedCity);
    }
}
