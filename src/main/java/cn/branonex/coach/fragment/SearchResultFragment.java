/*
 * Runs a paged student search for one search type and shows the results in a pull-to-refresh list.
 * setQuery stores the text and starts a fresh search once the adapter exists; a query set earlier
 * is run from onViewCreated instead. search cancels any pending request under the same tag before
 * it adds a new one, and SearchResultListener writes the returned page into the adapter. Tapping a
 * row opens that student's order, and the phone action dials the student.
 */
package cn.branonex.coach.fragment;

import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.LearningStudentAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.ui.StudentActivity;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.CachePolicy;

/**
 * Students matching a query, of one search type: 1 learning to drive, 2 already licensed.
 */
public class SearchResultFragment extends BaseVolleyFragment implements FixedSwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, LearningStudentAdapter.OnLearningActionListener {

    static final int PAGE_SIZE = 20;

    FixedSwipeRefreshLayout swipeRefreshLayout;
    LoadMoreListView listView;
    LearningStudentAdapter adapter;
    /**
     * Read from the "type" argument; stays 0 when no arguments were set.
     */
    int type;
    /**
     * Null until setQuery is called; search sends nothing while it is empty.
     */
    String query;

    /**
     * The type is put into the arguments so that it survives re-creation of the fragment.
     */
    public static SearchResultFragment newInstance(int type) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_listview, container, false);
        swipeRefreshLayout = (FixedSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView = (LoadMoreListView) view.findViewById(R.id.listview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setShowNomore(false);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        adapter = new LearningStudentAdapter(view.getContext(), null);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // A query typed before the page was created is run now.
        if (!TextUtils.isEmpty(query)) {
            search(true);
        }
    }

    public void setQuery(String query) {
        this.query = query;
        // adapter is null before onViewCreated, so an early query is only stored here.
        if (adapter != null) {
            search(true);
        }
    }

    @Override
    public void onRefresh() {
        search(true);
    }

    @Override
    public void onLoadMore() {
        search(false);
    }

    void search(boolean isRefresh) {
        // With nothing to search, the spinner started by a pull is stopped and no request is sent.
        if (TextUtils.isEmpty(query)) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        String tag = getReqPrefix() + " search";
        // Every search uses one tag, so a new query or page cancels the previous request and an
        // older response cannot overwrite newer results.
        CoachApi.getClient().cancelPendingRequests(tag);
        // NETWORK_ONLY means results never come from cache. The offset follows the row count, e.g.
        // 20 rows shown gives offset 20.
        CoachApi.addRequest(CoachApi.searchStudents(type, query, isRefresh ? 0 : adapter.getCount(), PAGE_SIZE,
                CachePolicy.NETWORK_ONLY, new SearchResultListener(this, isRefresh)), tag);
    }

    void updateEmptyView() {
        showEmptyMessage(adapter.getCount() == 0, "没有找到学员");
        // An empty result also hides the load-more footer.
        if (adapter.getCount() == 0) {
            listView.setShowLoadMore(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so they are shifted back to adapter indexes; headers
        // and rows without an order open nothing.
        int i = position - listView.getHeaderViewsCount();
        if (i >= 0 && i < adapter.getCount() && adapter.getItem(i).getOrder() != null) {
            StudentActivity.start(getActivity(), adapter.getItem(i).getOrder().getId());
        }
    }

    @Override
    public void onPhoneClick(View view, int position, Student student) {
        BrowserUtils.callPhone(getActivity(), student.getTel());
    }
}
