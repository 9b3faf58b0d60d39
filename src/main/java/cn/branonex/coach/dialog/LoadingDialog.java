/*
 * Loading dialog built from an inflated layout that does not close on outside touches. Its title
 * view starts hidden.
 */
package cn.branonex.coach.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.branonex.coach.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogStyle);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.widget_dialog_loading, null);
		titleView = (TextView) contentView.findViewById(R.id.dialog_loading_title);
		setContentView(contentView);
		setCanceledOnTouchOutside(false);
		
		titleView.setVisibility(View.GONE);
	}

	TextView titleView;

	@Override
	public void setTitle(CharSequence title) {
		// Changes only the text, so the title stays GONE as the constructor left it.
		titleView.setText(title);
	}

}
