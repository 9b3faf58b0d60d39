// Stand-in for the avast android-styled-dialogs library (not served by any registry): the common
// part of its dialogs. A result goes to the target fragment when one is set and implements the
// listener, else to the host activity; with a target the request code is the target's.
package com.avast.android.dialogs.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {

    static final String ARG_REQUEST_CODE = "request_code";

    protected int getRequestCode() {
        return getTargetFragment() != null ? getTargetRequestCode() : getArguments().getInt(ARG_REQUEST_CODE);
    }

    protected <T> T getListener(Class<T> type) {
        Fragment target = getTargetFragment();
        if (type.isInstance(target)) return type.cast(target);
        if (type.isInstance(getActivity())) return type.cast(getActivity());
        return null;
    }

    /** Fields shared by the builders: where the dialog is shown and who gets the result. */
    static class Target {
        FragmentManager fragmentManager;
        Fragment targetFragment;
        int requestCode;

        BaseDialogFragment show(BaseDialogFragment dialog, Bundle args) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            dialog.setArguments(args);
            if (targetFragment != null) dialog.setTargetFragment(targetFragment, requestCode);
            dialog.show(fragmentManager, dialog.getClass().getSimpleName());
            return dialog;
        }
    }
}
