package cn.branonex.coach.ui;

class SetUrlRunnable implements Runnable {
    final String url;
    final WebActivity.JsObject jsObject;

    SetUrlRunnable(WebActivity.JsObject obj, String str) {
        this.jsObject = obj;
        this.url = str;
    }

    @Override
    public void run() {
        // The url argument is stored into shareTitle as it stands.
        this.jsObject.activity.shareTitle = this.url;
    }
}
