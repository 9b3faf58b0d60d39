/*
 * Shows the wait-sign list's refresh spinner and starts a full reload, posted from the fragment's
 * view setup.
 */
package cn.branonex.coach.fragment;

class InitialLoadRunnable implements Runnable{
    final WaitSignFragment fragment;

    InitialLoadRunnable(WaitSignFragment waitSignFragment){
        this.fragment = waitSignFragment;
    }

    public void run(){
        this.fragment.swipeRefreshLayout.setRefreshing(true);
        this.fragment.loadData(true);
    }
}
