/*
 * Forwards a success tap on a wait-sign order row to the adapter's listener. The listener field is
 * read only when the tap arrives, so a listener set after the row was bound still receives it.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Order;

class WaitSignSuccessClickListener implements View.OnClickListener {

    final WaitSignAdapter adapter;
    final int position;
    final Order order;

    WaitSignSuccessClickListener(WaitSignAdapter adapter, int position, Order order) {
        this.adapter = adapter;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // Forwards to onSuccessClick with the bind-time position and order. With no listener the
        // tap is a no-op.
        if (adapter.listener != null) {
            adapter.listener.onSuccessClick(view, position, order);
        }
    }
}
