/*
 * Text view that passes touches on to its parent unless they land on a link.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class AutoLinkTextView extends TextView {
	public AutoLinkTextView(Context context) {
		super(context);
	}
	
	public AutoLinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoLinkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
     * 点击非超链接项可使单元格响应点击事件 
     * @param event               TouchEvent事件
     * @return true               点中超链接时返回true，不向上层View传递
     */
	@Override 
    public boolean onTouchEvent(MotionEvent event) {
    	// Super runs first so the normal text handling still sees the event. The result is then
    	// true only when a ClickableSpan overlaps the current selection, and false otherwise so an
    	// enclosing view can take the click.
    	super.onTouchEvent(event);    
    	SpannableString spannableString = new SpannableString(getText());  
        return spannableString.getSpans(getSelectionStart(), getSelectionEnd(),
                ClickableSpan.class).length != 0;
    }
}
