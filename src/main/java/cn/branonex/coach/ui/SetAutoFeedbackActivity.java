/*
 * Edits the auto-quote settings for one certificate type, passed in as an AutoFeedbackItem parcel,
 * and sends them to the server. onCreate fills the form from the item and picks the button labels
 * from its current status. The pickup mode is chosen from a list dialog, and its 0-based index is
 * stored as a 1-based pickupType. submit validates strictly when turning quoting on, rejecting
 * empty or non-numeric fee or boarding time, a missing pickup mode, or a fee outside the school's
 * range. When turning it off, bad numbers become 0 and the request is still sent.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.AutoFeedbackItem;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;

public class SetAutoFeedbackActivity extends BaseActivity implements IListDialogListener {

    /**
     * Extra key for the AutoFeedbackItem read in onCreate and written by startForResult.
     */
    static final String EXTRA_FEEDBACK = "feedback";
    private static final String TAG_AUTO_FEEDBACKS = "get auto feedbacks";
    private static final String TAG_FAVORS = "get favors";

    @Bind(R.id.set_auto_fb_cert)
    TextView setAutoFbCert;
    @Bind(R.id.set_auto_fb_fee)
    EditText setAutoFbFee;
    @Bind(R.id.set_auto_fb_onboard)
    EditText setAutoFbOnboard;
    @Bind(R.id.set_auto_fb_pickup_text)
    TextView setAutoFbPickupText;
    @Bind(R.id.set_auto_fb_pickup)
    LinearLayout setAutoFbPickup;
    @Bind(R.id.set_auto_fb_desc)
    EditText setAutoFbDesc;
    @Bind(R.id.set_auto_fb_open)
    Button setAutoFbOpen;
    @Bind(R.id.set_auto_fb_close)
    Button setAutoFbClose;
    @Bind(R.id.set_auto_fb_favor)
    TextView setAutoFbFavor;
    @Bind(R.id.set_auto_fb_real_fee)
    TextView setAutoFbRealFee;
    @Bind(R.id.set_auto_fb_fee_msg)
    LinearLayout setAutoFbFeeMsg;

    AutoFeedbackItem feedbackItem;

    /**
     * Values other than 1 to 3, including the starting 0, show the placeholder text and block
     * turning quoting on in submit.
     */
    int pickupType = 0; // 1=教练接送 (coach pickup), 2=班车接送 (shuttle bus), 3=自行前往 (on one's own)

    /**
     * Request code for the pickup list dialog, matched in onListItemSelected.
     */
    private static final int REQUEST_PICKUP = 222;

    /**
     * The caller receives this activity's result under the requestCode it passes.
     */
    public static void startForResult(Activity context, AutoFeedbackItem feedbackItem, int requestCode) {
        Intent intent = new Intent(context, SetAutoFeedbackActivity.class);
        intent.putExtra(EXTRA_FEEDBACK, feedbackItem);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_auto_feedback);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setAutoFbFee.requestFocus();

        feedbackItem = getIntent().getParcelableExtra(EXTRA_FEEDBACK);
        // Without an item the form cannot be filled, so the activity closes, and the return skips
        // every later use of feedbackItem.
        if (feedbackItem == null) {
            finish();
            return;
        }

        setTitle(feedbackItem.getCertName());
        pickupType = feedbackItem.getPickupType();


        // When quoting is already on, the open button acts as Save and the close button is shown;
        // otherwise only the open button is offered.
        if (feedbackItem.getStatus() == AutoFeedbackItem.START_ON) {
            setAutoFbOpen.setText("保存");
            setAutoFbClose.setVisibility(View.VISIBLE);
        } else {
            setAutoFbOpen.setText("开启自动报价");
            setAutoFbClose.setVisibility(View.GONE);
        }

        setAutoFbCert.setText(feedbackItem.getCertName());
        // A fee or boarding time of 0 or below leaves the field empty so the hint shows instead.
        if (feedbackItem.getFee() > 0) {
            setAutoFbFee.setText(String.valueOf(feedbackItem.getFee()));
        }

        if (feedbackItem.getOnboard() > 0) {
            setAutoFbOnboard.setText(String.valueOf(feedbackItem.getOnboard()));
        }

        setAutoFbDesc.setText(feedbackItem.getRemark());

        if (feedbackItem.isFeedLimitValid()) {
            // Example: a minimum of 3000 and a maximum of 5000 give the hint "3000-5000".
            setAutoFbFee.setHint(String.format("%s-%s", feedbackItem.getMinFee(), feedbackItem.getMaxFee()));
        }

        updatePickupText();

        // The watcher is added after the fields are prefilled, so the setText calls above do not
        // trigger it.
        setAutoFbFee.addTextChangedListener(new FeeTextWatcher(this));

    }


    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if (requestCode == REQUEST_PICKUP) {
            // Dialog indices are 0-based and pickupType is 1-based, so index 1 (班车接送) becomes 2.
            // The item order in onPickupClick must match updatePickupText.
            pickupType = number + 1;
            updatePickupText();
        }
    }

    void updatePickupText() {
        // The color is reset to dark on every call, and only the placeholder branch switches it to
        // gray.
        setAutoFbPickupText.setTextColor(getResources().getColor(R.color.font_dark));
        if (pickupType == 1) {
            setAutoFbPickupText.setText("教练接送");
        } else if (pickupType == 2) {
            setAutoFbPickupText.setText("班车接送");
        } else if (pickupType == 3) {
            setAutoFbPickupText.setText("自行前往");
        } else {
            setAutoFbPickupText.setText("请选择");
            setAutoFbPickupText.setTextColor(getResources().getColor(R.color.font_gray_dark));
        }
    }


    @OnClick(R.id.set_auto_fb_pickup)
    void onPickupClick() {
        ListDialogFragment.createBuilder(this, getSupportFragmentManager()).setItems(new String[]{"教练接送", "班车接送", "自行前往"}).setRequestCode(REQUEST_PICKUP).show();
    }

    @OnClick({R.id.set_auto_fb_open, R.id.set_auto_fb_close})
    void setAutoFeedback(View view) {
        // The open or save button maps to START_ON and the close button to START_OFF.
        int status = view.getId() == R.id.set_auto_fb_open ? AutoFeedbackItem.START_ON : AutoFeedbackItem.START_OFF;
        submit(status);
    }

    void submit(int status) {

        String certFeeStr = setAutoFbFee.getText().toString().trim();
        String onboardStr = setAutoFbOnboard.getText().toString().trim();

        // Required-field checks apply only when turning quoting on.
        if (status == AutoFeedbackItem.START_ON) {
            if (TextUtils.isEmpty(certFeeStr)) {
                ToastUtils.showToastWithView("请输入学车费用");
                return;
            }
            if (TextUtils.isEmpty(onboardStr)) {
                ToastUtils.showToastWithView("请输入上车时间");
                return;
            }
            if (pickupType != 3 && pickupType != 1 && pickupType != 2) {
                ToastUtils.showToastWithView("请选择接送方式");
                return;
            }
        }

        // When closing, empty or non-numeric text leaves fee at 0; when opening, it stops the send.
        int fee = 0;
        try {
            fee = Integer.parseInt(certFeeStr);
        } catch (Exception e) {
            if (status == AutoFeedbackItem.START_ON) {
                ToastUtils.showToastWithView("学车费用格式不正确");
                return;
            }
        }

        // Example: with a range of 3000 to 5000, a fee of 2800 or 5200 is rejected with a toast.
        // The range is checked only when quoting is on and the item reports a valid limit.
        if (status == AutoFeedbackItem.START_ON && feedbackItem.isFeedLimitValid()) {
            if (fee > feedbackItem.getMaxFee() || fee < feedbackItem.getMinFee()) {
                ToastUtils.showToastWithView(String.format("你的驾校已设置报价区间，请输入%s-%s之间的数字", feedbackItem.getMinFee(), feedbackItem.getMaxFee()));
                return;
            }
        }

        // When closing, empty or non-numeric text leaves onboard at 0; when opening, it stops the send.
        int onboard = 0;
        try {
            onboard = Integer.parseInt(onboardStr);
        } catch (Exception e) {
            if (status == AutoFeedbackItem.START_ON) {
                ToastUtils.showToastWithView("上车时间格式不正确");
                return;
            }
        }

        // The remark is sent untrimmed, while fee and boarding time are trimmed before parsing.
        String remark = setAutoFbDesc.getText().toString();
        // The listener receives the same status, fee, boarding time and remark that go into the
        // request.
        ObjectRequest request = CoachApi.setAutoFeedback(feedbackItem.getCertType(), status, fee, onboard, pickupType, remark, new SaveFeedbackSettingListener(this, status, fee, onboard, remark));
        // The loading indicator is shown before the request is queued.
        showLoading();
        // The tag includes the certificate type, so requests for different types can be told
        // apart.
        CoachApi.addRequest(request, "set feedback " + feedbackItem.getCertType());
    }

    void loadAutoFeedbacks() {
        // Network is tried first, and the cache is used only as a fallback; the response goes to
        // SetAutoFeedbackItemsListener.
        CoachApi.addRequest(CoachApi.getAutoFeedbacks(CachePolicy.NETWORK_ELSE_CACHE, new SetAutoFeedbackItemsListener(this)),
                TAG_AUTO_FEEDBACKS);
    }


    void loadFavors() {
        // Same policy as loadAutoFeedbacks, with the response handled by
        // SetAutoFeedbackFavorsListener.
        CoachApi.addRequest(CoachApi.getSchoolFavors(CachePolicy.NETWORK_ELSE_CACHE, new SetAutoFeedbackFavorsListener(this)),
                TAG_FAVORS);
    }

    void onFeedbackUpdated() {

    }

    void onFavorsUpdated() {
    }
}
