/*
 * Shows the bound students in an indexed list with pinned sections and swipe-to-refresh.
 * onCreateView wires the refresh layout and the list. onViewCreated posts RefreshStartRunnable for
 * the first load and registers ProcessDoneReceiver for a local broadcast, and onDestroyView
 * unregisters it. Each request is handled by StudentListResponseListener, which fills the adapter
 * with letter sections and rebuilds sectionIndexMap. Touching a letter on the index bar moves the
 * list to the first row of that letter's section.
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

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.StudentListAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.view.indexable.IndexablePinnedSectionListView;

import com.android.volley.extend.CachePolicy;
import com.dratetia.support.util.Logger;

import java.util.HashMap;

/**
 * <p/>
 * 获取有证学员的列表
 */
public class StudentListFragment extends BaseVolleyFragment implements FixedSwipeRefreshLayout.OnRefreshListener, IndexablePinnedSectionListView.OnIndexTouchListener {

    public static StudentListFragment newInstance() {
        StudentListFragment fragment = new StudentListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_student_list, container, false);

        refreshLayout = (FixedSwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        refreshLayout.setOnRefreshListener(this);

        listView = (IndexablePinnedSectionListView) root.findViewById(R.id.listView);
        adapter = new StudentListAdapter(getActivity());
        listView.setShadowVisible(false);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setOnIndexTouchListener(this);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting runs the spinner and the first request after the current UI-thread work, once
        // the view is in place.
        refreshLayout.post(new RefreshStartRunnable(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.branonex.coach.process_done");

        // Registration happens once per view creation and is paired with the unregister in
        // onDestroyView, so each view has exactly one registration.
        LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRefresh() {
        getStudents();
    }

    /**
     * 获取已出证的学员的数据
     */
    void getStudents() {
        // Every student request carries the same TAG; each reply or error goes to a new
        // StudentListResponseListener bound to this fragment.
        CoachApi.addRequest(CoachApi.getBindStudentList(CachePolicy.NETWORK_ELSE_CACHE, new StudentListResponseListener(this)), TAG);
    }

    void showEmptyView() {
        // The empty message appears only when the adapter holds no rows, whether after a reply or
        // after an error.
        showEmptyMessage(adapter.getCount() == 0, "暂无学员");
    }

    FixedSwipeRefreshLayout refreshLayout;
    IndexablePinnedSectionListView listView;
    StudentListAdapter adapter;
    /**
     * 取数据的Tag
     */
    private static final String TAG = "get have license student list";

    /**
     * Maps a section letter to its index in the adapter's section list. It is rebuilt on each
     * reply with data and holds only letters that have students.
     */
    HashMap<String, Integer> sectionIndexMap = new HashMap<String, Integer>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LocalBroadcastManager.getInstance(CustomApplication.getInstance()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Created with the fragment, so the same receiver instance is registered and unregistered
     * across view re-creations.
     */
    BroadcastReceiver refreshReceiver = new ProcessDoneReceiver(this);

    @Override
    public void onIndexTouchChanged(boolean touching) {

    }

    @Override
    public void onIndexLetterTouched(String letter, int index, int count) {
        // Letters without students are ignored. Example: with sections A and C, touching C gives
        // section index 1, the loop finds the first row whose section is 1, and the header count
        // is added to turn that row into a list position.
        if (sectionIndexMap.containsKey(letter)) {
            int sectionIndex = sectionIndexMap.get(letter);
            Logger.debugLogsEnabled = true;
            Logger.logInfo(letter + " " + sectionIndex);
            int headCount = listView.getHeaderViewsCount();
            for (int h = 0; h < adapter.getCount(); h++) {
                if (adapter.getSectionForPosition(h) == sectionIndex) {
                    listView.setSelection(h + headCount);
                    return;
                }

            }
        }

    }

}
