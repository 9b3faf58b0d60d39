/*
 * Loads one student's details by order id into a pull-to-refresh screen. onCreate hides the
 * content and posts StudentRefreshRunnable; each refresh calls loadDetail, whose reply goes to
 * StudentListener, and showDetail fills the views from the student field. The sign button sends
 * finishCert through ProcessListener, the address opens MapActivity at the student's coordinates,
 * and the phone row dials the student. Every click handler returns early while student is still
 * null, so nothing acts before a student has been loaded.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.amap.api.maps.model.LatLng;
import com.android.volley.extend.CachePolicy;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A signed-up student, loaded by order id. Finishing the licence sets the process to 10 and tells
 * the student list through the process_done broadcast.
 */
public class StudentActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener {

    /**
     * The process value that means the licence is done; showDetail compares against it to pick the
     * process text and to hide the sign button.
     */
    static final int PROCESS_DONE = 10;

    @Bind(R.id.swipe_refresh_layout) FixedSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.stu_root) View stuRoot;
    @Bind(R.id.stu_avatar) SimpleDraweeView avatarView;
    @Bind(R.id.stu_name) TextView nameView;
    @Bind(R.id.stu_age) TextView ageView;
    @Bind(R.id.stu_cert) TextView certView;
    @Bind(R.id.stu_address) TextView addressView;
    @Bind(R.id.stu_process) TextView processView;
    @Bind(R.id.stu_sign) TextView signView;

    long orderId;
    Student student;

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, StudentActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("学员详情");

        // Defaults to 0 when the extra is missing, and loadDetail then requests order 0 as it
        // stands.
        orderId = getIntent().getLongExtra("order_id", 0);
        stuRoot.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        avatarView.setOnClickListener(new AvatarClick(this));
        // Posted, so it runs after onCreate returns and the swipe layout is attached.
        swipeRefreshLayout.post(new StudentRefreshRunnable(this));
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    void loadDetail() {
        // The tag carries the order id, so requests for different students get different tags.
        CoachApi.addRequest(CoachApi.getStudentDetail(orderId, CachePolicy.NETWORK_ELSE_CACHE, new StudentListener(this)), "student detail " + orderId);
    }

    final void showDetail() {
        // Returns without touching the views if no student has been loaded yet.
        if (student == null) {
            return;
        }
        avatarView.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, student.getAvatar())));
        nameView.setText(student.getName());
        // An age of zero or less clears the text; e.g. 0 shows nothing, while 25 shows 25 followed
        // by the age unit string.
        ageView.setText(student.getAge() > 0 ? student.getAge() + getString(R.string.age_unit) : null);
        // Checked as male, then female, then neither; the last case clears any icon left over from
        // an earlier display.
        if (student.isMale()) {
            ageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (student.isFemale()) {
            ageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        } else {
            ageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        certView.setText(student.getCertName());
        addressView.setText(student.getAddress());
        // Example: process 10 shows the licence-done text and hides the sign button; any other
        // value, say 3 with 12 total days, shows the days text with 12 and keeps the button
        // visible.
        boolean done = student.getProcess() == PROCESS_DONE;
        processView.setText(done ? "已拿证" : String.format("已学车%s天", student.getTotalDays()));
        signView.setVisibility(done ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.stu_sign)
    void onSignClick() {
        if (student == null) {
            return;
        }
        showLoading();
        // Tagged by order id, like the detail request.
        CoachApi.addRequest(CoachApi.finishCert(orderId, new ProcessListener(this)), "finish cert " + orderId);
    }

    @OnClick(R.id.stu_address)
    void onAddressClick() {
        if (student != null) {
            MapActivity.start(this, new LatLng(student.getLat(), student.getLng()), student.getAddress());
        }
    }

    @OnClick(R.id.stu_phone)
    void onPhoneClick() {
        if (student != null) {
            BrowserUtils.callPhone(this, student.getTel());
        }
    }
}
