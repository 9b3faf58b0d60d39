/*
 * Shows a centered frame-by-frame loading image that fades out before it is hidden.
 * setVisibility(VISIBLE) restarts the frames at once; any other value starts a fade, and the
 * hidden state is applied in onAnimationEnd, which then stops the frames and notifies the
 * GoneEndListener. pendingVisibility carries the requested value from setVisibility to
 * onAnimationEnd.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.branonex.coach.R;

public class LoadingView extends FrameLayout implements Animation.AnimationListener{

	ImageView imageView;
	
	AnimationDrawable loadingAnimation;
	
	Animation fadeOutAnimation;
	
	/**
	 * This starts at 0, which equals VISIBLE, so a fade end before any hide request does nothing.
	 */
	int pendingVisibility;
	
	public LoadingView(Context context) {
		super(context);
		setup();
	}
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}
	
	void setup(){
		imageView=new ImageView(getContext());
		LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.CENTER;
		addView(imageView, layoutParams);
		imageView.setImageResource(R.drawable.loading_anim);
		Drawable animDrawable=imageView.getDrawable();
		// If the drawable is not an AnimationDrawable, loadingAnimation stays null and
		// setVisibility hides at once, with no fade and no GoneEndListener call.
		if (animDrawable ==null||!(animDrawable instanceof AnimationDrawable)) {
			
		}else{
			loadingAnimation=(AnimationDrawable) animDrawable;
		}
		// The fade length of 500 ms set next overrides the duration in the resource.
		fadeOutAnimation=AnimationUtils.loadAnimation(getContext(), R.anim.loading_fade_out);
		//增加隐藏的动画
		fadeOutAnimation.setDuration(500);
		fadeOutAnimation.setAnimationListener(this);
		
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only after inflation from XML; a view created in code starts its
		// frames at its first setVisibility(VISIBLE).
		if (loadingAnimation!=null) {
			loadingAnimation.start();
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		if (loadingAnimation == null) {
			 super.setVisibility(visibility);
		}else{
			if (visibility == VISIBLE) {
				// A fade still running then ends without hiding the view again.
				pendingVisibility=visibility;
				loadingAnimation.start();
				super.setVisibility(visibility);
			}else{
				// Applied in onAnimationEnd; the view stays visible until then. A second call
				// during the fade replaces the pending value. A view not shown draws no fade, which
				// then would never end, so it is ended at once.
				pendingVisibility=visibility;
				if (isShown()) {
					imageView.startAnimation(fadeOutAnimation);
				} else {
					onAnimationEnd(fadeOutAnimation);
				}
			}
			
		}
	}

	public interface GoneEndListener {
		public void onGoneEnd();
	}

	/**
	 * This public field is the same one the setter below assigns.
	 */
	public GoneEndListener goneEndListener;

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// VISIBLE here means a show came in after the hide, so this fade end is ignored.
		if (pendingVisibility == VISIBLE) {
			return;
		}
		clearAnimation();
		loadingAnimation.stop();
		// This calls super to skip the fade logic in the override, which would otherwise start
		// another fade.
		super.setVisibility(pendingVisibility);
		if (goneEndListener != null) {
			goneEndListener.onGoneEnd();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (loadingAnimation != null) {
			// The frame animation is stopped when the view leaves the window.
			loadingAnimation.stop();
		}
		clearAnimation();
	}
	
	public void setGoneEndListener(GoneEndListener goneEndListener) {
		this.goneEndListener = goneEndListener;
	}
}
