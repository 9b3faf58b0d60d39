package cn.branonex.coach.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds and shows a dialog around a view, e.g. a full-width sheet at the bottom of the screen.
 */
public class DialogUtils {

    /**
     * The window takes widthRatio of the screen width and sits at windowGravity; gravity is added
     * to it. The dialog is shown before it is returned.
     */
    public static Dialog createDialog(Context context, View view, int style, int gravity, float widthRatio, int windowGravity) {
        Dialog dialog = new Dialog(context, style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            params.gravity = windowGravity | gravity;
            window.setAttributes(params);
        }
        dialog.show();
        return dialog;
    }
}
