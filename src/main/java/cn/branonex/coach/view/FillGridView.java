/*
 * Makes the grid measure itself tall enough for all its rows when its layout height is
 * wrap-content, so it does not scroll and can sit inside a scrolling parent; other heights measure
 * normally.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FillGridView extends GridView {

    public FillGridView(Context context) {
        super(context);
    }
    public FillGridView(Context context,AttributeSet attrs){
    	super(context, attrs);
    }
    public FillGridView(Context context,AttributeSet attrs,int defStyleAttr){
    	super(context, attrs, defStyleAttr);
    }
    
    /** 设置不滚动*/
    @Override    
  	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)    
    {   
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        if(getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT){
        	// The top two bits of a MeasureSpec hold the mode, so shifting the largest int right
        	// by two keeps the size within range; AT_MOST lets the grid report its full row
        	// height.
        	int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,                               
              		MeasureSpec.AT_MOST); 
        	 super.onMeasure(widthMeasureSpec, expandSpec);
        }else{
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        }
    } 
}
