/*
 * Handler callback that carries out TipsDialog's delayed closes: what 1 dismisses, what 2
 * dismisses and then calls the dialog's listener, and any other value is ignored.
 */
package cn.branonex.coach.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class TipsDialogHandler implements Handler.Callback {

	final TipsDialog dialog;
	
	TipsDialogHandler(TipsDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Stays false for a context that is not an Activity, so for such a context only null
		// blocks dismissal.
		boolean isFinishing = false;
		if(dialog.context instanceof Activity){
			isFinishing = ((Activity)dialog.context).isFinishing();
		}
		if(msg.what == 1){
			if(dialog.context != null && !isFinishing){
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
			}
		}else if(msg.what == 2){
			if(dialog.context != null && !isFinishing){
				try {
					dialog.dismiss();
				} catch (Exception e) {
				}
				// Runs even when dismiss threw, because the catch above swallows the exception.
				if(dialog.listener != null){
					dialog.listener.onDismissed();
				}
			}
		}
		return true;
	}

}
