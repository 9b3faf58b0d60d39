/*
 * Lists the coach's comments in a pull-to-refresh list that loads more rows at its end. Both
 * gestures go through loadComments, which works out the page from the rows already in the adapter
 * and tells a CommentsLoadCallback whether to replace or append. The first load is posted to the
 * refresh layout, and every request shares one tag so onDestroy can cancel them all.
 */
package cn.branonex.coach.ui;

import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.CommentAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

/**
 * Comments students gave the coach, in pages of 20 (page numbers start at 1).
 */
public class CommentsActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

    /**
     * One tag for every page, so a single cancelPendingRequests covers refreshes and load-more
     * alike.
     */
    private static final String REQUEST_TAG = "get comments";

    FixedSwipeRefreshLayout refreshLayout;
    LoadMoreListView listView;
    CommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreshable_listview);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("学员评价");

        refreshLayout = (FixedSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) findViewById(R.id.listview);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);

        // post queues the first load on the UI thread, so it runs after onCreate has returned.
        refreshLayout.post(new CommentsPostRunnable(this));
    }

    @Override
    public void onRefresh() {
        loadComments(true);
    }

    @Override
    public void onLoadMore() {
        loadComments(false);
    }

    /**
     * true reloads page 1 and replaces the rows; false appends the page after the loaded rows.
     */
    void loadComments(boolean refresh) {
        // The page follows from the row count, e.g. 40 loaded rows give 40 / 20 + 1 = page 3.
        int page = refresh ? 1 : adapter.getCount() / 20 + 1;
        CoachApi.addRequest(CoachApi.getComments(page, CachePolicy.NETWORK_ONLY,
                new CommentsLoadCallback(this, refresh)), REQUEST_TAG);
    }

    void updateEmptyState() {
        // The empty-state text shows only while the adapter has no rows.
        setEmptyViewText(adapter.getCount() == 0, "还没有学员评价");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoachApi.getClient().cancelPendingRequests(REQUEST_TAG);
    }
}
