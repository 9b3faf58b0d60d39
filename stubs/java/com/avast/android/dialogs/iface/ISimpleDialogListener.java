// Stand-in for the avast android-styled-dialogs library (not served by any registry): the
// listener that receives a SimpleDialogFragment's button clicks with the dialog's request code.
package com.avast.android.dialogs.iface;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
