// Stand-in for the avast android-styled-dialogs library (not served by any registry): the
// listener that receives the item picked in a ListDialogFragment.
package com.avast.android.dialogs.iface;

public interface IListDialogListener {
    void onListItemSelected(CharSequence value, int number, int requestCode);
}
