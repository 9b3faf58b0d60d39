/*
 * Click handler for a quoted entry that passes the student's phone number to the dial helper and
 * then makes two calls with fixed string pairs.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.utils.BrowserUtils;

class AlreadyQuoteCallClickListener implements View.OnClickListener {

    final AlreadyQuoteAdapter adapter;
    final Feedback feedback;

    AlreadyQuoteCallClickListener(AlreadyQuoteAdapter adapter, Feedback feedback) {
        this.adapter = adapter;
        this.feedback = feedback;
    }

    @Override
    public void onClick(View view) {
        // The number comes from the feedback's query and the context from the owning adapter; the
        // two calls below run only after this one returns.
        BrowserUtils.callPhone(adapter.context, feedback.getQuery().getTel());

        // 埋点统计
        com.umeng.a.g.b(adapter.context, "call", "我已报价");

        com.umeng.a.g.b(CustomApplication.getInstance(), "200_baojia_processing", "联系学员");
    }
}
