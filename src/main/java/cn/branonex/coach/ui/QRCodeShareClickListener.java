/*
 * On tap, shares a screenshot of QRCodeActivity's code view. It tells the user sharing is
 * starting, saves the view to an image file through ScreenCapture, wraps the path in a
 * ShareContent and opens the activity's share helper with it.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.R;
import cn.branonex.coach.share.ShareContent;
import cn.branonex.coach.utils.ScreenCapture;
import cn.branonex.coach.utils.ToastUtils;

import com.dratetia.share.model.ShareMessage;

class QRCodeShareClickListener implements View.OnClickListener {
    final QRCodeActivity activity;

    QRCodeShareClickListener(QRCodeActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.showToast(this.activity.getString(R.string.get_ready_to_share));
        // The share helper must exist before show() is called below.
        this.activity.ensureShareHelper();
        ShareMessage shareMessage = new ShareMessage();
        // The picture is taken from the view with id code_share_view, so it shows whatever that
        // view displays at tap time.
        shareMessage.setImagePath(ScreenCapture.saveShareImage(this.activity.findViewById(R.id.code_share_view)));
        ShareContent shareContent = new ShareContent(shareMessage);
        this.activity.shareHelper.show(null, null, null, null, shareContent, null, null);
        com.umeng.a.g.b(this.activity, "200_share_code", "招生二维码");
    }
}
