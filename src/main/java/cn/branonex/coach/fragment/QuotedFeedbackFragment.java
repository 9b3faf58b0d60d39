/*
 * Shows the feedback this coach has quoted in a pull-to-refresh, load-more list. Loading runs in
 * two phases: pages are fetched with offsets from countSucceeded until that count reaches the
 * server total, then allLoaded is passed to the request, the offset comes from countFailed and the
 * adapter is expanded. loadFeedbacks keeps one list request in flight by cancelling the previous
 * one, and FeedbackListResponseListener applies each page. Row actions go through a confirmation
 * dialog to ignoreStudent, and a quote_success local broadcast triggers a refresh.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextSwitcher;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.AlreadyQuoteAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.ui.FeedbackActivity;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

public class QuotedFeedbackFragment extends BaseVolleyFragment implements FixedSwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        LoadMoreListView.OnLoadMoreListener, ISimpleDialogListener {

    static final int PAGE_SIZE = 20;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it fires only while the
     * view exists.
     */
    BroadcastReceiver quoteSuccessReceiver = new QuoteSuccessReceiver(this);

    FixedSwipeRefreshLayout refreshLayout;
    TextSwitcher alertSwitcher;
    LoadMoreListView listView;
    AlreadyQuoteAdapter adapter;

    private static final String FEEDBACKS_REQUEST_TAG = "get my feedbacks";
    /**
     * Latest list request; loadFeedbacks cancels it before queuing another, so an older page is
     * not applied after a newer request starts.
     */
    ObjectRequest pendingRequest;
    Feedback pendingFeedback;               // the feedback awaiting the ignore confirmation

    /**
     * False during the first phase; FeedbackListResponseListener sets it once countSucceeded
     * reaches totalCount, and onRefresh clears it.
     */
    boolean allLoaded = false;
    int totalCount = -1;                    // total reported by the server on refresh, -1 until known


    public static QuotedFeedbackFragment newInstance() {
        QuotedFeedbackFragment fragment = new QuotedFeedbackFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_listview, container, false);
        refreshLayout = (FixedSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        alertSwitcher = (TextSwitcher) view.findViewById(R.id.alert_msg);
        listView = (LoadMoreListView) view.findViewById(R.id.listview);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout.setOnRefreshListener(this);

        listView.setOnLoadMoreListener(this);
        listView.setShowNomore(false);
        listView.setOnItemClickListener(this);
        adapter = new AlreadyQuoteAdapter(view.getContext(), null);
        adapter.setListener(new QuoteItemActionListener(this));
        listView.setAdapter(adapter);

        refreshLayout.post(new FeedbackRefreshStartRunnable(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.branonex.coach.quote_success");
        LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(quoteSuccessReceiver,
                filter);
    }


    @Override
    public void onRefresh() {
        // Resets both phase fields and collapses the adapter, so a refresh starts again from the
        // first page of the first phase.
        totalCount = -1;
        allLoaded = false;
        adapter.setExpanded(false);     // collapse expanding
        loadFeedbacks(true);
    }

    void loadFeedbacks(boolean isRefresh) {
        int offset = 0;
        if (isRefresh) {
            // Disabled only for a refresh; FeedbackListResponseListener re-enables it on both
            // success and error.
            listView.setEnabled(false);
        }

        // loading more: continue after the items already loaded
        if (!isRefresh && totalCount != -1) {
            // Example: with 40 rows counted by countSucceeded, the next page starts at offset 40.
            // While totalCount is still -1, the offset stays 0.
            offset = allLoaded ? adapter.countFailed() : adapter.countSucceeded();
        }

        if (pendingRequest != null && !pendingRequest.isCanceled()) {
            pendingRequest.cancel();
        }

        pendingRequest = CoachApi.getMyFeedbacks(allLoaded, offset, PAGE_SIZE, CachePolicy.NETWORK_ELSE_CACHE,
                new FeedbackListResponseListener(this, isRefresh));
        CoachApi.addRequest(pendingRequest, FEEDBACKS_REQUEST_TAG);
    }

    @Override
    public void onLoadMore() {
        loadFeedbacks(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Subtracts header rows and ignores positions outside the adapter, such as header or
        // footer rows.
        int realPos = pos - listView.getHeaderViewsCount();
        if (realPos >= 0 && realPos < adapter.getCount()) {
            FeedbackActivity.start(getActivity(), adapter.getItem(realPos).getId());
        }
    }

    /**
     * Shows the empty message only when the adapter has no rows, and in that case also hides the
     * load-more footer.
     */
    void updateEmptyState() {
        showEmptyMessage(adapter.getCount() == 0, "你还未报过价呢");

        if (adapter.getCount() == 0) {
            listView.setShowLoadMore(false);

        }
    }

    /**
     * Does nothing when no feedback is pending; the loading dialog appears before the request is
     * queued, and IgnoreStudentResponseListener dismisses it.
     */
    void ignoreStudent() {
        if (pendingFeedback != null) {
            ObjectRequest req = CoachApi.ignoreStudent(pendingFeedback.getId(), new IgnoreStudentResponseListener(this));
            showLoadingDialog();
            CoachApi.addRequest(req, "ignore student " + pendingFeedback.getId());
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // 20 is the request code set by QuoteItemActionListener; other codes are ignored.
        switch (requestCode) {
            case 20:
                ignoreStudent();
                break;
        }

    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first and cancels pending requests whose tag starts with
        // getReqPrefix().
        LocalBroadcastManager.getInstance(CustomApplication.getInstance()).unregisterReceiver(quoteSuccessReceiver);
    }
}
