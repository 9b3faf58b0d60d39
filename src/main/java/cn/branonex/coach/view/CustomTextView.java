/*
 * Text view that switches its typeface to a font loaded from the app's assets when it is created.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    
    public CustomTextView(Context context) {
        super(context);
        applyFont(context);
    }
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }


    void applyFont(Context context) {
        try {
            // If the asset is missing or unreadable, the exception is swallowed and the default
            // typeface stays.
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "ImpactMTStd.otf");
            setTypeface(myTypeface);
        } catch (Exception e) {/*ignore*/}
    }

}
