/*
 * Builds a QQToken from the configured QQ app id and shows a TDialog for the jump page with it;
 * because a dialog is created and shown, this must run on a thread that has a looper.
 */
package com.dratetia.share.platform;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.TDialog;

/**
 * <p>
 * Title:
 * <p>
 * Description:qq认证对话框
 */
class QqAuthDialogRunnable implements Runnable {
    final QqShare share;

    QqAuthDialogRunnable(QqShare share) {
        this.share = share;
    }

    @Override
    public void run() {
        QQToken token = new QQToken(share.callback.getQqConfig().getAppId());
        TDialog dialog = new TDialog(share.activity, "", "http://openmobile.qq.com/oauth2.0/m_jump_by_version?", null, token);
        dialog.show();
    }
}
