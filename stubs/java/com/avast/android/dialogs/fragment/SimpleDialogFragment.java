// Stand-in for the avast android-styled-dialogs library (not served by any registry): a message
// dialog with up to two buttons, built through createBuilder(...). Clicks are reported to an
// ISimpleDialogListener (see BaseDialogFragment for who receives them).
package com.avast.android.dialogs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.avast.android.dialogs.iface.ISimpleDialogListener;

/**
 * Builds an alert with a title, a message and up to two buttons from the builder's arguments, and
 * reports each click with the request code.
 */
public class SimpleDialogFragment extends BaseDialogFragment {

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence("title"))
                .setMessage(args.getCharSequence("message"));
        if (args.getCharSequence("positive") != null) {
            builder.setPositiveButton(args.getCharSequence("positive"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener listener = getListener(ISimpleDialogListener.class);
                    if (listener != null) listener.onPositiveButtonClicked(getRequestCode());
                }
            });
        }
        // No neutral button exists in this stub, so onNeutralButtonClicked is never called,
        // whereas the library's builder can add one.
        if (args.getCharSequence("negative") != null) {
            builder.setNegativeButton(args.getCharSequence("negative"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener listener = getListener(ISimpleDialogListener.class);
                    if (listener != null) listener.onNegativeButtonClicked(getRequestCode());
                }
            });
        }
        return builder.create();
    }

    public static class SimpleDialogBuilder {
        private final Context context;
        private final Target target = new Target();
        private final Bundle args = new Bundle();

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            target.fragmentManager = fragmentManager;
        }

        /**
         * Only a resource id is taken for the title here; the library also accepts text.
         */
        public SimpleDialogBuilder setTitle(int resId) {
            args.putCharSequence("title", context.getString(resId));
            return this;
        }

        public SimpleDialogBuilder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence("message", message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int resId) {
            return setPositiveButtonText(context.getString(resId));
        }

        public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
            args.putCharSequence("positive", text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int resId) {
            return setNegativeButtonText(context.getString(resId));
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args.putCharSequence("negative", text);
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            target.requestCode = requestCode;
            return this;
        }

        public SimpleDialogBuilder setTargetFragment(Fragment fragment, int requestCode) {
            target.targetFragment = fragment;
            target.requestCode = requestCode;
            return this;
        }

        public BaseDialogFragment show() {
            return target.show(new SimpleDialogFragment(), args);
        }
    }
}
