/*
 * ResultItem with no state; every instance is interchangeable, and only its type carries meaning.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.ResultItem;

public class EmptyResult implements ResultItem {
    public EmptyResult() {}
}
