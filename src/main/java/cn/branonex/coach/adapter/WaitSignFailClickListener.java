/*
 * Forwards a tap on a wait-sign order row to the adapter's listener through onFailClick.
 * WaitSignSuccessClickListener has the same shape and calls onSuccessClick instead. The listener
 * is read at tap time, not at bind time.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Order;

class WaitSignFailClickListener implements View.OnClickListener {

    final WaitSignAdapter adapter;
    final int position;
    final Order order;

    WaitSignFailClickListener(WaitSignAdapter adapter, int position, Order order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    /**
     * Uses the position and order captured at bind time. Taps are dropped while no listener is
     * set.
     */
    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFailClick(view, position, order);
        }
    }
}
