/*
 * Shows the sign-in list for one day's training plan, chosen by the timestamp given to
 * newInstance. Loading is lazy: each time the page becomes visible, a delayed runnable triggers
 * pull-to-refresh, and onRefresh sends the request that SignListResponseListener handles. Rows are
 * drawn by three adapter delegates. The pass and fail buttons open a confirmation dialog that
 * targets this fragment. The tapped student is held in selectedStudent until the positive button
 * submits that student's exam result.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.ResultItem;
import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.ui.BaseListFragment;
import cn.branonex.coach.ui.sign.EmptySignAdapter;
import cn.branonex.coach.ui.sign.TitleSignAdapter;
import cn.branonex.coach.ui.sign.TrainSignAdapter;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.TimeSyncUtils;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

import java.util.ArrayList;
import java.util.List;

public class SignListFragment extends BaseListFragment
        implements TrainSignAdapter.SignActionListener, TrainSignAdapter.CourseTypeProvider, ISimpleDialogListener {
    private static final String ARG_TIMESTAMP = "args_timestamp";

    private long timestamp;
    private Handler handler = new Handler();
    /**
     * Created in initData and filled only by SignListResponseListener, which clears it before each
     * fill and passes it to setItem.
     */
    List<ResultItem> planItems;

    /**
     * Course type of the first plan in the latest reply, read by TrainSignAdapter through
     * getCourseType; it stays 0 until a plan arrives.
     */
    int courseType;

    public static final SignListFragment newInstance(long timestamp) {
        SignListFragment fragment = new SignListFragment();
        Bundle args = new Bundle();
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
    public void initData(Bundle saveInstanceState) {
        planItems = new ArrayList<>();
        // The whole day comes from one request, so load-more is turned off and onLoadMore stays
        // empty.
        setHasLoadMore(false);

        if (ObjectUtils.isNotNull(containerView)) {
            containerView.setBackgroundColor(0xFFF2F2F2);
        }
    }

    /**
     * A single shared instance, which scheduleLoad posts again each time the page becomes visible.
     */
    DelayedLoadRunnable loadRunnable = new DelayedLoadRunnable();

    class DelayedLoadRunnable implements Runnable {
        @Override
        public void run() {
            // The load starts only if the page is still visible when the 300 ms delay ends and
            // ptrRefresh exists. A page swiped past in that time skips the load. The refresh starts
            // at once and skips the header's scroll, which re-posts itself until its duration has
            // passed on the clock (for ever where the clock stands still while tasks run).
            if (getUserVisibleHint() && !ObjectUtils.isNull(ptrRefresh)) {
                ptrRefresh.autoRefresh(true, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        loadSignList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before the view exists; the delayed runnable's checks turn such
            // an early call into a skipped load rather than a crash.
            scheduleLoad();
        }
    }

    private void scheduleLoad() {
        handler.postDelayed(loadRunnable, 300);
    }

    private void loadSignList() {
        // Only the yyyy-MM-dd form of timestamp is sent, so any two timestamps that format to the
        // same day load the same plan.
        CoachApi.addRequest(CoachApi.getPlanSign(TimeSyncUtils.formatTimestamp(timestamp, "yyyy-MM-dd"), new SignListResponseListener(this)), "get sign list ");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void loadContent() {

    }

    @Override
    public void bindDataHolder(com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<ResultItem>> holder) {
        // Row buttons call back into onFailClicked, onQualifiedClicked and onPhoneClicked here
        // through setActionListener, and getCourseType supplies courseType to the rows.
        TrainSignAdapter trainAdapter = new TrainSignAdapter(getActivity(), this, 0, this);
        trainAdapter.setActionListener(this);
        holder.addDelegate(trainAdapter);
        holder.addDelegate(new TitleSignAdapter(1));
        holder.addDelegate(new EmptySignAdapter(2));
    }

    @Override
    public int getCourseType() {
        return courseType;
    }

    /**
     * Set after the dialog is shown. If another row is tapped before confirming, it is replaced,
     * and the positive button acts on the student tapped last.
     */
    SignRecord selectedStudent;
    /**
     * Request codes that tell the two confirmation dialogs apart in onPositiveButtonClicked.
     */
    private static final int REQUEST_FAIL = 35;
    private static final int REQUEST_PASS = 37;

    @Override
    public void onFailClicked(View view, final SignRecord student) {
        String msg = String.format("学员%s确定模考不合格?", student.getName());
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(msg)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_FAIL).show();
        selectedStudent = student;
    }

    @Override
    public void onQualifiedClicked(View view, final SignRecord student) {
        String msg = String.format("学员%s确定模考合格?", student.getName());
        SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager())
                .setMessage(msg)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTargetFragment(this, REQUEST_PASS).show();
        selectedStudent = student;
    }

    @Override
    public void onPhoneClicked(View view, SignRecord student) {
        // No call is placed when the phone number is empty.
        if (ObjectUtils.isNotEmpty(student.getTel())) {
            BrowserUtils.callPhone(getActivity(), student.getTel());
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        //不操作
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        //不操作
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Pass submits result 1 and fail submits -1 for the selected student's appointment; a null
        // selection submits nothing.
        if (requestCode == REQUEST_PASS) {
            if (selectedStudent != null) {
                submitResult(selectedStudent.getAppointmentId(), 1);
            }
        } else if (requestCode == REQUEST_FAIL) {
            if (selectedStudent != null) {
                submitResult(selectedStudent.getAppointmentId(), -1);
            }
        }
    }

    private void submitResult(String appointmentId, int passResult) {
        CoachApi.addRequest(CoachApi.updateExam(appointmentId, passResult, new SignListExamResponseListener(this)), "get user comment ");
        // SignListExamResponseListener dismisses this dialog on both success and error.
        showLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the list after the started activity returns, whatever its
        // resultCode.
        if (requestCode == 1) {
            loadSignList();
        }
    }
}
