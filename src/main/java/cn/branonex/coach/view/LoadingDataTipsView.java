/*
 * Centered overlay that shows a loading animation and, after the animation has faded away, an
 * alert with a message, a network-error notice, or nothing. The show methods record a state and
 * hide the LoadingView; that view calls onGoneEnd when its fade ends, and only then is the alert
 * filled in for the recorded state. An alert therefore appears after the fade has finished, not
 * when showAlert or showNetworkError is called.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.coach.R;

/**
 * 网络异常，无数据动画提示
 *
 */
public class LoadingDataTipsView extends FrameLayout implements LoadingView.GoneEndListener {
	
	/**
	 * These values are stored in state and read in onGoneEnd to decide what to show after the
	 * fade.
	 */
	public interface Type{
		public static final int NONE = 0;
		public static final int ALERT = 1;
		public static final int NETWORK_ERROR = 2;
		public static final int LOADING = 3;
	}
	
	View contentView;

	/**
	 * loading 动画
	 */
	private LoadingView loadingView;
	
	/**
	 * alerm 图标，网络异常图标
	 */
	ImageView alertImage;
	
	TextView alertContent;
	
	View alertLayout;
	
	/**
	 * 　动画完毕后当前状态
	 */
	int state;
	
	String tipText;
	
	public LoadingDataTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingDataTipsView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化 view
	 */
	private void initView(Context context) {
		// It is inflated without attaching so that it can be added below with centered layout
		// params.
		contentView = LayoutInflater.from(context).inflate(R.layout.widget_loading_data_tip, this, false);
		alertLayout=contentView.findViewById(R.id.alert_layout);
		alertImage=(ImageView) contentView.findViewById(R.id.alert_img);
		alertContent=(TextView) contentView.findViewById(R.id.alert_content);
		loadingView=(LoadingView) contentView.findViewById(R.id.loading_view);
		
		FrameLayout.LayoutParams contentLayoutParams=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayoutParams.gravity=Gravity.CENTER;
		addView(contentView, contentLayoutParams);
		// The end of the loading view's fade drives onGoneEnd.
		loadingView.setGoneEndListener(this);
	}
	
	/**
	 * 初始化
	 */
	public void reset(){
		// With state NONE, the fade end that follows hides the whole overlay in onGoneEnd.
		state=Type.NONE;
		loadingView.setVisibility(View.GONE);
		alertLayout.setVisibility(View.GONE);
		
	}
	
	/**
	 * 显示loading
	 */
	public void showLoading(){
		state=Type.LOADING;
		setVisibility(View.VISIBLE);
		alertLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示alert
	 */
	public void showAlert(String tip){
		state=Type.ALERT;
		setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		// The tip is shown only later in onGoneEnd; a null tip is shown as empty text.
		tipText=tip;
	}
	
	/**
	 * 显示网路异常
	 */
	public void showNetworkError(){
		state=Type.NETWORK_ERROR;
		setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onGoneEnd() {
		// For example, showAlert("x") sets ALERT, and when the fade ends the history icon appears
		// with the text "x".
		if (state == Type.ALERT) {
			alertLayout.setVisibility(View.VISIBLE);
			alertImage.setImageResource(R.drawable.alert_history);
			alertContent.setText(tipText == null ? "" : tipText);
		}else if(state==Type.NETWORK_ERROR){
			alertLayout.setVisibility(View.VISIBLE);
			alertContent.setText("网络异常");
			alertImage.setImageResource(R.drawable.alert_wifi);
		}else if(state==Type.NONE){
			setVisibility(View.GONE);
		}
		
	}
}
