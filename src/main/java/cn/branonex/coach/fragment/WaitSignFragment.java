/*
 * Lists orders counted as waiting, then those counted as signed, in one paged list. Loading runs
 * in two phases tracked by isLastPage: waiting orders are fetched page by page until their count
 * reaches the totalCount from the last refresh, then WaitSignListResponseListener flips isLastPage
 * and pages the second set. A refresh resets both phase fields. Broadcasts handled by
 * OrderStatusReceiver and replies to manual fail requests edit the adapter in place. A one-time
 * popup points at the first row's phone view.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextSwitcher;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.WaitSignAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Order;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.ui.CodeSignActivity;
import cn.branonex.coach.ui.OrderActivity;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.android.volley.extend.ResponseListener;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

public class WaitSignFragment extends BaseVolleyFragment implements FixedSwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, WaitSignAdapter.OnSignActionListener, LoadMoreListView.OnLoadMoreListener, ISimpleDialogListener {

    /**
     * Request code for the fail confirmation dialog, checked in onPositiveButtonClicked.
     */
    private static final int REQUEST_CODE_SIGN_FAILED = 0x38;
    private static final String REQUEST_TAG = "get my wait list";

    FixedSwipeRefreshLayout swipeRefreshLayout;

    TextSwitcher alertSwitcher;

    LoadMoreListView listView;

    WaitSignAdapter adapter;

    ObjectRequest request;
    /**
     * False while the first phase is paging; set true once the waiting count reaches totalCount,
     * after which requests page the second phase.
     */
    boolean isLastPage = false;

    /**
     * The total reported by the latest refresh. The value -1 means no refresh reply has arrived
     * yet, which keeps load-more at offset 0 and blocks the phase switch.
     */
    int totalCount = -1;
    boolean isUserVisible = false;
    /**
     * The order whose fail dialog was opened last; both the fail request and its listener act on
     * it.
     */
    Order pendingOrder;

    public static WaitSignFragment newInstance() {
        return new WaitSignFragment();
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_listview, container, false);
        swipeRefreshLayout = (FixedSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        alertSwitcher = (TextSwitcher) view.findViewById(R.id.alert_msg);
        listView = (LoadMoreListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);

        listView.setShowNomore(false);
        listView.setFooterDividersEnabled(false);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        // A blank header view is added, so list positions are shifted by the header count that
        // onItemClick subtracts.
        listView.addHeaderView(new View(CustomApplication.getInstance()));

        adapter = new WaitSignAdapter(view.getContext(), null);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        swipeRefreshLayout.post(new InitialLoadRunnable(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.branonex.coach.order_success");
        intentFilter.addAction("cn.branonex.coach.order_failed");
        intentFilter.addAction("cn.branonex.coach.push_refresh_wait_sign");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onRefresh() {
        // Resetting these fields returns paging to the first phase at offset 0.
        totalCount = -1;
        isLastPage = false;
        adapter.setExpanded(false);
        loadData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // The pager may call this before the view (and the adapter) exists.
        if (isVisibleToUser && adapter != null) {
            showContactTips();
        }
    }

    public void showContactTips(){
        // Shown at most once: the tips pref flag is set right after showing, and nothing runs
        // while the list is empty or the page is hidden.
        if (adapter.getCount() > 0 && isUserVisible && !PrefsFactory.getTipsPrefs().getBoolean("pref_is_call_to_sign_showed", false)) {
            View contentView = View.inflate(getActivity(), R.layout.layout_tips_contact, null);
            PopupWindow popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            // Anchors to the phone view inside the first list child when it has one, and otherwise
            // to the child itself.
            View firstItem = listView.getChildAt(0);
            View phoneView = firstItem.findViewById(R.id.wait_sign_item_stu_phone);
            if (phoneView != null) {
                popupWindow.showAsDropDown(phoneView);
            } else {
                popupWindow.showAsDropDown(firstItem);
            }
            PrefsFactory.getTipsPrefs().putBoolean("pref_is_call_to_sign_showed", true);
        }
    }

    void loadData(boolean isRefresh) {
        if(isRefresh){
            listView.setEnabled(false);
        }

        // The offset counts rows of the current phase already held. For example, with totalCount
        // 45 and 40 waiting rows loaded, the next first-phase page starts at 40; in the second
        // phase the signed count is used instead.
        int offset = 0;
        if(!isRefresh && totalCount != -1) {
            offset = isLastPage ? adapter.countSigned() : adapter.countWaiting();
        }

        // A new load cancels any in-flight one, so only the latest request's listener updates the
        // list.
        if(request != null && !request.isCanceled()) {
            request.cancel();
        }

        ResponseListener listener = new WaitSignListResponseListener(this, isRefresh);
        // isLastPage tells the API which phase to page. Each page asks for 20 rows, the same size
        // the listener uses to decide whether more remain.
        request = (ObjectRequest) CoachApi.addRequest(CoachApi.getOrders(isLastPage, offset, 20, CachePolicy.NETWORK_ELSE_CACHE, listener), REQUEST_TAG);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onFailClick(View view, int position, Order item) {
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(R.string.sign_failed_msg)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_CODE_SIGN_FAILED)
                .show();
        // Each fail tap overwrites pendingOrder, so a confirmation always acts on the last order
        // tapped.
        pendingOrder = item;
    }

    @Override
    public void onSuccessClick(View view, int position, Order item) {
        com.umeng.a.g.b(getActivity(), "200_baoming", "报名成功");
        if(item != null) {
            CodeSignActivity.launch(getActivity(), item);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if(requestCode == REQUEST_CODE_SIGN_FAILED && pendingOrder != null) {
            // The request tag includes the order id. SetOrderStatusListener closes the loading
            // dialog and re-adds the order on success.
            CoachApi.addRequest(CoachApi.setOrderFailed(pendingOrder.getId(), new SetOrderStatusListener(this)), "set order failed: " + pendingOrder.getId());
            showLoadingDialog();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count maps list positions to adapter indexes. For example,
        // position 0 is the blank header and gives -1, which is skipped.
        int i = position - listView.getHeaderViewsCount();
        if(i >= 0 && i < adapter.getCount()) {
            OrderActivity.start(getActivity(), adapter.getItem(i).getId());
        }
    }

    public void onNeutralButtonClicked(int requestCode) {

    }

    void updateEmptyView() {
        showEmptyMessage(adapter.getCount() == 0, "暂无学员等待报名");
        if(adapter.getCount() == 0) {
            listView.setShowLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new OrderStatusReceiver(this);

}
