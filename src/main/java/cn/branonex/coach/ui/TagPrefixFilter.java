/*
 * Volley request filter that matches requests whose tag, turned into a string, starts with the
 * prefix. A null request, a null tag or an empty tag string never matches. RequestQueue.cancelAll
 * accepts such a filter to cancel that group.
 */
package cn.branonex.coach.ui;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class TagPrefixFilter implements RequestQueue.RequestFilter {
    final BaseActivity activity;
    final String prefix;

    TagPrefixFilter(BaseActivity baseActivity, String prefix) {
        this.activity = baseActivity;
        this.prefix = prefix;
    }

    @Override
    public boolean apply(Request<?> request) {
        boolean match = false;
        String tag = null;
        if (!(request == null || request.getTag() == null)) {
            tag = request.getTag().toString();
        }
        if (!TextUtils.isEmpty(tag)) {
            match = tag.startsWith(this.prefix);
        }
        return match;
    }
}
