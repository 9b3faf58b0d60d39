/*
 * Parcelable.Creator assigned to JsonQueryList.QueryList.CREATOR: createFromParcel calls the
 * protected QueryList(Parcel) constructor, which it can reach because both classes share a
 * package, and newArray allocates a null-filled array.
 */
package cn.branonex.coach.model.json;

import android.os.Parcel;
import android.os.Parcelable;

final class QueryListCreator implements Parcelable.Creator<JsonQueryList.QueryList> {
    @Override
    public JsonQueryList.QueryList createFromParcel(Parcel source) {
        return readQueryList(source);
    }

    @Override
    public JsonQueryList.QueryList[] newArray(int size) {
        return newQueryListArray(size);
    }

    public JsonQueryList.QueryList readQueryList(Parcel source) {
        return new JsonQueryList.QueryList(source);
    }

    public JsonQueryList.QueryList[] newQueryListArray(int size) {
        return new JsonQueryList.QueryList[size];
    }
}
