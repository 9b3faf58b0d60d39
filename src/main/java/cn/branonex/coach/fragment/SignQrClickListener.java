/*
 * Opens SignQRActivity for TrainFragment when the attached view is clicked, using the fragment's
 * activity as the context and the REQUEST_SIGN_CODE shared with TrainFragment.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;
import android.view.View;

import cn.branonex.coach.ui.SignQRActivity;

class SignQrClickListener implements View.OnClickListener {
    final TrainFragment fragment;

    SignQrClickListener(TrainFragment trainFragment) {
        this.fragment = trainFragment;
    }

    @Override
    public void onClick(View view) {
        Intent qrIntent = new Intent(fragment.getActivity(),
                SignQRActivity.class);
        // The result comes back to TrainFragment's onActivityResult under this request code.
        fragment.startActivityForResult(qrIntent, TrainFragment.REQUEST_SIGN_CODE);

    }
}
