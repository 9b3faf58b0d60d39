/*
 * A short-lived status dialog that shows a loading, success, failure, network-error or icon
 * message and then closes itself. Each show method switches between the icon view and the circular
 * progress view and sets the text. Every show method except showLoading then posts a delayed
 * message to a Handler whose callback is TipsDialogHandler. Message 1 only dismisses the dialog,
 * while message 2 dismisses it and then calls the OnDismissedListener set through setListener.
 * showLoading instead clears every queued message, so its spinner stays up until another show
 * method schedules a close.
 */
package cn.branonex.coach.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.view.CircularProgress;

public class TipsDialog extends Dialog{
	
	private ImageView iconView;
	private TextView messageView;
	CircularProgress progressBar;
	/**
	 * Created during field initialisation, before the constructor body runs, and with no Looper
	 * argument, so it binds to the Looper of the thread that constructs the dialog; that thread
	 * must have one. The callback reads context and listener from this dialog.
	 */
	private final Handler handler = new Handler(new TipsDialogHandler(this));
	
	/**
	 * Milliseconds between a result appearing and its queued dismissal, so each result stays
	 * visible for about one and a half seconds.
	 */
	private static final int DISMISS_DELAY = 1500;
	
	/**
	 * Package-private so TipsDialogHandler can check it; when it is an Activity that is finishing,
	 * queued dismissals are skipped.
	 */
	Context context;
	public TipsDialog(Context context, int theme) {
		super(context, theme);
		// TipsDialogHandler dismisses only while context is non-null.
		this.context = context;
		initViews();
	}

	public TipsDialog(Context context) {
		this(context, R.style.dialogTipsTheme);
	}
	
	/**
	 * Runs once from the constructor; every show method relies on these three views having been
	 * found in the layout.
	 */
	private void initViews(){
		setContentView(R.layout.widget_tips_dialog);
		iconView = (ImageView)findViewById(R.id.tip_img);
		messageView = (TextView)findViewById(R.id.loading_tips_tv);
		progressBar = (CircularProgress) findViewById(R.id.circle_progress);
	}
	/*
	 * 显示加载中对话框
	 */
	public void showLoading(String message){
		// A tip's dismissal still queued must not close the dialog while this work runs.
		handler.removeCallbacksAndMessages(null);
		iconView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.showSpinner();
		// A null message falls back to a fixed default loading text, whereas the result methods
		// below fall back to an empty string.
		messageView.setText(message == null ? "努力加载中":message);
		if(!isShowing()){
			show();
		}
		
	}
	/*
	 * 显示成功的对话框
	 */
	public void showSuccess(String message){
		// Updates the views and queues a dismissal but does not call show(), so the result is seen
		// only if the dialog is already showing.
		iconView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.showTickMode();
		messageView.setText(message == null ? "":message);
		scheduleDismiss();
	}
	/*
	 * 显示失败的对话框
	 */
	public void showFailure(String message){
		iconView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.showCrossMode();
		messageView.setText(message == null ? "":message);
		scheduleDismiss();
	}
	/*
	 * 显示网络中断(网络不给力（开小差））
	 */
	public void showNetworkError(){
		iconView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.startWarningAnimation();
		messageView.setText("网络不给力");
		scheduleDismiss();
	}
	
	/**
	 * Queues message 1, a plain dismissal, without clearing earlier ones, so when several are
	 * pending the first to arrive closes the dialog.
	 */
	public void scheduleDismiss(){
		handler.sendEmptyMessageDelayed(1, DISMISS_DELAY);
	}
	/*
	 * 显示带图标的对话框
	 */
	public void showIcon(String message,int resId){
		iconView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if(!isShowing()){
			show();
		}
		messageView.setText(message);
		iconView.setImageResource(resId);
		scheduleDismiss();
	}
	
	/**
	 * 显示定时消失的对话框
	 * 
	 */
	public void showTimed(String message, boolean notifyListener) {
		iconView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.showTickMode();
		messageView.setText(message == null ? "":message);
		// Message 2 makes the handler also call the listener after dismissing; message 1 only
		// dismisses.
		if (notifyListener){
			handler.sendEmptyMessageDelayed(2, DISMISS_DELAY);
		}else{
			handler.sendEmptyMessageDelayed(1, DISMISS_DELAY);
		}
	}
	
	public void showLoadingTimed(String message, boolean notifyListener){
		iconView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		if(!isShowing()){
			show();
		}
		progressBar.startWarningAnimation();
		messageView.setText(message == null ? "":message);
		if (notifyListener){
			handler.sendEmptyMessageDelayed(2, DISMISS_DELAY);
		}else{
			handler.sendEmptyMessageDelayed(1, DISMISS_DELAY);
		}
	}
	
	/**
	 * Read by TipsDialogHandler only for message 2; while it is null, nothing is notified.
	 */
	public OnDismissedListener listener;
	public void setListener(OnDismissedListener listener) {
		this.listener = listener;
	}
	
	public interface OnDismissedListener{
		void onDismissed();
	}

}
