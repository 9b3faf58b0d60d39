/*
 * Shows a paged list of student enquiries, with a rotating tips line above it, and handles the row
 * actions. The first load and pull-to-refresh call loadQueries(true), which fetches from offset 0
 * and also fetches the tips. Scrolling to the end calls loadQueries(false), which fetches from the
 * current row count. The response listeners are built with this fragment and reach its
 * package-private fields, so the views and tipsHelper set in onCreateView and onViewCreated must
 * exist before any request goes out. A local receiver for quote, feedback, push and user-status
 * broadcasts is live from onViewCreated to onDestroyView.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.AskForQuoteAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Query;
import cn.branonex.coach.ui.AutoFeedbackListActivity;
import cn.branonex.coach.ui.MapActivity;
import cn.branonex.coach.ui.MyFeedbackActivity;
import cn.branonex.coach.utils.TextCarousel;
import cn.branonex.coach.view.LoadMoreListView;

import com.amap.api.maps.model.LatLng;
import com.android.volley.extend.CachePolicy;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

/**
 * Students' enquiries waiting for a quote, 20 a page, with the tips line on top. Quote-now opens
 * the quote form; a quote_success broadcast for that enquiry then removes its row.
 */
public class QueryListFragment extends BaseVolleyFragment implements FixedSwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListener, AskForQuoteAdapter.OnQuoteActionListener, ISimpleDialogListener {

    /**
     * Rows asked for per request; each further page starts at the current row count.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Request code of the dialog whose positive button opens AutoFeedbackListActivity; positive
     * clicks with any other code do nothing here.
     */
    static final int REQUEST_AUTO_FEEDBACK = 235;

    FixedSwipeRefreshLayout refreshLayout;
    TextSwitcher alertMsg;
    LoadMoreListView listView;
    AskForQuoteAdapter adapter;
    TextCarousel tipsHelper;

    /** the enquiry whose quote form was opened last */
    Query pendingQuery;

    /**
     * Created together with the fragment, but registered only between onViewCreated and
     * onDestroyView.
     */
    BroadcastReceiver inquiryReceiver = new InquiryReceiver(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_listview, container, false);
        refreshLayout = (FixedSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        alertMsg = (TextSwitcher) view.findViewById(R.id.alert_msg);
        listView = (LoadMoreListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The carousel drives the alertMsg switcher; its texts arrive later from
        // TipsResponseListener.
        tipsHelper = new TextCarousel(view.getContext(), alertMsg, null);
        refreshLayout.setOnRefreshListener(this);
        listView.setShowNomore(false);
        listView.setOnLoadMoreListener(this);
        adapter = new AskForQuoteAdapter(view.getContext());
        adapter.setListener(this);
        listView.setAdapter(adapter);

        // Posted so that it runs after the view is attached; the runnable turns the spinner on and
        // loads page one with refresh true.
        refreshLayout.post(new QueryRefreshStartRunnable(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.branonex.coach.quote_success");
        filter.addAction("cn.branonex.coach.feedback_success");
        filter.addAction("cn.branonex.coach.push_refresh_ask_feedback");
        filter.addAction("cn.branonex.coach.user_status_changed");
        // Unregistered in onDestroyView, and each onViewCreated registers it again, so the two
        // calls must stay paired.
        registerLocalReceiver(inquiryReceiver, filter);
    }

    @Override
    public void onRefresh() {
        loadQueries(true);
    }

    @Override
    public void onLoadMore() {
        loadQueries(false);
    }

    void loadQueries(boolean isRefresh) {
        // A refresh asks from offset 0 and a load-more asks from the current count, e.g. 40 rows
        // shown gives offset 40 for the next 20; the tag carries the fragment's request prefix.
        CoachApi.addRequest(CoachApi.getQueries(isRefresh ? 0 : adapter.getCount(), PAGE_SIZE,
                CachePolicy.NETWORK_ELSE_CACHE, new QueryListResponseListener(this, isRefresh)), getReqPrefix() + " queries");
        // Tips are fetched again only on refresh, not for every further page.
        if (isRefresh) {
            CoachApi.addRequest(CoachApi.getTips(CachePolicy.NETWORK_ELSE_CACHE, new TipsResponseListener(this)),
                    getReqPrefix() + " tips");
        }
    }

    @Override
    public void onQuoteNow(View view, int position, Query query) {
        // Only the last enquiry is kept; opening a second form before the first is sent overwrites
        // it.
        pendingQuery = query;
        MyFeedbackActivity.start(getActivity(), query.getId(), query.getPoint(), 1);
    }

    @Override
    public void onIgnore(View view, int position, Query query) {
        // The loading dialog stays up until IgnoreResponseListener handles the reply; the enquiry
        // id in the tag gives each row's ignore its own tag.
        showLoadingDialog();
        CoachApi.addRequest(CoachApi.ignoreQuery(query.getId(), new IgnoreResponseListener(this, query)),
                getReqPrefix() + " ignore " + query.getId());
    }

    @Override
    public void onAddressClick(View view, int position, Query query) {
        MapActivity.start(getActivity(), new LatLng(query.getLat(), query.getLng()), query.getAddress());
    }

    /** The only warning line this version has is the tips line, so this redraws it. */
    void updateWarning() {
        updateTipVisibility();
    }

    /** Tips show above a non-empty list only. */
    void updateTipVisibility() {
        // Needs both rows and at least one tip text; it then hands the carousel its current texts
        // again, otherwise the carousel is stopped and the line is removed from layout.
        if (adapter.getCount() > 0 && tipsHelper.getTexts() != null && !tipsHelper.getTexts().isEmpty()) {
            tipsHelper.setTexts(tipsHelper.getTexts());
        } else {
            tipsHelper.stop();
            alertMsg.setVisibility(View.GONE);
        }
    }

    void updateEmptyState() {
        // Shown when no rows remain, and the load-more footer is hidden as well, so an empty list
        // does not ask for a second page.
        showEmptyMessage(adapter.getCount() == 0, "暂无学员询价");
        if (adapter.getCount() == 0) {
            listView.setShowLoadMore(false);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // getActivity() is null once the fragment is detached, so a late click starts nothing.
        if (requestCode == REQUEST_AUTO_FEEDBACK && getActivity() != null) {
            startActivity(new Intent(getActivity(), AutoFeedbackListActivity.class));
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
        // Stops the carousel and drops the receiver, so broadcasts no longer reach this fragment
        // once its views are gone.
        tipsHelper.stop();
        unregisterLocalReceiver(inquiryReceiver);
    }
}
