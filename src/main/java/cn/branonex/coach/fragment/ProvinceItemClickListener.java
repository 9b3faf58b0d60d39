/*
 * Handles a province tap. A province without children is reported straight to the activity with a
 * null city; otherwise the province is highlighted, and the child list slides in filled with that
 * province's cities.
 */
package cn.branonex.coach.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.branonex.coach.model.BisCity;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final CityListFragment fragment;

    ProvinceItemClickListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift list positions; subtracting them gives the index into both
        // provinceAdapter and provinces.
        position = position - fragment.provinceList.getHeaderViewsCount();
        fragment.selectedProvince = fragment.provinceAdapter.getItem(position);
        if(fragment.selectedProvince.getChildren() == null || fragment.selectedProvince.getChildren().size() == 0){
            fragment.listener.onCitySelected(fragment.selectedProvince, null);
            return;
        }
        fragment.showSubList();
        fragment.provinceAdapter.selectedPosition = position;
        fragment.provinceAdapter.notifyDataSetChanged();
        fragment.subCities.clear();
        fragment.subCityAdapter.clear();
        // Reads from provinces rather than the adapter; after a city load both hold the same items
        // in the same order.
        if(fragment.provinces.get(position).getChildren() != null) {
            fragment.subCities.addAll(fragment.provinces.get(position).getChildren());
        }
        fragment.subCityAdapter.replaceAll(fragment.subCities);
        fragment.subCityAdapter.notifyDataSetChanged();
    }
}
