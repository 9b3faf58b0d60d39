/*
 * Shows a paged, pull-to-refresh list of students with rewards awaiting an uploaded voucher. A
 * refresh reloads from offset 0 and a load-more continues from the adapter's current count, both
 * under one request tag that is cancelled on destroy. Tapping a row opens that student's order;
 * the positive button of a dialog with code REQUEST_GIVEUP sends a give-up request for
 * selectedStudent's order. A return from a REQUEST_REFRESH activity reloads the list.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.RewardStudentAdapter;
import cn.branonex.coach.api.RequestHelper;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

public class RewardLeftActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener, ISimpleDialogListener {

    FixedSwipeRefreshLayout swipeRefresh;
    LoadMoreListView listView;
    RewardStudentAdapter adapter;
    private static final String TAG_LEFT_REWARD = "get left reward";

    /**
     * Only checked in onActivityResult; any result code for it causes a refresh.
     */
    private static final int REQUEST_REFRESH = 32;

    public static void start(Context context){
        context.startActivity(new Intent(context, RewardLeftActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refreshable_listview);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("待上传凭证");
        swipeRefresh = (FixedSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) findViewById(R.id.listview);
        // With the no-more footer off, an empty list ends quietly; updateEmptyState also hides
        // load-more then.
        listView.setShowNomore(false);
        listView.setOnLoadMoreListener(this);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_divider)));
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(false);
        listView.setOnItemClickListener(this);
        adapter = new RewardStudentAdapter(this, null);
        adapter.setListener(new RewardItemActionListener(this));
        listView.setAdapter(adapter);
        // Posted to the refresh layout's queue rather than run directly, before the refresh
        // listener is attached.
        swipeRefresh.post(new ShowRefreshRunnable(this));
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {
        loadRewards(false);
    }

    @Override
    public void onRefresh() {
        loadRewards(true);
    }

    void loadRewards(boolean clean){
        // clean picks the offset: 0 on refresh, or the current count on load-more, for example 40
        // loaded rows start the next page at 40, with 20 as the size.
        RequestHelper.addRequest(RequestHelper.getRewardList(3, clean ? 0 : adapter.getCount(), 20, CachePolicy.NETWORK_ELSE_CACHE, new RewardsResponseListener(this, clean)) ,TAG_LEFT_REWARD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still pending under this tag once the screen is destroyed.
        RequestHelper.getInstance().cancelPendingRequests(TAG_LEFT_REWARD);
    }

    void updateEmptyState() {
        setEmptyViewText(adapter.getCount() == 0, "暂无");
        // With no items the load-more footer is turned off so no further page is requested.
        if (adapter.getCount() == 0){
            listView.setShowLoadMore(false);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Runs only for the give-up dialog and only while a student is selected; it uses that
        // student's order id.
        if (requestCode == REQUEST_GIVEUP && selectedStudent != null){
            RequestHelper.addRequest(RequestHelper.giveUpPrize(selectedStudent.getOrder().getId(), new GiveUpPrizeResponseListener(this)), "giveup prize");
            showLoading();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks whose position is outside the adapter's items are ignored.
        if (position >= 0 && position < adapter.getCount()){
            StudentActivity.start(this, adapter.getItem(position).getOrder().getId());
        }
    }

    static final int REQUEST_GIVEUP = 34;
    Student selectedStudent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFRESH){
            // The spinner is turned on here because calling onRefresh directly does not show it.
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }
}
