/*
 * Dismisses its dialog on any message, whatever its what value, and prints a failure instead of
 * rethrowing it.
 */
package cn.branonex.coach.dialog;

import android.os.Handler;
import android.os.Message;

class VoiceAlertHandler extends Handler {

	final VoiceAlertDialog owner;

	VoiceAlertHandler(VoiceAlertDialog dialog) {
		owner = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			owner.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
