/*
 * Parcelable.Creator for JsonFeedback: createFromParcel and newArray each forward to a public
 * helper, which calls the JsonFeedback(Parcel) constructor or allocates an array of null
 * references.
 */
package cn.branonex.coach.model.json;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonFeedbackCreator
  implements Parcelable.Creator<JsonFeedback>
{
  public JsonFeedback createFromParcel(Parcel parcel)
  {
    return readJsonFeedback(parcel);
  }

  public JsonFeedback[] newArray(int size)
  {
    return newJsonFeedbackArray(size);
  }

  public JsonFeedback readJsonFeedback(Parcel parcel)
  {
    return new JsonFeedback(parcel);
  }

  public JsonFeedback[] newJsonFeedbackArray(int size)
  {
    return new JsonFeedback[size];
  }
}
