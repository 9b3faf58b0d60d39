/*
 * Volley request filter used by BaseVolleyFragment.onDestroyView. It matches a request whose tag,
 * converted to a string, starts with the given prefix. Null requests, null tags and tags whose
 * string is empty never match.
 */
package cn.branonex.coach.fragment;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class RequestTagPrefixFilter implements RequestQueue.RequestFilter {
    final BaseVolleyFragment fragment;
    final String tagPrefix;

    RequestTagPrefixFilter(BaseVolleyFragment fragment, String tagPrefix) {
        this.fragment = fragment;
        this.tagPrefix = tagPrefix;
    }

    @Override
    public boolean apply(Request<?> request) {
        String tag = null;
        if (request != null && request.getTag() != null) {
            tag = request.getTag().toString();
        }
        
        if (!TextUtils.isEmpty(tag)) {
            return tag.startsWith(tagPrefix);
        }
        return false;
    }
}
