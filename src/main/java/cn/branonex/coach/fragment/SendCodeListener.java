/*
 * Handles the SMS code request: on success it saves the send time in prefs, starts a timer that
 * ticks each second, disables the send button and attaches a CountDownListener that updates the
 * button and later restores it.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.CLCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class SendCodeListener extends ResponseListener {

    final RegisterPhoneFragment fragment;

    SendCodeListener(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        handleCodeSentResult((BaseResponse) o);
    }

    public void handleCodeSentResult(BaseResponse response) {
        // Code 1 means the code was sent; a refusal shows the server message and starts no cooldown.
        if (response != null && response.getCode() == 1) {
            // 倒计时一分钟
            fragment.prefs.putLong("get_msg_start_time", System.currentTimeMillis());
            // 60 * 1000 ms is the one-minute cooldown, with a tick every 1000 ms.
            fragment.countDownTimer = new CLCountDownTimer(60 * 1000, 1000);
            fragment.countDownTimer.start();
            fragment.sendCodeButton.setEnabled(false);
            fragment.countDownTimer.setTickListener(new CountDownListener(SendCodeListener.this));
        } else if (response != null) {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
