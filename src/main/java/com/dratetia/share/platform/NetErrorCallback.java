/*
 * Posted after an empty token response; on the main thread it passes a network error to the
 * listener if one is set.
 */
package com.dratetia.share.platform;

class NetErrorCallback implements Runnable {
    final TokenFetchTask task;

    NetErrorCallback(TokenFetchTask task) {
        this.task = task;
    }

    public void run() {
        if (task.client.dialog.listener != null) {
            task.client.dialog.listener.a(new com.sina.a.d("not net connect"));
        }
    }
}
