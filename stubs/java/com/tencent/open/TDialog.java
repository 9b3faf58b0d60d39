// Stand-in for the QQ open SDK (com.tencent.open.TDialog, not served by any registry): QQ's web
// dialog. The QQ web pages are not rebuilt; the dialog is empty and reports a cancel when closed.
package com.tencent.open;

import android.app.Activity;
import android.app.Dialog;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class TDialog extends Dialog {

	public TDialog(Activity activity, String action, String url, final IUiListener listener, QQToken token) {
		super(activity);
		setOnCancelListener(d -> {
			if (listener != null) listener.onCancel();
		});
	}
}
