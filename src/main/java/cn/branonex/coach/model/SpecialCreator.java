/*
 * Android Parcelable.Creator for Special: readSpecial reads each record with the Special(Parcel)
 * constructor, and newSpecialArray builds arrays of the requested size with every element null.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SpecialCreator
  implements Parcelable.Creator<Special>
{
  public Special createFromParcel(Parcel parcel)
  {
    return readSpecial(parcel);
  }

  public Special[] newArray(int size)
  {
    return newSpecialArray(size);
  }

  public Special readSpecial(Parcel parcel)
  {
    return new Special(parcel);
  }

  public Special[] newSpecialArray(int size)
  {
    return new Special[size];
  }
}
