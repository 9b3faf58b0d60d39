/*
 * Shows one day's training plans for signing, with a tab per plan above a list of students. The
 * day comes from the timestamp argument. A pull to refresh, the posted initial runnable or a
 * sign-code broadcast calls getSignPlans; its listener stores signPlans and calls showPlanHeaders,
 * which builds the tabs and selects the first one. Tapping a tab goes through selectPlan to swap
 * the adapter's content. Pass and fail actions on a student open a confirmation dialog and
 * remember the student; on confirmation an exam result of 1 or -1 is sent.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.TrainItemAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.LessonPlan;
import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.TimeSyncUtils;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.extend.ObjectRequest;
import com.android.volley.extend.ResponseListener;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import java.util.ArrayList;

public class SignPlanFragment extends BaseVolleyFragment implements FixedSwipeRefreshLayout.OnRefreshListener, TrainItemAdapter.TrainItemActionListener, ISimpleDialogListener {

    private static final int PAGE_SIZE = 20;

    private static final String ARG_TIMESTAMP = "timestamp";

    /**
     * These request codes tell the two confirmation dialogs apart when onPositiveButtonClicked is
     * called back.
     */
    private static final int REQUEST_CODE_FAIL = 0x23;
    private static final int REQUEST_CODE_PASS = 0x25;

    FixedSwipeRefreshLayout swipeRefreshLayout;

    LoadMoreListView listView;

    TrainItemAdapter adapter;

    /**
     * Plans from the latest successful response; each plan becomes one header tab.
     */
    ArrayList<LessonPlan> signPlans;
    /**
     * The in-flight plan request, kept so that a new refresh can cancel it before its reply
     * arrives.
     */
    ObjectRequest request;
    View headerView;
    LinearLayout headerContainer;

    /**
     * The student whose pass or fail dialog was opened last; it is read when the dialog is
     * confirmed.
     */
    SignRecord selectedStudent;
    TextSwitcher alertSwitcher;
    private long timestamp;

    public SignPlanFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SignPlanFragment.
     */
    public static final SignPlanFragment newInstance(long timestamp) {
        SignPlanFragment fragment = new SignPlanFragment();
        Bundle args = new Bundle();
        // The timestamp is stored in the arguments so it is restored when the system recreates the
        // fragment; onCreate reads it back.
        args.putLong(ARG_TIMESTAMP, timestamp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            timestamp = getArguments().getLong(ARG_TIMESTAMP);
        }
    }

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_listview, container, false);
        swipeRefreshLayout = (FixedSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        alertSwitcher = (TextSwitcher) view.findViewById(R.id.alert_msg);
        listView = (LoadMoreListView) view.findViewById(R.id.listview);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);

        listView.setShowNomore(false);
        listView.setHasMore(false);

        adapter = new TrainItemAdapter(view.getContext(), null);
        adapter.setItemActionListener(this);

        // Posted so that the spinner and the first request run after this view setup returns.
        swipeRefreshLayout.post(new SignPlanInitRunnable(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.branonex.coach.ACTION_SIGN_CODE");
        // Registered on the application context and undone in onDestroyView, so broadcasts reach
        // the fragment only while its view exists.
        LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onRefresh() {
        getSignPlans();
    }

    void getSignPlans() {
        // Cancelling the previous request keeps a slower, older reply from overwriting newer
        // plans.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        // Only the calendar day of timestamp is sent, so any time within the same day gives the
        // same plans.
        String date = TimeSyncUtils.formatTimestamp(timestamp, "yyyy-MM-dd");
        ResponseListener listener = new SignPlanListResponseListener(this);
        request = (ObjectRequest) CoachApi.addRequest(CoachApi.getPlanSign(date, listener), "get sign list " + timestamp);
    }

    final void showPlanHeaders() {
        // An empty or null list returns before touching the header, so the previous tabs and list
        // stay as they are.
        if (signPlans == null || signPlans.size() == 0) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Removing the old header first keeps repeated refreshes from stacking one header per
        // load.
        if (headerView != null) {
            listView.removeHeaderView(headerView);
        }
        headerView = layoutInflater.inflate(R.layout.layout_sign_header, null);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.sign_header);
        listView.addHeaderView(headerView);

        headerContainer.removeAllViews();
        for (int i = 0; i < signPlans.size(); i++) {
            final LessonPlan plan = signPlans.get(i);
            View item = layoutInflater.inflate(R.layout.layout_sign_header_item, headerContainer, false);
            ((TextView) item.findViewById(R.id.sign_header_item_text)).setText(plan.getTitle());
            headerContainer.addView(item);
            // The tag holds the plan, so selectPlan can find this tab by equality.
            item.setTag(plan);
            item.setOnClickListener(new PlanClickListener(this, plan));
        }
        // The adapter is set after the header is added, because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.setAdapter(adapter);

        if (signPlans.size() > 0) {
            selectPlan(signPlans.get(0));
        }
    }

    void selectPlan(LessonPlan plan) {
        if (headerContainer == null || plan == null) {
            return;
        }
        for (int i = 0; i < headerContainer.getChildCount(); i++) {
            View item = headerContainer.getChildAt(i);
            // Every tab's selected state is reset, so only tabs whose tag equals plan stay
            // highlighted. For each such tab, the adapter receives the plan's list and uses its
            // course type as the display mode.
            item.setSelected(plan.equals(item.getTag()));
            if (item.isSelected()) {
                adapter.replaceAll(plan.getList());
                adapter.setMode(plan.getCourseType());
                adapter.notifyDataSetChanged();
            }
        }
    }

    void updateEmptyView() {
        // Called after every plan reply; with no rows it shows the empty message and hides the
        // load-more footer.
        showEmptyMessage(adapter.getCount() == 0, "暂无培训计划");
        if (adapter.getCount() == 0) {
            listView.setShowLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(CustomApplication.getInstance()).unregisterReceiver(receiver);
    }

    /**
     * Created together with the fragment instance, so it already exists when onViewCreated
     * registers it.
     */
    BroadcastReceiver receiver = new SignCodeReceiver(this);

    @Override
    public void onFail(View view, SignRecord record) {
        String message = String.format("学员%s确定模考不合格?", record.getName());
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(message)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_CODE_FAIL)
                .show();
        // The record is remembered so the confirmation can send its appointment id; a later pass
        // or fail dialog replaces it.
        selectedStudent = record;
    }

    @Override
    public void onQualified(View view, SignRecord record) {
        String message = String.format("学员%s确定模考合格?", record.getName());
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(message)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_CODE_PASS)
                .show();
        selectedStudent = record;
    }

    @Override
    public void onCall(View view, SignRecord record) {
        if (ObjectUtils.isNotEmpty(record.getTel())) {
            BrowserUtils.callPhone(getActivity(), record.getTel());
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Pass sends status 1 and fail sends -1 for the remembered student's appointment; other
        // codes, or no remembered student, do nothing.
        if (requestCode == REQUEST_CODE_PASS) {
            if (selectedStudent != null) {
                submitEvaluation(selectedStudent.getAppointmentId(), 1);
            }
        } else if (requestCode == REQUEST_CODE_FAIL) {
            if (selectedStudent != null) {
                submitEvaluation(selectedStudent.getAppointmentId(), -1);
            }
        }
    }

    private void submitEvaluation(String id, int status) {
        // The reply goes to SignPlanExamResponseListener, and the loading dialog is shown right
        // after the request is queued.
        ResponseListener listener = new SignPlanExamResponseListener(this);
        CoachApi.addRequest(CoachApi.updateExam(id, status, listener), "get user comment ");
        showLoadingDialog();
    }

}
