/*
 * On the main thread, hands the parsed token bundle to the dialog's listener and then dismisses
 * the dialog; with no listener it does nothing and the dialog stays open.
 */
package com.dratetia.share.platform;

import android.os.Bundle;

class TokenSuccessCallback implements Runnable {
    final Bundle bundle;

    final TokenFetchTask task;

    TokenSuccessCallback(final TokenFetchTask task, final Bundle bundle) {
        this.task = task;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (task.client.dialog.listener != null) {
            task.client.dialog.listener.a(bundle);
            task.client.dialog.dismiss();
        }
    }
}
