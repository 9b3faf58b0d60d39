/*
 * Dialog showing a fixed voice-alert layout that closes itself 1500 ms after each show().
 */
package cn.branonex.coach.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.branonex.coach.R;

public class VoiceAlertDialog extends Dialog {
	
	private View contentView;
	
	public VoiceAlertDialog(Context context) {
		super(context, R.style.dialogTipsTheme);
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.widget_voice_alert_dialog, null);
		setContentView(contentView);
	}
	@Override
	public void show() {
		super.show();
		// A new VoiceAlertHandler built with no Looper argument binds to the calling thread's
		// Looper, so show() must run on a thread that has one; each call queues its own dismissal.
		VoiceAlertHandler handler = new VoiceAlertHandler(this);
		handler.sendEmptyMessageDelayed(1, 1500);
	}

}
