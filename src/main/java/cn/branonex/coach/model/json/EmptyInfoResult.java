/*
 * Wraps one mutable string in a ResultItem; the constructor and setEmptyInfo store the value as
 * given, null included.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.ResultItem;

/**
 * 占位项，占了位置，显示文字
 */
public class EmptyInfoResult implements ResultItem {

    private String emptyInfo;

    public EmptyInfoResult(String emptyInfo) {
        this.emptyInfo = emptyInfo;
    }


    public String getEmptyInfo() {
        return emptyInfo;
    }

    public void setEmptyInfo(String s) {
        this.emptyInfo = s;
    }
}
