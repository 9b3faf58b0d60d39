/*
 * Carries a share title from WebActivity.JsObject to its activity and writes it into shareTitle
 * when run, on whichever thread runs it.
 */
package cn.branonex.coach.ui;

class SetShareTitleRunnable implements Runnable {
    final String shareTitle;
    final WebActivity.JsObject jsObject;

    SetShareTitleRunnable(WebActivity.JsObject jsObject, String shareTitle) {
        this.jsObject = jsObject;
        this.shareTitle = shareTitle;
    }

    @Override
    public void run() {
        // The title the page gives is stored into shareTitle as it stands.
        this.jsObject.activity.shareTitle = this.shareTitle;
    }
}
