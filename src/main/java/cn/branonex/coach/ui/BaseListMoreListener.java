/*
 * Forwards the load-more helper's footer trigger to the owning list fragment's onLoadMore, which
 * fetches the next page.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.view.LoadMoreHelper;

class BaseListMoreListener implements LoadMoreHelper.OnMoreListener {

    final BaseListFragment fragment;

    BaseListMoreListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMore() {
        fragment.onLoadMore();
    }
}
