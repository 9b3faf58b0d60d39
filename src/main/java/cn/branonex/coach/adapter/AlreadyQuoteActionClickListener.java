/*
 * Forwards a tap on a quote row's action view to the adapter's OnActionListener, passing the row
 * position and the Feedback this instance was built with. getView creates a fresh instance on
 * every bind.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Feedback;

class AlreadyQuoteActionClickListener implements View.OnClickListener {

    final AlreadyQuoteAdapter adapter;
    final int position;
    final Feedback feedback;

    AlreadyQuoteActionClickListener(AlreadyQuoteAdapter adapter, int position, Feedback feedback) {
        this.adapter = adapter;
        this.position = position;
        this.feedback = feedback;
    }

    /**
     * adapter.listener must be set before any tap. Position and feedback are fixed at bind time.
     */
    @Override
    public void onClick(View view) {
        adapter.listener.onAction(view, position, feedback);
    }
}
