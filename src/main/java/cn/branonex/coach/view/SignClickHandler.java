/*
 * One handler is made per chip, with the item and record fixed when it is made. A click therefore
 * reports that chip's own times and record, not whatever the layout shows later.
 */
package cn.branonex.coach.view;

import android.view.View;

import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.model.TrainItem;

/**
 * Click on one student chip of a DynamicSignLayout: reports the slot's begin and end time and the
 * record to the layout's listener.
 */
class SignClickHandler implements View.OnClickListener {

    final DynamicSignLayout layout;
    final DynamicSignLayout.OnSignClickListener listener;
    final TrainItem trainItem;
    final SignRecord record;

    SignClickHandler(DynamicSignLayout layout, DynamicSignLayout.OnSignClickListener listener, TrainItem trainItem, SignRecord record) {
        this.layout = layout;
        this.listener = listener;
        this.trainItem = trainItem;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed and makes the click do nothing.
        if (listener != null) {
            listener.onSignClick(trainItem.getStartTime(), trainItem.getEndTime(), record);
        }
    }
}
