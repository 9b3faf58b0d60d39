/*
 * Lets the coach pick up to five service tags from a grid and returns the picks to the caller. The
 * initial selection arrives in EXTRA_SERVICES and is marked on the adapter before any data loads.
 * Loading goes through CoachApi with a network-else-cache policy under REQUEST_TAG and starts from
 * a RefreshRunnable posted to the refresh layout. finish sends the current selection back under
 * the same extra key.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.SpecialServiceAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Special;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.CachePolicy;

import java.util.ArrayList;

public class SpecialServicesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The same key carries the initial selection in and the final selection out.
     */
    public static final String EXTRA_SERVICES = "special service";

    GridView gridView;
    SpecialServiceAdapter serviceAdapter;
    FixedSwipeRefreshLayout refreshLayout;

    ArrayList<Special> services;

    private static final String REQUEST_TAG = "get service list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_services);

        Toolbar toolbar = (Toolbar) findViewById(R.id.abs_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle(R.string.special_services);

        // This is null when start was called with a null list, since the extra is then never put.
        services = getIntent().getParcelableArrayListExtra(EXTRA_SERVICES);

        refreshLayout = (FixedSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        gridView = (GridView) findViewById(R.id.gridview);
        // The adapter starts with no items. The selection is marked before the data arrives.
        serviceAdapter = new SpecialServiceAdapter(this, null);
        serviceAdapter.markSelected(services);
        gridView.setAdapter(serviceAdapter);
        gridView.setOnItemClickListener(this);

        // Posting to the layout defers the runnable until the view's message queue runs it, after
        // onCreate returns.
        refreshLayout.post(new RefreshRunnable(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A selected cell can always be toggled off. A new cell is accepted only while fewer than
        // five are chosen. For example, with five chosen, tapping a chosen cell drops the count to
        // 4, while tapping an unchosen cell shows the toast.
        if (serviceAdapter.isSelectedAt(position) || serviceAdapter.getSelectedItems().size() < 5) {
            serviceAdapter.toggleSelection(position);
            serviceAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastWithView("最多只能选择5个服务特色");
        }
    }

    void loadServices() {
        // The request is added under REQUEST_TAG so onDestroy can cancel it by that tag.
        CoachApi.addRequest(CoachApi.getServiceTags(CachePolicy.NETWORK_ELSE_CACHE,
                new SpecialServicesListener(this)), REQUEST_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops any pending service-list request once the screen is gone.
        CoachApi.getClient().cancelPendingRequests(REQUEST_TAG);
    }

    @Override
    public void finish() {
        // No result is set when the grid never received items, so the caller then sees the default
        // cancelled result rather than an empty selection.
        if (serviceAdapter.getCount() > 0) {
            ArrayList<Special> selected = serviceAdapter.getSelectedItems();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SERVICES, selected);
            setResult(RESULT_OK, intent);
        }

        super.finish();
    }

    /**
     * The extra is added only for a non-null list. The caller gets the selection back in
     * onActivityResult under the given request code.
     */
    public static void start(Activity activity, ArrayList<Special> selected, int request) {
        Intent intent = new Intent(activity, SpecialServicesActivity.class);
        if (selected != null) {
            intent.putParcelableArrayListExtra(EXTRA_SERVICES, selected);
        }
        activity.startActivityForResult(intent, request);
    }
}
