/*
 * Parcelable.Creator for Requirement: createFromParcel passes the parcel through readRequirement
 * to the Requirement(Parcel) constructor, and newArray returns an array of the given size whose
 * slots are all null.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RequirementCreator
  implements Parcelable.Creator<Requirement>
{
  public Requirement createFromParcel(Parcel parcel)
  {
    return readRequirement(parcel);
  }

  public Requirement[] newArray(int size)
  {
    return newRequirementArray(size);
  }

  public Requirement readRequirement(Parcel parcel)
  {
    return new Requirement(parcel);
  }

  public Requirement[] newRequirementArray(int size)
  {
    return new Requirement[size];
  }
}
