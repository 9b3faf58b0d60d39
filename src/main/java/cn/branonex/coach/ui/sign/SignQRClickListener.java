/*
 * Opens SignQRActivity when a slot's status button is tapped. It launches through the adapter's
 * SignListFragment with REQUEST_SIGN, so the result comes back to that fragment's
 * onActivityResult.
 */
package cn.branonex.coach.ui.sign;

import android.content.Intent;
import android.view.View;

import cn.branonex.coach.ui.SignQRActivity;

class SignQRClickListener implements View.OnClickListener {
    final TrainSignAdapter adapter;

    SignQRClickListener(TrainSignAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, SignQRActivity.class);
        adapter.fragment.startActivityForResult(intent, TrainSignAdapter.REQUEST_SIGN);
    }
}
