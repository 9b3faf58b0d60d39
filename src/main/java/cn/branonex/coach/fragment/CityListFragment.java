/*
 * Two-pane city picker: a province list, a child-city list that slides in from the right, and a
 * location row that offers the device's city or a saved one. Cities come from CoachApi through
 * CityListResponseListener, which fills provinces and then calls applyLocatedCity. The location
 * code comes from a saved preference or from LocationHelper through LocationResultListener. Either
 * source can arrive first, so applyLocatedCity runs on both paths and matches only once
 * locationReady is set. Selections go to the hosting activity, which must implement
 * CityListListener.
 */
package cn.branonex.coach.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.ListBaseAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.LocationHelper;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends Fragment {

    LoadMoreListView provinceList;
    ProvinceAdapter provinceAdapter;
    /**
     * Backing list for the province adapter; CityListResponseListener clears and refills it, and
     * matchLocatedCity and ProvinceItemClickListener read it by position.
     */
    List<BisCity> provinces = new ArrayList<>();

    ListView subCityList;
    SubCityAdapter subCityAdapter;
    List<BisCity> subCities = new ArrayList<>();

    private TextView locationTextView;
    private int screenWidth;
    BisCity selectedProvince;
    BisCity selectedCity;

    /**
     * Set once a city code is known, from the saved preference or from a location fix;
     * applyLocatedCity does nothing until then.
     */
    boolean locationReady;
    String locationCityCode;
    /**
     * City among the loaded provinces' children whose code equals locationCityCode; null until a
     * match is found.
     */
    BisCity locatedCity;
    LocationHelper locationHelper;

    /**
     * The attached activity, cast in onAttach; null after onDetach.
     */
    CityListListener listener;


    public static CityListFragment newInstance() {
        CityListFragment cityListFragment = new CityListFragment();
        return cityListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citylist, null);
        WindowManager wm = getActivity().getWindowManager();
        // Screen width in pixels, used in onViewCreated to size the child-city list.
        screenWidth = wm.getDefaultDisplay().getWidth();
        provinceList = (LoadMoreListView) view.findViewById(R.id.city_listview);
        subCityList = (ListView) view.findViewById(R.id.city_sub_list);
        locationTextView = (TextView) view.findViewById(R.id.city_location);
        view.findViewById(R.id.location_container).setOnClickListener(new LocationClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        provinceAdapter = new ProvinceAdapter(getActivity(), null);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));

        ViewGroup.LayoutParams params = subCityList.getLayoutParams();
        // Example: on a 1080-pixel-wide screen the child list is 1080 * 3 / 5 = 648 pixels wide.
        params.width = screenWidth * 3 / 5;
        subCityList.setLayoutParams(params);
        subCityAdapter = new SubCityAdapter(getActivity(), null);
        subCityList.setAdapter(subCityAdapter);
        subCityList.setOnItemClickListener(new SubCityItemClickListener(this));
        // Posted so it runs after layout, when the measured width is known; the child list then
        // stays off screen to the right until a province with children is tapped.
        subCityList.post(new HideSubListRunnable(this));

        // Queued with a one-hour cache validity, 60 * 60 * 1000 = 3,600,000 ms.
        loadCachedCities();

        // An empty saved code starts a location fix. A saved code is used at once, and if
        // provinces are not loaded yet, the match happens later when the city response arrives.
        String code = PrefsFactory.getLocationPrefs().getString("pre_location_city_code", "");
        if (TextUtils.isEmpty(code)) {
            // no saved city code, locate the device
            locationHelper = LocationHelper.getInstance(getActivity());
            LocationResultListener locationListener = new LocationResultListener(this);
            locationHelper.addCallback(locationListener);
            locationHelper.startLocation();
        } else {
            locationCityCode = code;
            locationReady = true;
            applyLocatedCity();
        }
    }

    @Override
    public void onDestroy() {
        // Location is stopped only when this fragment started it; with a saved code,
        // locationHelper stays null.
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    /**
     * Runs after a location code is set and after each city load. When no city matches, the fixed
     * failure text is set only if provinces are already loaded, so an early location fix does not
     * report failure before the list arrives.
     */
    final void applyLocatedCity() {
        if (locationReady) {
            matchLocatedCity(locationCityCode);
            if (locatedCity != null) {
                locationTextView.setText(locatedCity.getName());
            } else {
                if (provinceAdapter.getCount() > 0) {
                    locationTextView.setText("定位失败");
                }
            }
        }
    }

    /**
     * Scans every child of every province and keeps the last child whose city code equals code.
     * Provinces without children are skipped, and a null code or no match leaves locatedCity
     * unchanged.
     */
    void matchLocatedCity(String code) {
        if (code != null) {

            for (int i = 0; i < provinces.size(); i++) {
                BisCity province = provinces.get(i);
                if (province.getChildren() != null) {
                    for (int k = 0; k < province.getChildren().size(); k++) {
                        BisCity city = province.getChildren().get(k);

                        if (code.equals(city.getCityCode())) {
                            locatedCity = city;
                        }
                    }
                }
            }
        }

    }


    private void loadCachedCities() {
        ObjectRequest req = CoachApi.getCities(CachePolicy.CACHE_THEN_NETWORK.withValidityTime(60 * 60 * 1000L), new CityListResponseListener(this));
        CoachApi.addRequest(req, "get city from cache");
    }

    /**
     * Slides the child list to translationX 0 over 300 ms with deceleration; this is skipped when
     * the list is already in place, so repeated province taps do not restart the animation.
     */
    void showSubList() {
        if (ViewHelper.getTranslationX(subCityList) != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(subCityList, "translationX", 0);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator(1.5F));
            animator.start();
        }
    }

    /**
     * Reports the located city together with the last tapped province, which is null if no
     * province was tapped; does nothing before a city is located.
     */
    public void onConfirmClicked(View v) {
        if (locatedCity != null) {
            selectedCity = locatedCity;
            listener.onCitySelected(selectedProvince, selectedCity);
        }
    }

    /**
     * Fails at once with a ClassCastException naming the activity when the activity does not
     * implement CityListListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CityListListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CityListListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    public interface CityListListener {
        public void onCitySelected(BisCity province, BisCity city);
    }

    public class ProvinceAdapter extends ListBaseAdapter<BisCity> {

        /**
         * Adapter position of the highlighted province, or -1 for none; set by
         * ProvinceItemClickListener.
         */
        int selectedPosition = -1;

        public ProvinceAdapter(Context context, List<BisCity> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_city_item, null);
            }

            final BisCity bisCity = getItem(position);

            ((TextView) convertView).setText(bisCity.getName());

            // Rows are recycled, so an unselected row has its background cleared; otherwise a
            // reused row would keep the highlight.
            if(selectedPosition == position){
                convertView.setBackgroundColor(getResources().getColor(R.color.white_light));
            }else{
                convertView.setBackgroundDrawable(null);
            }


            return convertView;

        }
    }

    public class SubCityAdapter extends ListBaseAdapter<BisCity> {

        public SubCityAdapter(Context context, List<BisCity> list) {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_city_item, null);
            }

            final BisCity bisCity = getItem(position);

            ((TextView) convertView).setText(bisCity.getName());


            return convertView;

        }
    }

}
