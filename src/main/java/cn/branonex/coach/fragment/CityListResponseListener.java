/*
 * Handles the city list response for CityListFragment. When data is present, it replaces the
 * province list and the adapter contents, retries the location match and turns off the load-more
 * footer, because the whole list arrives in one response. A response without data shows its
 * message as a toast, and network errors go to VolleyErrorHandler.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.BisCityListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class CityListResponseListener extends ResponseListener<BisCityListResponse> {
    final CityListFragment fragment;

    CityListResponseListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BisCityListResponse response) {
        handleCityResponse(response);
    }

    public void handleCityResponse(BisCityListResponse response) {
        if (response != null && response.getData() != null) {
            // clear current cities
            fragment.provinces.clear();
            fragment.provinceAdapter.clear();
            fragment.provinces.addAll(response.getData());
            fragment.provinceAdapter.replaceAll(fragment.provinces);
            fragment.provinceAdapter.notifyDataSetChanged();

            // Provinces are loaded at this point, so a location code that arrived earlier can now
            // be matched.
            fragment.applyLocatedCity();
            fragment.provinceList.setShowLoadMore(false);
            fragment.provinceList.setHasMore(false);

        } else if (response != null) {
            ToastUtils.showToastWithView(response.getMessage());
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
    }
}
