/*
 * Click handler for a waiting entry that passes the requirement's phone number to the dial helper
 * and then makes one call with a fixed string pair.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import cn.branonex.coach.model.Requirement;
import cn.branonex.coach.utils.BrowserUtils;

class WaitSignCallClickListener implements View.OnClickListener {

    final WaitSignAdapter adapter;
    final Requirement requirement;

    WaitSignCallClickListener(WaitSignAdapter adapter, Requirement requirement) {
        this.adapter = adapter;
        this.requirement = requirement;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the owning adapter; the call below runs only after this one
        // returns.
        BrowserUtils.callPhone(adapter.context, requirement.getTel());

        // 埋点统计
        com.umeng.a.g.b(adapter.context, "call", "等待报名");
    }
}
