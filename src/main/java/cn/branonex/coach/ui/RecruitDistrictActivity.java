/*
 * Shows a city's districts from getDistricts and lets several be toggled, starting from those the
 * caller passed in. The list is a single page, so the load-more and no-more rows are turned off,
 * and pull-to-refresh reloads it. The selection goes back through the finish override, so any exit
 * through finish carries it, but only once the adapter has rows.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.CitySelectAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

import java.util.ArrayList;

/**
 * Picks the recruiting districts of a city (several may be chosen). Leaving the screen returns the
 * chosen ones in "district" once the list has loaded.
 */
public class RecruitDistrictActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    static final String EXTRA_CITY_ID = "city_id";
    static final String EXTRA_DISTRICT = "district";
    private static final String REQUEST_TAG = "get districts";

    FixedSwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    CitySelectAdapter adapter;
    String cityId;

    public static void startForResult(Activity activity, String cityId, ArrayList<BisCity> selected, int requestCode) {
        Intent intent = new Intent(activity, RecruitDistrictActivity.class);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        if (selected != null) {
            // Left out when null, so onCreate then reads a null list.
            intent.putParcelableArrayListExtra(EXTRA_DISTRICT, selected);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreshable_listview);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("招生区域");

        cityId = getIntent().getStringExtra(EXTRA_CITY_ID);
        refreshLayout = (FixedSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.setShowNomore(false);
        listView.setShowLoadMore(false);
        listView.setOnItemClickListener(this);
        adapter = new CitySelectAdapter(this);
        ArrayList<BisCity> selected = getIntent().getParcelableArrayListExtra(EXTRA_DISTRICT);
        // The passed selection is applied before the first load is posted.
        adapter.selectAll(selected);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.post(new RecruitDistrictRefreshTask(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    void loadData() {
        CoachApi.addRequest(CoachApi.getDistricts(cityId, CachePolicy.NETWORK_ELSE_CACHE,
                new RecruitDistrictLoadListener(this)), REQUEST_TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header views, e.g. with one header a tap at 3 toggles adapter row 2;
        // taps on headers or past the last row are ignored.
        position -= listView.getHeaderViewsCount();
        if (position >= 0 && position < adapter.getCount()) {
            adapter.toggleSelection(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // With no rows loaded no result is set, so the caller gets RESULT_CANCELED and no extras
        // rather than an empty selection.
        if (adapter != null && adapter.getCount() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(EXTRA_DISTRICT, adapter.getSelectedCities());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by tag so a load still in flight does not report to this destroyed screen.
        CoachApi.getClient().cancelPendingRequests(REQUEST_TAG);
    }
}
