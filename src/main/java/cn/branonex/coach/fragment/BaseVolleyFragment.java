/*
 * Base fragment that gives subclasses a shared local broadcast manager, a loading dialog built on
 * demand, helpers that show or hide the view with id android.R.id.empty, and cancellation of
 * queued network requests when the view is destroyed. The broadcast manager is set in onCreate, so
 * receivers can be registered only after that. The loading dialog is dropped in onDetach and built
 * again on the next show. In onDestroyView, pending requests on the shared CoachApi client whose
 * tag string starts with getReqPrefix() are cancelled through RequestTagPrefixFilter.
 */
package cn.branonex.coach.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.dialog.LoadingDialog;

import com.dratetia.support.util.Logger;

public class BaseVolleyFragment extends Fragment {

    /**
     * Created on the first showLoadingDialog call while an activity is attached; dismissed and set
     * to null in onDetach, so it does not outlive the activity it was built with.
     */
    LoadingDialog loadingDialog;
    protected LocalBroadcastManager localBroadcastManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application context, so the fragment does not need an attached activity
        // to use it.
        localBroadcastManager = LocalBroadcastManager.getInstance(CustomApplication.getInstance());
    }

    /**
     * Null receivers are ignored; a non-null receiver needs onCreate to have run first, because
     * localBroadcastManager is null until then.
     */
    protected void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null) {
            localBroadcastManager.registerReceiver(receiver, filter);
        }
    }

    protected void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissLoadingDialog();
        loadingDialog = null;
    }

    protected void showLoadingDialog() {
        // Two guards: the dialog is built only while an activity exists, and it is shown only if
        // it has an owner activity and is not already showing, so repeated calls leave a single
        // visible dialog.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (loadingDialog != null && loadingDialog.getOwnerActivity() != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    protected void setEmptyVisible(boolean visible) {
        if (getView() != null) {
            View vEmpty = getView().findViewById(android.R.id.empty);
            if (vEmpty != null) {
                vEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Unlike setEmptyVisible, this acts only when the empty view is a TextView, and it sets the
     * message even when hiding the view.
     */
    protected void showEmptyMessage(boolean visible, String message) {
        if (getView() != null) {
            View vEmpty = getView().findViewById(android.R.id.empty);
            if (vEmpty instanceof TextView) {
                vEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
                ((TextView) vEmpty).setText(message);
            }
        }
    }

    /**
     * iconRes is drawn above the text, and 0 leaves no top drawable.
     */
    protected void showEmptyMessageWithIcon(boolean visible, String message, int iconRes) {
        if (getView() != null) {
            View vEmpty = getView().findViewById(android.R.id.empty);
            if (vEmpty instanceof TextView) {
                vEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
                ((TextView) vEmpty).setText(message);
                ((TextView) vEmpty).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            }
        }
    }

    /**
     * The default prefix is the fully qualified class name; a subclass may override it, and an
     * empty or null result skips cancellation in onDestroyView.
     */
    protected String getReqPrefix() {
        return this.getClass().getName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel outgoing requests
        final String REQ_PREFIX = getReqPrefix();
        if (!TextUtils.isEmpty(REQ_PREFIX)) {

            Logger.logDebug("cancel requests with prefix " + REQ_PREFIX);

            CoachApi.getClient().cancelPendingRequestsWithFilter(new RequestTagPrefixFilter(this, REQ_PREFIX));
        }
    }
}
