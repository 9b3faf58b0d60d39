/*
 * Shows the user's point log as a paged list, 20 entries per request, with a menu item that opens
 * the points rules page in WebActivity. Pages are fetched by loadPointLogs: a refresh asks from
 * offset 0, and load-more asks from the current item count. The swipe gesture is disabled, so
 * refreshing is driven only from code, and the first load is posted to the swipe layout as
 * ScoreListRefreshTask. Every request shares one tag, so onDestroy cancels whatever is still
 * pending.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.ScoreAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

public class ScoreListActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

    /**
     * One tag for all page requests lets onDestroy cancel them together.
     */
    private static final String REQUEST_TAG = "get point logs";

    FixedSwipeRefreshLayout swipeRefresh;
    LoadMoreListView listView;

    ScoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreshable_listview);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitleVisible(true);
        setTitle("我的积分");

        swipeRefresh = (FixedSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) findViewById(R.id.listview);

        // No "no more" footer is shown when the list reaches its end.
        listView.setShowNomore(false);

        // The user cannot pull to refresh; onRefresh is only reached from code.
        swipeRefresh.setEnabled(false);

        listView.setOnLoadMoreListener(this);

        adapter = new ScoreAdapter(this, null);
        listView.setAdapter(adapter);

        // Posting runs the task on the UI thread once the current layout work has finished.
        swipeRefresh.post(new ScoreListRefreshTask(this));
    }

    @Override
    public void onLoadMore() {
        loadPointLogs(false);
    }

    @Override
    public void onRefresh() {
        loadPointLogs(true);
    }

    void loadPointLogs(boolean isRefresh) {
        // Example: with 40 entries loaded, load-more requests offset 40 and size 20, while a
        // refresh always starts at 0. Network is tried first, and the cache is used only as a
        // fallback.
        CoachApi.addRequest(CoachApi.getPointLogs(isRefresh ? 0 : adapter.getCount(), 20, CachePolicy.NETWORK_ELSE_CACHE,
                new ScoreLogListener(this, isRefresh)), REQUEST_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still queued under the shared tag.
        CoachApi.getClient().cancelPendingRequests(REQUEST_TAG);
    }

    void checkEmpty() {
        setEmptyViewVisible(adapter.getCount() == 0);
        // An empty list shows the empty view and also hides the load-more footer, so no further
        // page is requested.
        if (adapter.getCount() == 0) {
            listView.setShowLoadMore(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true when the rules item is handled here; any other item, such as home-up, is left
        // to the superclass.
        boolean rlt = true;
        if (item.getItemId() == R.id.menu_score_rules) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "积分规则");
            intent.putExtra("url", getString(R.string.html_jfgz_url));
            // The rules page is opened with a fixed title, a URL from resources, and sharing
            // turned off.
            intent.putExtra("extra_show_share", false);
            startActivity(intent);
        } else {
            rlt = super.onOptionsItemSelected(item);
        }

        return rlt;
    }
}
