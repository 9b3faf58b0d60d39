/*
 * Collects the real name, ID number and ID-card photo for identity certification and submits them
 * through CoachApi. Taps on the photo area open a two-item list dialog whose choice drives
 * PhotoTaker. PhotoTaker also receives every activity result, and its pick listener, built with
 * this activity, is set in onCreate. uploadPhoto sends a chosen file, and onDestroy cancels any
 * pending upload or certify request by tag.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.utils.PhotoTaker;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.ObjectRequest;
import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class CertifyActivity extends BaseActivity implements IListDialogListener {
    @Bind(R.id.certify_name)
    EditText certifyName;
    @Bind(R.id.certify_id)
    EditText certifyId;
    @Bind(R.id.certify_photo)
    SimpleDraweeView certifyPhoto;
    @Bind(R.id.certify_go)
    Button certifyGo;

    @Bind(R.id.certify_photo_mask)
    ImageView certifyPhotoMask;
    @Bind(R.id.certify_photo_container)
    FrameLayout certifyPhotoContainer;

    /**
     * Created in onCreate; onActivityResult forwards every result to it, so it must exist before
     * any result arrives.
     */
    PhotoTaker photoPicker;

    /**
     * Must be non-empty before onSubmitClicked will send the certify request.
     */
    String photoPath;
    private static final int REQUEST_PHOTO_DIALOG = 78;
    static final String UPLOAD_PHOTO_TAG = "upload photo";
    static final String CERTIFY_INFO_TAG = "certify info";

    /**
     * Kept so that a new upload can cancel the previous one.
     */
    ObjectRequest uploadRequest;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CertifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);

        setTitle("实名认证");

        photoPicker = new PhotoTaker(this);
        photoPicker.setPickListener(new CertifyPhotoPickListener(this));
    }

    @OnClick({R.id.certify_photo, R.id.certify_photo_mask, R.id.certify_photo_container})
    void onPhotoClicked() {
        ListDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setItems(new String[]{"拍照", "从相册选取"})
                .setRequestCode(REQUEST_PHOTO_DIALOG)
                .show();
    }

    /**
     * Only answers the dialog opened with REQUEST_PHOTO_DIALOG. Item 0 takes a photo, item 1 picks
     * from the album, and any other index does nothing.
     */
    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if (requestCode == REQUEST_PHOTO_DIALOG) {
            if (number == 0) {
                photoPicker.takePhoto();
            } else if (number == 1) {
                photoPicker.pickPhoto();
            }
        }
    }

    @OnClick(R.id.certify_go)
    void onSubmitClicked() {
        String name = certifyName.getText().toString().trim();
        String id = certifyId.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastWithView("请填写真实姓名");
        } else if (TextUtils.isEmpty(id)) {
            ToastUtils.showToastWithView("请输入身份证号码");
        } else if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.showToastWithView("请上传身份证正面照");
        } else {
            CoachApi.addRequest(CoachApi.certify(name, id, photoPath, new CertifyResponseListener
                    (this)), CERTIFY_INFO_TAG);

        }
    }

    void uploadPhoto(File photoFile) {
        try {

            // Cancelling the previous request first means only the latest photo upload is left to
            // report back.
            if (uploadRequest != null) {
                uploadRequest.cancel();
            }

            uploadRequest = CoachApi.uploadIdPhoto(photoFile, "temp", 5, new
                    CertifyUploadListener(this)
            );
            CoachApi.addRequest(uploadRequest, UPLOAD_PHOTO_TAG);
            showLoading();
        } catch (Exception e) {
            ToastUtils.showToast("上传失败");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags used by this screen are cancelled, so no pending request is left running for a
        // destroyed activity.
        CoachApi.getClient().cancelPendingRequests(UPLOAD_PHOTO_TAG);
        CoachApi.getClient().cancelPendingRequests(CERTIFY_INFO_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }
}
