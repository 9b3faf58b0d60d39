/*
 * Forwards a click on a quote row's ignore button to the adapter's listener, with the position and
 * query fixed at bind time.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Query;

class IgnoreClickListener implements View.OnClickListener {
    final AskForQuoteAdapter adapter;
    final int position;
    final Query item;

    IgnoreClickListener(AskForQuoteAdapter adapter, int position, Query item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Looked up at click time; with no listener set, the click is dropped.
        if (adapter.listener != null) {
            adapter.listener.onIgnore(view, position, item);
        }
    }
}
