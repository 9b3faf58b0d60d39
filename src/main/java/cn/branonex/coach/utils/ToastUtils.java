/*
 * Shows toasts through the application context from CustomApplication, either centred, centred
 * with an offset, or at an exact position, and builds a titled LoadingDialog. showToast,
 * showLongToast and showToastWithView skip null or empty text. The offset and position variants
 * show an empty toast for null.
 */
package cn.branonex.coach.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.dialog.LoadingDialog;

/**
 * 简单的业务提示提醒，此类需要依赖 {@link CustomApplication} 获取当前应用 Application Context。
 */
public class ToastUtils {

    /**
     * A null msg becomes an empty toast; offsetY moves it vertically from the screen centre.
     */
    public static void showToastWithOffset(String msg, int offsetY) {
        Toast toast = Toast.makeText(CustomApplication.getInstance(), msg == null ? "" : msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, offsetY);
        toast.show();
    }

    /**
     * Null or empty text shows nothing, and this also holds for showNetworkError and
     * showFetchFailed, which call this method. The toast is centred with a y offset of 50.
     */
    public static void showToast(String msg) {
    	if (!TextUtils.isEmpty(msg)) {
    		 Toast toast = Toast.makeText(CustomApplication.getInstance(), msg == null ? "" : msg, Toast.LENGTH_SHORT);
             toast.setGravity(Gravity.CENTER, 0, 50);
             toast.show();
		}
       
    }

    public static void showLongToast(String msg) {
    	if (!TextUtils.isEmpty(msg)) {
    		 Toast toast = Toast.makeText(CustomApplication.getInstance(), msg == null ? "" : msg, Toast.LENGTH_LONG);
             toast.setGravity(Gravity.CENTER, 0, 50);
             toast.show();    		
		}

    }

    /**
     * Replaces the default toast view with widget_toast_dialog_view and puts the text into
     * tips_text, so the text passed to makeText is not what the user sees.
     */
    public static void showToastWithView(String msg) {

    	if (!TextUtils.isEmpty(msg)) {
            LayoutInflater inflater = LayoutInflater.from(CustomApplication.getInstance());
            View layout = inflater.inflate(R.layout.widget_toast_dialog_view, null);
            TextView tipsText = (TextView) layout.findViewById(R.id.tips_text);
            tipsText.setText(msg);

            Toast toast = Toast.makeText(CustomApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(layout);
            toast.show();
		}
    }

    /**
     * With TOP|LEFT gravity, x and y are offsets from the screen's top-left corner.
     */
    public static void showToastAt(String msg, int x, int y) {
        Toast toast = Toast.makeText(CustomApplication.getInstance(), msg == null ? "" : msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
        toast.show();
    }

    /**
     * Returns the dialog without showing it; the caller must show and dismiss it.
     */
    public static Dialog createTitleDialog(Context context, String titleString){
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(titleString);
        return dialog;
    }

    public static void showNetworkError() {
        showToast(CustomApplication.getInstance().getString(R.string.network_error));
    }

    public static void showFetchFailed() {
        showToast(CustomApplication.getInstance().getString(R.string.fetch_data_failed));
    }
}
