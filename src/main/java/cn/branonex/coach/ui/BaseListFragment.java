/*
 * Base fragment for a pull-to-refresh RecyclerView list whose rows are drawn by adapter delegates
 * that each subclass registers. The content view is inflated and wired once, then reused. Pulling
 * down calls onRefresh through BaseListPtrHandler, and reaching the footer calls onLoadMore
 * through BaseListMoreListener. Subclasses hand results back with setItem for the first page,
 * which ends the refresh. They use showItems for later pages, which ends the footer's loading
 * state and appends.
 */
package cn.branonex.coach.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.branonex.coach.R;
import cn.branonex.coach.fragment.BaseVolleyFragment;
import cn.branonex.coach.model.ResultItem;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.view.LoadMoreHelper;
import cn.branonex.coach.view.ptr.DratetiaPtrRefresh;

import java.util.List;

/**
 * 自定义内容的列表
 */

public abstract class BaseListFragment extends BaseVolleyFragment {

    private RecyclerView recyclerView;
    protected DratetiaPtrRefresh ptrRefresh;
    protected LoadMoreHelper loadMoreView;
    /**
     * Cached root view. Because it is kept across onCreateView calls, initViews and the adapter
     * are built only once per fragment instance.
     */
    protected ViewGroup containerView;
    private DelegatesListAdapter adapter;
    private com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<ResultItem>> delegatesManager;

    protected DelegatesListAdapter getAdapter() {
        return adapter;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == containerView) {
            containerView = (ViewGroup) inflater.inflate(R.layout.fragment_multi_fuction, null);
            initViews(containerView);
        }
        return containerView;
    }
    // 初始化控件
    protected void initViews(ViewGroup container) {
        recyclerView = (RecyclerView) container.findViewById(R.id.mutiRecyclerView);
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getActivity()));
        ptrRefresh = (DratetiaPtrRefresh) container.findViewById(R.id.main_ptr_frame);
        delegatesManager = new com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<ResultItem>>();
        // Subclasses fill delegatesManager here, before the adapter is built on top of it.
        bindDataHolder(delegatesManager);
        ptrRefresh.setPtrHandler(new BaseListPtrHandler(this));

        //底部加载更多
        loadMoreView = new LoadMoreHelper(getActivity(), R.drawable.selector_list_item_white_gray, recyclerView);
        loadMoreView.setOnMoreListener(new BaseListMoreListener(this));
        ptrRefresh.disableWhenHorizontalMove(true);
        // The adapter takes loadMoreView as its footer, so the helper must be created before this
        // line.
        adapter = new DelegatesListAdapter(delegatesManager,loadMoreView);
        recyclerView.setAdapter(adapter);
    }
    
    public abstract void onRefresh();
    public abstract void initData(Bundle state);
    public abstract void bindDataHolder(com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<ResultItem>> delegatesManager);
    public abstract void onLoadMore();
    public abstract void loadContent();
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData runs after onCreateView, so the views, handlers and adapter it may use are
        // already in place.
        initData(savedInstanceState);
    }
    /**加载第一页的数据*/
    public void setItem(List<ResultItem> data){
        // Ignored until initViews has built the adapter. A first page arriving earlier is dropped,
        // and the refresh is not completed.
        if(ObjectUtils.isNotNull(adapter)){
            adapter.setItems(data);
            finishRefresh();
        }
    }

    public void showItems(List<ResultItem> data) {
        // Requires initViews to have run, since adapter and loadMoreView are used directly. The
        // footer leaves its loading state before the rows are appended.
        finishLoadMore();
        adapter.appendItems(data);
    }
    
    public void finishLoadMore() {
        loadMoreView.setLoading(false);
    }

    public void finishRefresh() {
        ptrRefresh.refreshComplete();
    }
    protected void showEmptyView() {
        loadMoreView.showEmpty();
    }

    protected void hideLoadMore() {
        loadMoreView.setLoading(false);
    }
    protected void setHasLoadMore(boolean hasMore) {
        adapter.setHasFooter(hasMore);
    }

    protected void showMessage(String message) {
        // The message is shown in the load-more helper with the flag set to true; showRetryHint
        // uses this for its retry text.
        loadMoreView.showMessage(message, true);
    }

    protected void showRetryHint() {
        showMessage("点击重新加载");
    }
    /**
     * 获得recycle
     * */
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
