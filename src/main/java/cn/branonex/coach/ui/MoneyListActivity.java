/*
 * Lists the user's money records in a paged list that loads more as it is scrolled. onCreate sets
 * up the list and an empty adapter, then posts the first load. onLoadMore and onRefresh both go
 * through loadMoneyLogs, whose results go to MoneyListResponseListener. Pending requests are
 * cancelled when the screen is destroyed.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.MoneyRecordAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

public class MoneyListActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

    private static final String TAG_MONEY_LOGS = "get money logs";
    FixedSwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    MoneyRecordAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreshable_listview);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("明细");

        refreshLayout = (FixedSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) findViewById(R.id.listview);
        listView.setShowNomore(false);
        listView.setOnLoadMoreListener(this);
        // The pull-to-refresh gesture is switched off, but the refresh listener is still set.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);
        // Starts with no data; from then on the adapter's count is the paging offset.
        adapter = new MoneyRecordAdapter(this, null);
        listView.setAdapter(adapter);

        // Posted rather than run directly, so the first load starts after onCreate returns.
        refreshLayout.post(new MoneyListRefreshRunnable(this));



    }

    @Override
    public void onLoadMore() {
        loadMoneyLogs(false);
    }

    @Override
    public void onRefresh() {
        loadMoneyLogs(true);
    }

    // Loads money logs: from the start on refresh, after the loaded items otherwise
    void loadMoneyLogs(boolean isRefresh) {
        // Pages hold 20 records; e.g. with 40 records shown, load-more asks for 20 starting at
        // offset 40. The listener is told whether this was a refresh.
        CoachApi.addRequest(CoachApi.getMoneyLogs(isRefresh ? 0 : adapter.getCount(), 20, CachePolicy.NETWORK_ELSE_CACHE,
                new MoneyListResponseListener(this, isRefresh)), TAG_MONEY_LOGS);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any log request still pending under its tag.
        CoachApi.getClient().cancelPendingRequests(TAG_MONEY_LOGS);
    }

    /**
     * Shows the empty view when the adapter has no rows and then also turns off the load-more
     * footer. When there are rows, the footer setting is left as it is.
     */
    void updateEmptyState() {
        setEmptyViewVisible(adapter.getCount() == 0);
        if (adapter.getCount() == 0) {
            listView.setShowLoadMore(false);
        }
    }
}
