/*
 * Restores Student instances from a Parcel through the Student(Parcel) constructor; newArray
 * allocates a Student array of the requested length, and a negative length throws
 * NegativeArraySizeException.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

final class StudentCreator
  implements Parcelable.Creator<Student>
{
  public Student createFromParcel(Parcel parcel)
  {
    return readStudent(parcel);
  }

  public Student[] newArray(int size)
  {
    return newStudentArray(size);
  }

  public Student readStudent(Parcel parcel)
  {
    return new Student(parcel);
  }

  public Student[] newStudentArray(int size)
  {
    return new Student[size];
  }
}
