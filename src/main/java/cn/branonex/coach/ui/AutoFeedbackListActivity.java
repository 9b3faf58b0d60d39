/*
 * Lists the coach's auto-reply settings in a pull-to-refresh list with an explanatory header.
 * AutoFeedbackRefreshRunnable is posted to the refresh layout once in onCreate. A swipe calls
 * onRefresh, which sends a tagged getAutoFeedbacks request handled by AutoFeedbackListListener;
 * the tag lets onDestroy cancel it. Tapping a row opens SetAutoFeedbackActivity for request 88,
 * and the edited item sent back is merged into the matching row in place.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.AutoFeedbackAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.AutoFeedbackItem;
import cn.branonex.coach.utils.DensityUtils;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

/**
 * 描述：自动回复列表
 */
public class AutoFeedbackListActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.alert_msg)
    TextSwitcher alertMsg;
    @Bind(R.id.listview)
    LoadMoreListView listview;
    @Bind(R.id.swipe_refresh_layout)
    FixedSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.root)
    LinearLayout root;

    private static final String REQUEST_TAG = "get auto feedbacks";

    AutoFeedbackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreshable_listview);
        // This fills the @Bind fields; they are null before this line.
        ButterKnife.bind(this);

        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.auto_feedback);
        root.setBackgroundColor(getResources().getColor(R.color.content_bg));

        // Both paging indicators are hidden, so the list shows no load-more footer.
        listview.setShowNomore(false);
        listview.setShowLoadMore(false);
        listview.setOnItemClickListener(this);
        // post runs the runnable later on the UI thread, after onCreate has finished.
        swipeRefreshLayout.post(new AutoFeedbackRefreshRunnable(this));
        swipeRefreshLayout.setOnRefreshListener(this);

        TextView header = (TextView) getLayoutInflater().inflate(R.layout.layout_header, null, false);
        header.setText("开启后系统将自动回复所有向你询价的学员");
        // 10 dp and 12 dp are converted to pixels for the header's padding.
        int bottomPadding = DensityUtils.dpToPx(this, 10.0F);
        int padding = DensityUtils.dpToPx(this, 12.0F);
        header.setPadding(padding, padding, padding, bottomPadding);
        // The header occupies list position 0, which onItemClick subtracts before indexing the
        // adapter.
        listview.addHeaderView(header);

        adapter = new AutoFeedbackAdapter(this, null);
        listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadFeedbacks();
    }

    void loadFeedbacks() {
        // REQUEST_TAG is what onDestroy uses to cancel this request.
        CoachApi.addRequest(CoachApi.getAutoFeedbacks(CachePolicy.NETWORK_ELSE_CACHE,
                new AutoFeedbackListListener(this)), REQUEST_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels any load still in flight, so its listener does not deliver to a destroyed
        // activity.
        CoachApi.getClient().cancelPendingRequests(REQUEST_TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // For example, with one header, a tap at list position 3 becomes adapter index 2. A tap on
        // the header gives -1 and is ignored.
        position = position - listview.getHeaderViewsCount();
        if (position >= 0 && position < adapter.getCount()) {
            // 88 is the request code matched in onActivityResult.
            SetAutoFeedbackActivity.startForResult(this, adapter.getItem(position), 88);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 88:
                    AutoFeedbackItem item = data.getParcelableExtra("feedback");
                    if (item != null && adapter != null) {
                        AutoFeedbackItem old = null;
                        // Matching uses AutoFeedbackItem.equals. If several rows match, the last
                        // one wins.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (item.equals(adapter.getItem(i))) {
                                old = adapter.getItem(i);
                            }
                        }
                        if (old != null) {
                            // The fields are copied onto the existing object rather than swapping
                            // the object in the adapter.
                            old.setFee(item.getFee());
                            old.setRemark(item.getRemark());
                            old.setPickupType(item.getPickupType());
                            old.setOnboard(item.getOnboard());
                            old.setStatus(item.getStatus());
                        }
                        // This runs even when no row matched.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    void checkEmptyState(){
        // With zero rows, the empty view shows the failure text.
        setEmptyViewText(adapter.getCount() == 0, "获取数据失败");
    }
}
