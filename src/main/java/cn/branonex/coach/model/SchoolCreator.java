/*
 * Turns Parcel data back into School objects: createFromParcel goes through readSchool to the
 * School(Parcel) constructor, and newArray goes through newSchoolArray, which leaves every slot
 * null.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SchoolCreator
  implements Parcelable.Creator<School>
{
  public School createFromParcel(Parcel parcel)
  {
    return readSchool(parcel);
  }

  public School[] newArray(int size)
  {
    return newSchoolArray(size);
  }

  public School readSchool(Parcel parcel)
  {
    return new School(parcel);
  }

  public School[] newSchoolArray(int size)
  {
    return new School[size];
  }
}
