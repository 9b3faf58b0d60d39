/*
 * Action sheet handler for a photo request. Row 0 takes a photo and row 1 picks one, both through
 * the activity's photoPicker. The sheet is dismissed after any row, even one outside 0 and 1.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.dialog.ActionSheetDialog;

class WebActionSheetListener implements ActionSheetDialog.OnItemClickListener {
    final WebActivity activity;
    final ActionSheetDialog dialog;

    WebActionSheetListener(WebActivity webActivity, ActionSheetDialog actionSheetDialog) {
        this.activity = webActivity;
        this.dialog = actionSheetDialog;
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                this.activity.photoPicker.takePhoto();
                break;
            case 1:
                this.activity.photoPicker.pickPhoto();
                break;
        }
        this.dialog.dismiss();
    }
}
