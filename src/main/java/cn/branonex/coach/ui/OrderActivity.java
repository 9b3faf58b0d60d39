/*
 * Shows one order's details, loaded by the id passed in the starting intent, and lets the user act
 * on it. onCreate reads the id, hides the content and calls loadOrder, which pull-to-refresh also
 * calls. loadOrder posts OrderRefreshRunnable to the refresh layout and queues a detail request
 * handled by OrderLoadListener. showOrder renders everything from the shared order field and does
 * nothing while it is null; the click handlers and dialog callback check the same field. The fail
 * button opens a confirm dialog whose positive answer queues setOrderFailed, and an order_success
 * local broadcast for the same id sets status 1 and redraws.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Order;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.amap.api.maps.model.LatLng;
import com.android.volley.extend.CachePolicy;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener, ISimpleDialogListener {

    /**
     * Tags the sign-failed confirm dialog so onPositiveButtonClicked can tell its answer apart
     * from other dialogs.
     */
    private static final int REQUEST_CODE_SIGN_FAILED = 24;
    private static final int REQUEST_CODE_OTHER = 25;

    /**
     * Key under which start passes the order id; onCreate reads it back with a default of 0.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    @Bind(R.id.swipe_refresh_layout)
    FixedSwipeRefreshLayout swipeRefreshLayout;

    // 通用
    @Bind(R.id.order_no)
    TextView orderNo;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.order_time)
    TextView orderTime;

    // 预约详情
    @Bind(R.id.order_q_avatar)
    SimpleDraweeView orderQAvatar;
    @Bind(R.id.order_q__name)
    TextView orderQName;
    @Bind(R.id.order_q__age)
    TextView orderQAge;
    @Bind(R.id.order_q_cert)
    TextView orderQCert;
    @Bind(R.id.order_q_phone)
    ImageButton orderQPhone;
    @Bind(R.id.order_q_add)
    TextView orderQAdd;
    @Bind(R.id.order_q_desc)
    TextView orderQDesc;
    @Bind(R.id.quote_desc_container)
    LinearLayout quoteDescContainer;
    @Bind(R.id.order_q_time)
    TextView orderQTime;

    // 预约单
    @Bind(R.id.order_f_price)
    TextView orderFPrice;
    @Bind(R.id.order_f_price_favor)
    TextView orderFPriceFavor;
    @Bind(R.id.order_f_price_favor_layout)
    LinearLayout orderFPriceFavorLayout;
    @Bind(R.id.order_f_price_real)
    TextView orderFPriceReal;
    @Bind(R.id.order_f_onboard_time)
    TextView orderFOnboardTime;
    @Bind(R.id.order_f_pickup)
    TextView orderFPickup;
    @Bind(R.id.order_f_desc)
    TextView orderFDesc;
    @Bind(R.id.order_f_desc_container)
    LinearLayout quoteFDescContainer;
    @Bind(R.id.order_f_time)
    TextView orderFTime;

    @Bind(R.id.order_fail)
    Button orderFail;
    @Bind(R.id.order_prize)
    LinearLayout orderPrize;
    @Bind(R.id.order_success)
    FrameLayout orderSuccess;
    @Bind(R.id.order_operation)
    LinearLayout orderOperation;

    @Bind(R.id.order_root)
    View orderRoot;

    long orderId;
    /**
     * Null until an order arrives; showOrder, the click handlers, the dialog callback and the
     * broadcast handler all check it first, so they do nothing before that.
     */
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.order_detail);

        // A missing extra yields 0, which is still used for the request in loadOrder.
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);

        // Content stays hidden until the first load ends, failed or not; the operation bar until
        // showOrder has an order.
        orderRoot.setVisibility(View.GONE);
        orderOperation.setVisibility(View.GONE);
        // Pulling to refresh reruns loadOrder through onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        loadOrder();
    }

    @Override
    public void onRefresh() {
        loadOrder();
    }

    @OnClick(R.id.order_q_add)
    void onAddressClick() {
        // Both the order and its requirement must exist; the map then opens at the requirement's
        // lat/lng with its address.
        if (order != null && order.getRequirement() != null) {
            MapActivity.start(OrderActivity.this, new LatLng(order.getRequirement().getLat(), order.getRequirement().getLng()), order.getRequirement().getAddress());
        }
    }

    @OnClick(R.id.order_q_phone)
    void onPhoneClick() {
        if (order != null && order.getRequirement() != null) {
            BrowserUtils.callPhone(this, order.getRequirement().getTel());
            com.umeng.a.g.b(this, "call", "订单详情");
        }
    }

    @OnClick(R.id.order_fail)
    void onFailClick() {
        if (order != null) {
            // Only shows the dialog; the order is marked failed in onPositiveButtonClicked when
            // the answer comes back with REQUEST_CODE_SIGN_FAILED.
            SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                    .setMessage(R.string.sign_failed_msg)
                    .setPositiveButtonText(R.string.ok)
                    .setNegativeButtonText(R.string.cancel)
                    .setRequestCode(REQUEST_CODE_SIGN_FAILED)
                    .show();
        }
    }

    @OnClick(R.id.order_success)
    void onSuccessClick() {
        if (order != null) {
            // Hands the whole order to the sign screen; this activity redraws with status 1 only
            // when a matching order_success broadcast arrives.
            CodeSignActivity.launch(this, order);
        }
    }

    private void loadOrder() {
        // Posted rather than run at once, so it runs later from the layout's message queue, even
        // when called from onCreate.
        swipeRefreshLayout.post(new OrderRefreshRunnable(this));

        // The cache policy carries a validity of 60 * 1000L = 60000 ms, one minute. The last
        // argument is a label; for example, id 42 gives "fetch feedback detail: 42".
        CoachApi.addRequest(CoachApi.getOrderDetail(orderId, CachePolicy.NETWORK_ELSE_CACHE.withValidityTime(60 * 1000L), new OrderLoadListener(this)), "fetch feedback detail: "
                + orderId);
    }

    /**
     * Returns before showing the content when no order is set, so the root stays hidden.
     */
    final void showOrder() {
        if (order == null) {
            return;
        }

        orderRoot.setVisibility(View.VISIBLE);

        orderNo.setText(order.getNo());
        orderStatus.setText(order.getStatusString());
        // The value is treated as seconds and multiplied by 1000L into milliseconds; the long
        // literal keeps the product from overflowing int, so 1500000000 becomes 1500000000000.
        orderTime.setText(DateTimeUtils.formatDateTime(order.getCtime() * 1000L));

        // 约单详情
        if (order.getRequirement() != null) {
            orderQAvatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, order.getRequirement().getAvatar())));
            orderQName.setText(order.getRequirement().getName());
            // Only a positive age is shown; for example, 25 becomes 25 followed by the age_unit
            // string, and 0 or less clears the text.
            if (order.getRequirement().getAge() > 0) {
                orderQAge.setText(order.getRequirement().getAge() + context.getString(R.string.age_unit));
            } else {
                orderQAge.setText(null);
            }
            // If the requirement is neither male nor female, any icon set by an earlier call
            // stays.
            if (order.getRequirement().isMale()) {
                orderQAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
            } else if (order.getRequirement().isFemale()) {
                orderQAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
            }
            orderQCert.setText(order.getRequirement().getCertName());
            orderQAdd.setText(order.getRequirement().getAddress());
            // A null or empty remark hides the container; otherwise only the text is set.
            if (TextUtils.isEmpty(order.getRequirement().getRemark())) {
                quoteDescContainer.setVisibility(View.GONE);
            } else {
                orderQDesc.setText(order.getRequirement().getRemark());
            }
        }
        // Runs even when the requirement is null.
        orderQTime.setText(DateTimeUtils.formatDateTime(order.getQueryTime() * 1000L));

        // 预约单
        orderFPrice.setText(order.getFee() + "元");
        if (order.getFavor() > 0) {
            orderFPriceFavor.setText(order.getFavor() + "元");
            // The subtraction is evaluated before the string concatenation, so a fee of 3000 and a
            // favor of 200 give "2800元".
            orderFPriceReal.setText(order.getFee() - order.getFavor() + "元");
            orderFPriceFavorLayout.setVisibility(View.VISIBLE);
        } else {
            // With no discount the whole favor row is hidden and only the fee line shows.
            orderFPriceFavorLayout.setVisibility(View.GONE);
        }
        // For example, onboard 7 gives "7天内".
        orderFOnboardTime.setText(String.format("%s天内", order.getOnboard()));
        if (TextUtils.isEmpty(order.getRemark())) {
            quoteFDescContainer.setVisibility(View.GONE);
        } else {
            orderFDesc.setText(order.getRemark());
        }
        // Pickup types 1-3 set a label; any other value leaves the previous text.
        if (order.getPickupType() == 3) {
            orderFPickup.setText("自行前往");
        } else if (order.getPickupType() == 1) {
            orderFPickup.setText("教练接送");
        } else if (order.getPickupType() == 2) {
            orderFPickup.setText("班车接送");
        }
        // Written again unconditionally, so an empty remark still becomes the text even though its
        // container is hidden.
        orderFDesc.setText(order.getRemark());
        orderFTime.setText(DateTimeUtils.formatDateTime(order.getFtime() * 1000L));

        // 操作栏状态
        if (order.getStatus() == 0) {
            orderOperation.setVisibility(View.VISIBLE);
        } else {
            orderOperation.setVisibility(View.GONE);
        }

        // Set on every render, and each call replaces the previous listener.
        orderQAvatar.setOnClickListener(new OrderAvatarClickListener(this));

        // 奖励
        orderPrize.setVisibility(order.isHasTip() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Answers with other request codes are ignored; showLoading follows once the request is
        // queued, and OrderCancelListener gets the result.
        if (requestCode == REQUEST_CODE_SIGN_FAILED && order != null) {
            CoachApi.addRequest(CoachApi.setOrderFailed(order.getId(), new OrderCancelListener(this)), "set order failed: " + order.getId());
            showLoading();
        }
    }

    /**
     * Neutral and negative answers need no action, and cancelling leaves the order unchanged.
     */
    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // Adds the order_success action that onLocalBroadcast handles.
        filter.addAction("cn.branonex.coach.order_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        super.onLocalBroadcast(intent);
        // Broadcasts that arrive before an order is loaded are dropped.
        if (this.order != null && intent != null) {
            String action = intent.getAction();
            if ("cn.branonex.coach.order_success".equals(action)) {
                Order order = intent.getParcelableExtra("order");
                // Only a broadcast carrying the same order id updates this screen; others are
                // ignored.
                if (order != null && (order.getId() == this.order.getId())) {
                    // Only the local copy changes to status 1, and no request is made before
                    // redrawing.
                    this.order.setStatus(1);
                    showOrder();
                }
            }
        }
    }

    /**
     * Puts the id under EXTRA_ORDER_ID, which onCreate reads.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

}
