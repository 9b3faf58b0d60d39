// Stand-in for the avast android-styled-dialogs library (not served by any registry): a dialog
// listing items, built through createBuilder(...). The picked item is reported to an
// IListDialogListener (see BaseDialogFragment for who receives it).
package com.avast.android.dialogs.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.avast.android.dialogs.iface.IListDialogListener;

/**
 * Reports the tapped list item, its index and the request code.
 */
public class ListDialogFragment extends BaseDialogFragment {

    /**
     * Context is ignored here, and the builder lacks the library's title and target fragment, so
     * results reach only the host activity.
     */
    public static ListDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ListDialogBuilder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IListDialogListener listener = getListener(IListDialogListener.class);
                        if (listener != null) listener.onListItemSelected(items[which], which, getRequestCode());
                    }
                })
                .create();
    }

    public static class ListDialogBuilder {
        private final Target target = new Target();
        private final Bundle args = new Bundle();

        ListDialogBuilder(FragmentManager fragmentManager) {
            target.fragmentManager = fragmentManager;
        }

        public ListDialogBuilder setItems(String[] items) {
            args.putStringArray("items", items);
            return this;
        }

        public ListDialogBuilder setRequestCode(int requestCode) {
            target.requestCode = requestCode;
            return this;
        }

        public BaseDialogFragment show() {
            return target.show(new ListDialogFragment(), args);
        }
    }
}
