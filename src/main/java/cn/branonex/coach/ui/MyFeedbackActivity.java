/*
 * Screen where a coach enters a quote for one query: a fee, the days until boarding, a pickup type
 * and a description. onCreate reads the query id and point from the intent and refills the form
 * from the values last submitted, stored in dataStore. It then either shows the favor and
 * fee-range data already held by CustomApplication or requests that data. postFeedback validates
 * the fee (against the configured range when one is valid) and the days, saves the inputs under
 * the same keys onCreate reads, then queues the post request and shows loading. The pickup dialog
 * reports its choice through onListItemSelected.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.RequestHelper;
import cn.branonex.coach.model.AutoFeedbackItem;
import cn.branonex.coach.model.Favor;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.CachePolicy;
import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;

/**
 * 发布报价
 */
public class MyFeedbackActivity extends BaseActivity implements IListDialogListener {

    /**
     * Extra keys shared by start, which writes them, and onCreate, which reads them back.
     */
    static final String QUERY_ID_EXTRA = "query_id";
    static final String POINT_EXTRA = "point";
    private static final String CERT_TYPE_EXTRA = "cert_type";

    /**
     * Lets onListItemSelected tell the pickup dialog's result apart from other list dialogs.
     */
    private static final int REQUEST_CODE_PICKUP = 12;

    long queryId;
    int point;
    int certType;
    /**
     * 0 means nothing chosen; 1 to 3 match the three pickup dialog items in order.
     */
    int pickupType;

    /**
     * Tags passed to RequestHelper.addRequest alongside each lookup request.
     */
    private static final String TAG_GET_FAVORS = "get favors";
    private static final String TAG_GET_AUTO_FEEDBACKS = "get auto feedbacks";

    @Bind(R.id.my_feedback_fee)
    EditText myFeedbackFee;
    @Bind(R.id.my_feedback_onboard)
    EditText myFeedbackOnboard;
    @Bind(R.id.my_feedback_pickup_text)
    TextView myFeedbackPickup;
    @Bind(R.id.my_feedback_desc)
    EditText myFeedbackDesc;
    @Bind(R.id.my_feedback_score)
    TextView myFeedbackScore;
    @Bind(R.id.my_feedback_submit)
    FrameLayout myFeedbackSubmit;
    @Bind(R.id.my_feedback_help)
    TextView myFeedbackHelp;

    @Bind(R.id.my_feedback_favor_title)
    TextView myFeedbackFavorTitle;
    @Bind(R.id.my_feedback_favor)
    TextView myFeedbackFavor;
    @Bind(R.id.my_feedback_real_fee_title)
    TextView myFeedbackRealFeeTitle;
    @Bind(R.id.my_feedback_real_fee)
    TextView myFeedbackRealFee;
    @Bind(R.id.my_feedback_fee_msg)
    LinearLayout myFeedbackFeeMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();

        Toolbar toolbar = (Toolbar) findViewById(R.id.abs_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHomeEnabled(true);
        setTitle("我的报价");

        // Missing extras fall back to 0 for both the query id and the point.
        queryId = getIntent().getLongExtra(QUERY_ID_EXTRA, 0);
        point = getIntent().getIntExtra(POINT_EXTRA, 0);
        certType = getIntent().getIntExtra(CERT_TYPE_EXTRA, 1);
        // the cert type passed in is always replaced by 1
        certType = 1;

        // 恢复上次报价数据
        int lastFee = dataStore.getInt("last_quote_fee", 0);
        // A stored 0 means nothing was saved, so the fee and days fields are filled only when the
        // value is non-zero. The description may be null, which setText shows as empty.
        int lastDays = dataStore.getInt("last_quote_days", 0);
        String lastDesc = dataStore.getString("last_quote_desc", (String) null);
        pickupType = dataStore.getInt("last_quote_pickup", 0);

        // Focus is requested first, so the hasFocus check below can move the cursor to the end of
        // the restored fee.
        myFeedbackFee.requestFocus();
        if(lastFee != 0) {
            myFeedbackFee.setText(String.valueOf(lastFee));
            if(myFeedbackFee.hasFocus()) {
                myFeedbackFee.setSelection(myFeedbackFee.getText().length());
            }
        }
        if(lastDays != 0) {
            myFeedbackOnboard.setText(String.valueOf(lastDays));
        }
        myFeedbackDesc.setText(lastDesc);
        updatePickupText();
        // For example, a point of 5 is shown as "+5".
        myFeedbackScore.setText("+" + point);

        // The request is made only when the application holds no data for this cert type;
        // otherwise the cached data is shown at once.
        if(CustomApplication.getInstance().getFavor(certType) == null) {
            loadFavors();
        } else {
            updateFavorInfo();
        }

        if(CustomApplication.getInstance().getAutoFeedbackItem(certType) == null) {
            loadAutoFeedbacks();
        } else {
            updateFeeHint();
        }

        // The watcher is registered after the fee text is restored, so the setText call above does
        // not trigger it.
        myFeedbackFee.addTextChangedListener(new FeeTextWatcher(this));
    }

    void updatePickupText() {
        // The color is reset to dark first because only the unchosen branch turns it gray; without
        // the reset, a label that was once gray would stay gray after a choice is made.
        myFeedbackPickup.setTextColor(getResources().getColor(R.color.font_dark));
        if(pickupType == 1) {
            myFeedbackPickup.setText("教练接送");
        } else if(pickupType == 2) {
            myFeedbackPickup.setText("班车接送");
        } else if(pickupType == 3) {
            myFeedbackPickup.setText("自行前往");
        } else {
            myFeedbackPickup.setText("请选择");
            myFeedbackPickup.setTextColor(getResources().getColor(R.color.font_gray));
        }
    }

    @OnClick(R.id.my_feedback_pickup)
    void onPickupClick() {
        // The order of these items defines the 0-based number that onListItemSelected receives.
        ListDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setItems(new String[]{"教练接送", "班车接送", "自行前往"})
                .setRequestCode(REQUEST_CODE_PICKUP)
                .show();
    }

    @OnClick(R.id.my_feedback_submit)
    void postFeedback() {
        // Empty, non-numeric or out-of-int-range text fails to parse; the method then shows a
        // toast and stops before sending anything.
        String feeStr = myFeedbackFee.getText().toString();
        int feeVal;
        try {
            feeVal = Integer.parseInt(feeStr);
        } catch (Exception e) {
            ToastUtils.showToast("请输入学费");
            return;
        }

        AutoFeedbackItem autoFeedbackItem = CustomApplication.getInstance().getAutoFeedbackItem(certType);
        // The range check runs only when an item exists and isFeedLimitValid is true. Both bounds
        // are inclusive: with min 3000 and max 5000, a fee of 5000 passes and 5001 is rejected.
        if(autoFeedbackItem != null && autoFeedbackItem.isFeedLimitValid()) {
            if(feeVal > autoFeedbackItem.getMaxFee() || feeVal < autoFeedbackItem.getMinFee()) {
                ToastUtils.showLongToast(
                        String.format("你的驾校已设置报价区间，请输入%s-%s之间的数字", autoFeedbackItem.getMinFee(), autoFeedbackItem.getMaxFee()));
                return;
            }
        }

        String daysStr = myFeedbackOnboard.getText().toString();
        int daysVal;
        try {
            daysVal = Integer.parseInt(daysStr);
        } catch (Exception e) {
            ToastUtils.showToast("请输入上车时间");
            return;
        }

        String desc = myFeedbackDesc.getText().toString();

        // 保存本地
        dataStore.putInt("last_quote_fee", feeVal);
        // The inputs are saved before the request is queued, so they are restored on the next open
        // whatever the request's outcome.
        dataStore.putInt("last_quote_days", daysVal);
        dataStore.putInt("last_quote_pickup", pickupType);
        dataStore.putString("last_quote_desc", desc);

        // The tag includes the query id, for example "post feedback: 42".
        RequestHelper.addRequest(RequestHelper.postFeedback(queryId, feeVal, daysVal, desc, pickupType, new PostFeedbackCallback(this)),
                "post feedback: " + queryId);
        showLoading();
    }

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if(requestCode == REQUEST_CODE_PICKUP) {
            // number is the 0-based index of the chosen item, so picking the second item sets
            // pickupType to 2.
            pickupType = number + 1;
            updatePickupText();
        }
    }

    @OnClick(R.id.my_feedback_help)
    void showScoreRules() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "积分规则");
        intent.putExtra("url", getString(R.string.html_jfgz_url));
        intent.putExtra("extra_show_share", false);
        startActivity(intent);
    }

    void loadAutoFeedbacks() {
        RequestHelper.addRequest(RequestHelper.getAutoFeedbacks(CachePolicy.NETWORK_ELSE_CACHE, new AutoFeedbacksCallback(this)),
                TAG_GET_AUTO_FEEDBACKS);
    }

    void loadFavors() {
        RequestHelper.addRequest(RequestHelper.getFavors(CachePolicy.NETWORK_ELSE_CACHE, new FavorsCallback(this)), TAG_GET_FAVORS);
    }

    /**
     * The hint shows the allowed range, for example "3000-5000", and only when a valid limit
     * exists; otherwise the existing hint is left unchanged.
     */
    void updateFeeHint() {
        AutoFeedbackItem autoFeedbackItem = CustomApplication.getInstance().getAutoFeedbackItem(certType);
        if(autoFeedbackItem != null && autoFeedbackItem.isFeedLimitValid()) {
            myFeedbackFee.setHint(String.format("%s-%s", autoFeedbackItem.getMinFee(), autoFeedbackItem.getMaxFee()));
        }
    }

    /**
     * Shows the fee minus the favor amount. For example, a fee of 5000 with a favor of 300 shows
     * 4700. A fee that is not above the favor, or text that cannot be parsed (treated as 0), shows
     * "--". The whole block is hidden when there is no favor.
     */
    void updateFavorInfo() {
        Favor favor = CustomApplication.getInstance().getFavor(certType);
        if(favor != null) {
            myFeedbackFeeMsg.setVisibility(View.VISIBLE);
            String feeStr = myFeedbackFee.getText().toString();
            int feeVal = 0;
            try {
                feeVal = Integer.parseInt(feeStr);
            } catch (Exception e) {
            }
            myFeedbackFavor.setText(String.valueOf(favor.getFavor()));
            if(feeVal > favor.getFavor()) {
                myFeedbackRealFee.setText(String.valueOf(feeVal - favor.getFavor()));
            } else {
                myFeedbackRealFee.setText("--");
            }
        } else {
            myFeedbackFeeMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the three extras that onCreate reads into the intent and launches the screen from the
     * given context.
     */
    public static void start(Context context, long queryId, int point, int certType) {
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        intent.putExtra(POINT_EXTRA, point);
        intent.putExtra(QUERY_ID_EXTRA, queryId);
        intent.putExtra(CERT_TYPE_EXTRA, certType);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies no enter animation and the fade_out exit animation each time this screen closes.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
