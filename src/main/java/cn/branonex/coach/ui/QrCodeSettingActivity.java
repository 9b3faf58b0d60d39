/*
 * Lets the user pick a cert type from a grid, fill in fee, boarding time, pickup mode and a
 * description, and request a recruit QR code for that type. Certs and per-type favors come from
 * CustomApplication's cache when present; otherwise network requests are queued. The grid's
 * selected position decides the cert type used for the fee hint, the favor and real-fee display,
 * and which saved form values are shown. Form values are written to user prefs per cert type when
 * a QR request is sent, and read back whenever that type is selected.
 */
package cn.branonex.coach.ui;

import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.CertGridAdapter;
import cn.branonex.coach.api.RequestHelper;
import cn.branonex.coach.config.ConfigKeys;
import cn.branonex.coach.model.AutoFeedbackItem;
import cn.branonex.coach.model.Favor;
import cn.branonex.coach.model.json.QrCodeResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;

public class QrCodeSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, IListDialogListener {

    @Bind(R.id.qrcode_setting_grid)
    GridView qrcodeSettingGrid;
    @Bind(R.id.qrcode_setting_fee)
    EditText qrcodeSettingFee;
    @Bind(R.id.qrcode_setting_onboard)
    EditText qrcodeSettingOnboard;
    @Bind(R.id.qrcode_setting_pickup_text)
    TextView qrcodeSettingPickupText;
    @Bind(R.id.qrcode_setting_pickup)
    LinearLayout qrcodeSettingPickup;
    @Bind(R.id.qrcode_setting_desc)
    EditText qrcodeSettingDesc;
    @Bind(R.id.qrcode_setting_open)
    Button qrcodeSettingOpen;

    private static final String TAG_CERTS = "get certs";

    /**
     * Holds the cert items; its selected position is the source of every cert-type lookup in this
     * class.
     */
    CertGridAdapter certAdapter;

    @Bind(R.id.swipe_refresh_layout)
    FixedSwipeRefreshLayout swipeRefreshLayout;

    private static final String TAG_FAVORS = "get favors";
    @Bind(R.id.qrcode_setting_favor)
    TextView qrcodeSettingFavor;
    @Bind(R.id.qrcode_setting_real_fee)
    TextView qrcodeSettingRealFee;
    @Bind(R.id.qrcode_setting_fee_msg)
    LinearLayout qrcodeSettingFeeMsg;
    /**
     * Kept so that a new QR request can cancel the previous one, leaving at most one pending.
     */
    ObjectRequest<QrCodeResponse> qrCodeRequest;
    private static final String TAG_AUTO_FEEDBACKS = "get auto feedbacks";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_setting);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("请先输入招生信息");
        // The adapter starts with null items and is filled either here from the cache or later
        // through requestCerts.
        certAdapter = new CertGridAdapter(this, null);
        qrcodeSettingGrid.setAdapter(certAdapter);
        qrcodeSettingGrid.setOnItemClickListener(this);
        qrcodeSettingFee.requestFocus();
        // The watcher is given this activity and is attached after the fee field takes focus.
        qrcodeSettingFee.addTextChangedListener(new QrCodeFeeTextWatcher(this));
        // Cached certs skip the network: the grid is filled at once and the favor for the selected
        // type is requested only if it is not cached either.
        if (CustomApplication.getInstance().getCerts() == null){
            requestCerts();
        }else{
            certAdapter.setItems(CustomApplication.getInstance().getCerts());
            certAdapter.notifyDataSetChanged();
            updateFeeHint();
            if (CustomApplication.getInstance().getFavor(getSelectedCertType()) == null){
                requestFavors();
            }else {
                updateFavorDisplay();
            }
            // Loading the saved values last lets them overwrite whatever the fee field held.
            loadSavedSettings(getSelectedCertType());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        certAdapter.setSelectedPosition(position);
        certAdapter.notifyDataSetChanged();
        updateFavorDisplay();
        updateFeeHint();
        // The cert type is read from the clicked item itself, which is the item just made the
        // selected one.
        loadSavedSettings(certAdapter.getItem(position).getCertType());
    }

    /**
     * Identifies the pickup list dialog in onListItemSelected; other request codes are ignored
     * there.
     */
    private static final int REQUEST_CODE_PICKUP = 222;
    /**
     * 0 means nothing chosen, which is also the default loadSavedSettings reads for a cert type
     * never saved; 1 to 3 match the dialog's three entries in order.
     */
    private int pickupType;
    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if (requestCode == REQUEST_CODE_PICKUP){
            // list positions 0..2 map to pickup types 1..3
            pickupType = number + 1;
            updatePickupText();
        }
    }

    @OnClick (R.id.qrcode_setting_pickup)
    void onPickupClick(){
        // The array order must stay in step with updatePickupText, since a list index plus one
        // becomes pickupType.
        ListDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setItems(new String[]{"教练接送", "班车接送", "自行前往"})
                .setRequestCode(REQUEST_CODE_PICKUP)
                .show();
    }

    /**
     * Any value outside 1 to 3, including 0, shows the prompt text in the gray colour instead of
     * the dark one.
     */
    void updatePickupText(){
        qrcodeSettingPickupText.setTextColor(getResources().getColor(R.color.font_dark));
        if (pickupType == 1){
            qrcodeSettingPickupText.setText("教练接送");
        }else if (pickupType == 2){
            qrcodeSettingPickupText.setText("班车接送");
        }else if (pickupType == 3){
            qrcodeSettingPickupText.setText("自行前往");
        }else {
            qrcodeSettingPickupText.setText("请选择");
            qrcodeSettingPickupText.setTextColor(getResources().getColor(R.color.font_gray_dark));
        }
    }

    void requestCerts(){
        RequestHelper.addRequest(
                RequestHelper.getCerts(CachePolicy.NETWORK_ELSE_CACHE, new CertsResponseListener(this)), TAG_CERTS
        );
    }

    /**
     * The empty-view text is shown only while the adapter has no cert items.
     */
    void showEmptyCertTip(){
        setEmptyViewText(certAdapter.getCount() == 0, "获取驾照类型失败");
    }

    @OnClick(R.id.qrcode_setting_open)
    void generateQrCode(View view){
        // True when the QR button was clicked. Only in that case are the two format toasts below
        // shown, and the form is then not sent.
        boolean fromOpenButton = view.getId() == R.id.qrcode_setting_open;
        String feeString = qrcodeSettingFee.getText().toString().trim();
        String onBoardTimeString = qrcodeSettingOnboard.getText().toString().trim();
        // Checks run in this order, each stopping at the first failure: empty fee, empty boarding
        // time, then a pickup type other than 1, 2 or 3.
        if (TextUtils.isEmpty(feeString)){
            ToastUtils.showToast("请输入学车费用");
        }else if (TextUtils.isEmpty(onBoardTimeString)){
            ToastUtils.showToast("请输入上车时间");
        }else if (pickupType == 3 || pickupType == 1 || pickupType == 2){
            // If the text does not parse, the format toast is shown and nothing is sent or saved.
            // The same holds for onBoardTime.
            int fee = 0;
            try{
                 fee = Integer.parseInt(feeString);
            }catch (Exception e){
                // When fromOpenButton is false, a parse failure only leaves fee at 0 and the
                // method goes on.
                if (fromOpenButton){
                    ToastUtils.showToast("学车费用格式不正确");
                    return;
                }
            }
            int onBoardTime = 0;
            try{
                onBoardTime = Integer.parseInt(onBoardTimeString);
            }catch (Exception e){
                if (fromOpenButton){
                    ToastUtils.showToast("上车时间格式不正确");
                    return;
                }
            }
            String desc = qrcodeSettingDesc.getText().toString();
            // The request is built and sent only when a cert item is selected; otherwise the
            // method ends with no message.
            if (certAdapter != null && certAdapter.getItem(certAdapter.getSelectedPosition()) != null){
                int certType = certAdapter.getItem(certAdapter.getSelectedPosition()).getCertType();
                String certName = certAdapter.getItem(certAdapter.getSelectedPosition()).getCertName();
                if (qrCodeRequest != null){
                    qrCodeRequest.cancel();
                }
                // Carries the parsed numbers, for example fee "3000" becomes 3000, together with
                // the selected cert type and the raw description text.
                qrCodeRequest = RequestHelper.getRecruitQrCode(certType, fee, onBoardTime, pickupType, desc, new QrCodeResponseListener(this, certName));
                showLoading();
                RequestHelper.addRequest(qrCodeRequest, "recruit qr code ");
                // Saves the raw field text right after queueing, not the parsed numbers, and does
                // not wait for a response.
                saveSettings(certType);
            }
        }else {
            ToastUtils.showToast("请选择接送方式");
        }
    }

    void requestFavors(){
        RequestHelper.addRequest(RequestHelper.getFavors(CachePolicy.NETWORK_ELSE_CACHE, new FavorsResponseListener(this)), TAG_FAVORS);
    }

    void updateFeeHint(){
        // Shows a "min-max" hint, for example 2000-5000, only when the selected type has an item
        // whose fee limits are valid; otherwise the hint is left unchanged.
        AutoFeedbackItem item = CustomApplication.getInstance().getAutoFeedbackItem(certAdapter.getItem(certAdapter.getSelectedPosition()).getCertType());
        if (item != null && item.isFeedLimitValid()){
            qrcodeSettingFee.setHint(String.format("%s-%s", item.getMinFee(), item.getMaxFee()));
        }
    }

    int getSelectedCertType(){
        AutoFeedbackItem item = certAdapter.getItem(certAdapter.getSelectedPosition());
        // Falls back to cert type 1 when there is no item at the selected position.
        return item != null ? item.getCertType() : 1;
    }

    void updateFavorDisplay(){
        // With no favor for the type, the whole fee message row is hidden.
        Favor favor = CustomApplication.getInstance().getFavor(getSelectedCertType());
        if (favor != null){
            qrcodeSettingFeeMsg.setVisibility(View.VISIBLE);
            String currentFeeString = qrcodeSettingFee.getText().toString();
            int currentFee = 0;
            // Non-numeric or empty fee text leaves currentFee at 0.
            try {
                currentFee = Integer.parseInt(currentFeeString);
            }catch (Exception e){}
            qrcodeSettingFavor.setText(String.valueOf(favor.getFavor()));
            // Example: fee 3000 and favor 200 show 2800; fee 150 and favor 200 show "--".
            if (currentFee > favor.getFavor()){
                qrcodeSettingRealFee.setText(String.valueOf(currentFee - favor.getFavor()));
            }else {
                qrcodeSettingRealFee.setText("--");
            }
        }else {
            qrcodeSettingFeeMsg.setVisibility(View.GONE);
        }
    }

    void loadSavedSettings(int certType){
        // Keys are the base key with the cert type appended, so each type keeps its own values; a
        // key never saved yields null text.
        String fee = PrefsFactory.getUserPrefs().getString(ConfigKeys.KEY_QR_FEE + certType, null);
        String onboard = PrefsFactory.getUserPrefs().getString(ConfigKeys.KEY_QR_ONBOARD + certType, null);
        String desc = PrefsFactory.getUserPrefs().getString(ConfigKeys.KEY_QR_DESC + certType, null);
        int pickup = PrefsFactory.getUserPrefs().getInt(ConfigKeys.KEY_QR_PICKUP + certType, 0);
        qrcodeSettingFee.setText(fee);
        qrcodeSettingOnboard.setText(onboard);
        qrcodeSettingDesc.setText(desc);
        // The pickup label is refreshed from the loaded value, showing the prompt when it is 0.
        pickupType = pickup;
        updatePickupText();
    }

    void saveSettings(int certType){
        String fee = qrcodeSettingFee.getText().toString();
        String onboard = qrcodeSettingOnboard.getText().toString();
        int pickup = pickupType;
        String desc = qrcodeSettingDesc.getText().toString();
        // Stored under the same per-type keys that loadSavedSettings reads.
        PrefsFactory.getUserPrefs().putString(ConfigKeys.KEY_QR_FEE + certType, fee);
        PrefsFactory.getUserPrefs().putString(ConfigKeys.KEY_QR_ONBOARD + certType, onboard);
        PrefsFactory.getUserPrefs().putString(ConfigKeys.KEY_QR_DESC + certType, desc);
        PrefsFactory.getUserPrefs().putInt(ConfigKeys.KEY_QR_PICKUP + certType, pickup);
    }
}
