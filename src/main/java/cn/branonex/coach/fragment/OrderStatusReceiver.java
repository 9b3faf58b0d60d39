/*
 * Keeps the wait-sign list in step with local broadcasts about orders. A successful order is
 * removed from the adapter, and a failed one is added back with status 2, the same value the
 * manual fail path sets. A push-refresh action shows the spinner and reloads from the first page.
 * Each broadcast order arrives as a Parcelable extra under "order".
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.branonex.coach.model.Order;

class OrderStatusReceiver extends BroadcastReceiver {
    final WaitSignFragment fragment;

    OrderStatusReceiver(WaitSignFragment waitSignFragment){
        this.fragment = waitSignFragment;
    }

    public void onReceive(Context context, Intent intent){
        if(intent != null){
            if("cn.branonex.coach.order_success".equals(intent.getAction())){
                Order order = intent.getParcelableExtra("order");
                if(order != null && this.fragment.adapter != null) {
                    this.fragment.adapter.remove(order);
                    this.fragment.adapter.notifyDataSetChanged();
                }
            } else if("cn.branonex.coach.order_failed".equals(intent.getAction())){
                Order order = intent.getParcelableExtra("order");
                if(order != null && this.fragment.adapter != null){
                    this.fragment.adapter.addOrder(order);
                    // The status is set after adding, so notifyDataSetChanged below redraws the
                    // row with the new value.
                    order.setStatus(2);
                    this.fragment.adapter.notifyDataSetChanged();
                }
            } else if("cn.branonex.coach.push_refresh_wait_sign".equals(intent.getAction())) {
                this.fragment.swipeRefreshLayout.setRefreshing(true);
                this.fragment.onRefresh();
            }
        }
    }

}
