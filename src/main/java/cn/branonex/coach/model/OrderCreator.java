/*
 * Rebuilds Order objects from an Android Parcel: both Creator methods forward to helper methods
 * that either call the Order(Parcel) constructor or allocate an array.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderCreator
  implements Parcelable.Creator<Order>
{
  public Order createFromParcel(Parcel parcel)
  {
    return readOrder(parcel);
  }

  public Order[] newArray(int size)
  {
    return newOrderArray(size);
  }

  public Order readOrder(Parcel parcel)
  {
    return new Order(parcel);
  }

  public Order[] newOrderArray(int size)
  {
    return new Order[size];
  }
}
