/*
 * Shows the signed-in user's recruit QR code with their avatar, name, school and certificate type,
 * plus a share button. onCreate reads the recruit URL and certificate name from getDataStore's
 * user and closes at once when the URL is empty, before any view is looked up. The other profile
 * fields come from PrefsFactory's user prefs. The ShareManager is created lazily by
 * ensureShareHelper and kept for reuse.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.share.ShareManager;
import cn.branonex.coach.utils.DensityUtils;
import cn.branonex.coach.utils.ImageUrlUtils;
import cn.branonex.coach.utils.QrCodeGenerator;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class QRCodeActivity extends BaseActivity {

    SimpleDraweeView avatarView;
    TextView nameView;
    TextView schoolView;
    TextView certView;
    ImageView qrCodeImage;
    ImageButton shareButton;

    ShareManager shareHelper;

    String recruitUrl;
    String certTypeName;

    public static void start(Context context) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle(R.string.recruit_code);

        // Read before the empty-URL check, so a user must already be stored when this screen
        // opens.
        UserInfo userInfo = getDataStore().getUser();
        recruitUrl = userInfo.getRecruitUrl();
        certTypeName = userInfo.getCertTypeName();

        // With no URL the screen closes and every view field stays null.
        if (TextUtils.isEmpty(recruitUrl)) {
            finish();
        } else {
            avatarView = (SimpleDraweeView) findViewById(R.id.code_avatar);
            nameView = (TextView) findViewById(R.id.code_name);
            schoolView = (TextView) findViewById(R.id.code_school);
            certView = (TextView) findViewById(R.id.code_cert);
            qrCodeImage = (ImageView) findViewById(R.id.code_img);
            shareButton = (ImageButton) findViewById(R.id.code_share);

            shareButton.setOnClickListener(new QRCodeShareClickListener(this));

            UserInfo profile = PrefsFactory.getUserPrefs().getUser();

            // appendSizeSuffix gets size 4, and parseUriOrNull turns an unparsable result into a
            // null URI instead of throwing.
            avatarView.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, profile.getAvatar())));
            nameView.setText(profile.getName());
            certView.setText(certTypeName);
            schoolView.setText(profile.getSchool());

            // The bitmap side is 240 dp converted to pixels, for example 480 px at density 2, and
            // it encodes the recruit URL.
            qrCodeImage.setImageBitmap(QrCodeGenerator.createQrCode(recruitUrl, DensityUtils.dpToPx(this, 240.0f)));
        }
    }

    /**
     * Builds the ShareManager on the first call only; later calls reuse it.
     */
    void ensureShareHelper() {
        if (shareHelper == null) {
            shareHelper = new ShareManager(this);
        }
    }
}
