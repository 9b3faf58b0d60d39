/*
 * Shows one quote for a student's query: the student's profile, the original request, the quoted
 * price and the quote's status, with actions to dismiss the student or phone them. onCreate reads
 * the ID from the intent and calls fetchDetail, which pull-to-refresh also runs; the response goes
 * to FeedbackResponseListener. showDetail renders whatever is in the feedback field. Choosing
 * not-interested opens a confirmation dialog, and its positive button, matched by request code,
 * sends the ignore request.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.amap.api.maps.model.LatLng;
import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 报价详情页
 *
 */
public class FeedbackActivity extends BaseActivity implements
        FixedSwipeRefreshLayout.OnRefreshListener, ISimpleDialogListener {

    /**
     * Intent key for the feedback ID. start writes it, and onCreate reads it, falling back to 0
     * when it is absent.
     */
    public static final String EXTRA_FEEDBACK_ID = "feedback_id";

    @Bind(R.id.quote_stu_avatar)
    SimpleDraweeView quoteStuAvatar;
    @Bind(R.id.quote_stu_name)
    TextView quoteStuName;
    @Bind(R.id.quote_stu_age)
    TextView quoteStuAge;
    @Bind(value = R.id.quote_l_status)
    TextView quoteLStatus;
    @Bind(R.id.quote_l_cert)
    TextView quoteLType;
    @Bind(R.id.quote_l_add)
    TextView quoteLAdd;
    @Bind(R.id.quote_l_desc)
    TextView quoteLDesc;
    @Bind(R.id.quote_l_desc_container)
    LinearLayout quoteLDescContainer;
    @Bind(R.id.quote_l_time)
    TextView quoteLTime;
    @Bind(R.id.quote_l_quote_info)
    TextView quoteLQuoteInfo;
    @Bind(R.id.quote_l_time_left)
    TextView quoteLTimeLeft;
    @Bind(R.id.quote_price)
    TextView quotePrice;
    @Bind(R.id.quote_onboard_time)
    TextView quoteOnboardTime;
    @Bind(R.id.quote_pickup)
    TextView quotePickup;
    @Bind(R.id.quote_desc)
    TextView quoteDesc;
    @Bind(R.id.quote_desc_container)
    LinearLayout quoteDescContainer;
    @Bind(R.id.quote_create_time)
    TextView quoteCreateTime;
    @Bind(R.id.swipe_refresh_layout)
    FixedSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.quote_root)
    View rootView;
    @Bind(R.id.feedback_operation)
    View feedbackOperation;
    @Bind(R.id.quote_price_favor)
    TextView quotePriceFavor;
    @Bind(R.id.quote_price_real)
    TextView quotePriceReal;
    @Bind(R.id.quote_price_favor_layout)
    LinearLayout quotePriceFavorLayout;

    /**
     * The quote currently on screen, read by showDetail and the click handlers; no method in this
     * class assigns it.
     */
    Feedback feedback;
    long feedbackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        setupTranslucentStatusBar();

        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.quote_detail);

        feedbackId = getIntent().getLongExtra(EXTRA_FEEDBACK_ID, 0);

        // The content and the action bar start hidden, so empty views are not shown before data
        // arrives.
        rootView.setVisibility(View.GONE);
        feedbackOperation.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);

        fetchDetail();
    }

    @android.support.annotation.Nullable
    @OnClick(R.id.quote_l_add)
    void onAddressClick() {
        // Opens the map only once the query is loaded, passing the query's latitude, longitude and
        // address.
        if (feedback != null && feedback.getQuery() != null) {
            MapActivity.start(this, new LatLng(feedback.getQuery().getLat(), feedback.getQuery().getLng()), feedback.getQuery().getAddress());
        }
    }

    @Override
    public void onRefresh() {
        fetchDetail();
    }

    private void fetchDetail() {
        // The spinner is switched on through post, which queues the change on the view's message
        // queue instead of applying it immediately.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // Uses the NETWORK_ELSE_CACHE policy with a validity time of 60000 ms (one minute). The
        // tag includes the ID, e.g. "fetch feedback detail: 42".
        CoachApi.addRequest(CoachApi.getFeedbackDetail(feedbackId,
                        CachePolicy.NETWORK_ELSE_CACHE.withValidityTime(60000L),
                        new FeedbackResponseListener(this)),
                "fetch feedback detail: " + feedbackId);
    }

    /**
     * 显示详情
     */
    final void showDetail() {
        // Renders nothing while feedback is null, and in that case the refresh spinner is not
        // switched off here.
        if (feedback != null) {
            swipeRefreshLayout.setRefreshing(false);
            // 学员信息
            quoteStuAvatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, feedback.getQuery().getAvatar())));
            quoteStuName.setText(feedback.getQuery().getName());
            // An age of 0 or less clears the text; an age of 18 shows "18" followed by the
            // age_unit string.
            if (feedback.getQuery().getAge() > 0) {
                quoteStuAge.setText(feedback.getQuery().getAge() + context.getString(R.string.age_unit));
            } else {
                quoteStuAge.setText(null);
            }
            // When the query is neither male nor female, no icon is set here.
            if (feedback.getQuery().isMale()) {
                quoteStuAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
            } else if (feedback.getQuery().isFemale()) {
                quoteStuAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
            }
            // 请求
            quoteLAdd.setText(feedback.getQuery().getAddress());
            if (!TextUtils.isEmpty(feedback.getQuery().getRemark())) {
                quoteLDesc.setText(feedback.getQuery().getRemark());
            } else {
                quoteLDescContainer.setVisibility(View.GONE);
            }
            // A positive count fills the already_quote_info format; zero or less shows the
            // no_quote_info text.
            if (feedback.getQuery().getFeedbacksNum() > 0) {
                quoteLQuoteInfo.setText(context.getString(R.string.already_quote_info, feedback.getQuery().getFeedbacksNum()));
            } else {
                quoteLQuoteInfo.setText(R.string.no_quote_info);
            }
            // 报价
            quotePrice.setText(feedback.getFee() + getString(R.string.rmb_unit));
            // The discount row appears only for a positive favor. The real price is fee minus
            // favor, so a fee of 3000 with a favor of 200 shows 200 and 2800, each followed by the
            // rmb_unit string.
            if(feedback.getFavor()>0){
                quotePriceFavor.setText(feedback.getFavor() + getString(R.string.rmb_unit));
                quotePriceReal.setText((feedback.getFee()-feedback.getFavor()) + getString(R.string.rmb_unit));
                quotePriceFavorLayout.setVisibility(View.VISIBLE);
            }else {
                quotePriceFavorLayout.setVisibility(View.GONE);
            }
            quoteOnboardTime.setText(getString(R.string.in_some_days, feedback.getOnboard()));

            if (!TextUtils.isEmpty(feedback.getRemark())) {
                quoteDesc.setText(feedback.getRemark());
            } else {
                quoteDescContainer.setVisibility(View.GONE);
            }

            // Model times are in seconds and are multiplied by 1000 to get the milliseconds
            // DateTimeUtils receives; the long literal keeps the product in long arithmetic.
            quoteCreateTime.setText(DateTimeUtils.formatDateTime(feedback.getFtime() * 1000L));

            //申请
            quoteLType.setText(feedback.getQuery().getCertName());
            quoteLTime.setText(DateTimeUtils.formatDateTime(feedback.getQuery().getCtime() * 1000L));
            quotePickup.setText(feedback.getPickupTypeString());
            //状态
            quoteLStatus.setText(feedback.getStatusString());
            // Only a quote in STATUS_FEEDBACKED keeps the action bar. Its remaining time shows
            // while now is before the student's pick deadline (also in seconds); otherwise that
            // line is hidden. Any other status greys the status text and hides both.
            if (feedback.getStatus() == Feedback.STATUS_FEEDBACKED) {
                if (System.currentTimeMillis() < feedback.getStudentPickEndTime() * 1000L) {
                    quoteLTimeLeft.setText("剩余" + DateTimeUtils.formatTimeSpan(
                                    System.currentTimeMillis(), feedback.getStudentPickEndTime() * 1000L)
                    );
                } else {
                    quoteLTimeLeft.setVisibility(View.GONE);
                }
                feedbackOperation.setVisibility(View.VISIBLE);
            } else {
                quoteLStatus.setTextColor(getResources().getColor(R.color.font_gray_dark));
                quoteLTimeLeft.setVisibility(View.GONE);
                feedbackOperation.setVisibility(View.GONE);
            }
            // The avatar listener is set only after data has been rendered.
            quoteStuAvatar.setOnClickListener(new FeedbackAvatarClickListener(this));
        }
    }

    @OnClick(R.id.feedback_not_interest)
    void notInterest() {
        // Only asks for confirmation. The request code REQUEST_IGNORE_STUDENT lets
        // onPositiveButtonClicked recognise this dialog and call ignoreStudent.
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage("经沟通，确定学员没有学车意向")
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(REQUEST_IGNORE_STUDENT)
                .show();
        com.umeng.a.g.b(CustomApplication.getInstance(), "200_baojia_processing", "学员没意向");
    }


    @OnClick(R.id.feedback_tel)
    void onTel() {
        // Dials the student's phone number taken from the loaded query.
        BrowserUtils.callPhone(context, feedback.getQuery().getTel());
        com.umeng.a.g.b(context, "call", "反馈详情");
        com.umeng.a.g.b(CustomApplication.getInstance(), "200_baojia_processing", "联系学员");
    }

    private static final int REQUEST_IGNORE_STUDENT = 23;

    void ignoreStudent() {
        if (feedback != null) {
            // Does nothing before feedback is loaded. The loading indicator is shown before the
            // request is queued, and FeedbackSubmitListener receives the result.
            ObjectRequest ignoreRequest=CoachApi.ignoreStudent(feedback.getId(), new FeedbackSubmitListener(this));
            showLoading();
            CoachApi.addRequest(ignoreRequest,"ignore student "+feedback.getId());
        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Only REQUEST_IGNORE_STUDENT is handled; other request codes are ignored, and so are the
        // negative and neutral buttons.
        switch (requestCode) {
            case REQUEST_IGNORE_STUDENT:
                ignoreStudent();
                break;
        }
    }

    /**
     * Launches this screen for a feedback ID, which is stored under EXTRA_FEEDBACK_ID.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_ID, id);
        context.startActivity(intent);
    }

}
