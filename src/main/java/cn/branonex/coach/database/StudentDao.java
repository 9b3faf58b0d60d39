/*
 * Saves students into the student table and reads back the most recently contacted ones, going
 * through the shared open helper. saveStudent writes by student id, updating an existing row or
 * inserting a new one. getRecentStudents maps rows back into Student objects, newest lastContactAt
 * first.
 */
package cn.branonex.coach.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.branonex.coach.database.DbContract.StudentTable;
import cn.branonex.coach.database.DbContract.StudentTable.StudentColumns;
import cn.branonex.coach.model.Student;

import java.util.ArrayList;
import java.util.List;

public class StudentDao {

    private static final String TAG = StudentDao.class.getSimpleName();

    CoachDbHelper dbHelper;
    private Context context;

    /**
     * Every DAO shares the one helper from getInstance, so all of them use the same database.
     */
    public StudentDao(Context context){
        this.context=context;
        this.dbHelper=CoachDbHelper.getInstance(context);
    }

    public void saveStudent(Student student){
        // The first open may trigger onCreate or onUpgrade.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        // The id is left out here so the update keeps it unchanged; it is added only for the
        // insert.
        contentValues.put(StudentColumns.NAME,student.getName());
        contentValues.put(StudentColumns.AVATAR, student.getAvatar());
        contentValues.put(StudentColumns.GENDER,student.getGender());
        contentValues.put(StudentColumns.AGE,student.getAge());
        contentValues.put(StudentColumns.TEL,student.getTel());
        contentValues.put(StudentColumns.CERT_TYPE,student.getCertType());
        contentValues.put(StudentColumns.CERT_NAME, student.getCertName());
        contentValues.put(StudentColumns.ADDRESS,student.getAddress());
        contentValues.put(StudentColumns.LAT,student.getLat());
        contentValues.put(StudentColumns.LNG,student.getLng());
        contentValues.put(StudentColumns.REMARK,student.getRemark());
        contentValues.put(StudentColumns.PROCESS,student.getProcess());
        contentValues.put(StudentColumns.CTIME,student.getCtime());
        contentValues.put(StudentColumns.TOTAL_DAYS,student.getTotalDays());
        contentValues.put(StudentColumns.LAST_CONTACT_AT,student.getLastContactTime());

        // update the existing row if the student is already stored, otherwise insert it
        Cursor cursor= db.query(StudentTable.TABLE_NAME, new String[]{StudentColumns.STUDENT_ID}, StudentColumns.STUDENT_ID + "=?", new String[]{String.valueOf(student.getStudentId())}, null, null, null);
        // Any row with this id takes the update path, and the unique index keeps that to at most
        // one row.
        if(cursor!=null&&cursor.getCount()>0){
            db.update(StudentTable.TABLE_NAME,contentValues,StudentColumns.STUDENT_ID+"=?",new String[]{String.valueOf(student.getStudentId())});
        }else{
            contentValues.put(StudentColumns.STUDENT_ID,student.getStudentId());
            // SQLiteDatabase.insert reports failure, such as a duplicate id hitting the unique
            // index, by returning -1 rather than throwing.
            db.insert(StudentTable.TABLE_NAME, null, contentValues);
        }
        // Closed on both paths; the cursor was only needed for its count.
        closeCursor(cursor);

    }



    /**
     * Returns up to limit students ordered by lastContactAt, newest first. A limit of 0 or an
     * empty table gives an empty list. Rows with equal times come back in no set order.
     */
    public List<Student>getRecentStudents(int limit){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<Student>result =new ArrayList<>();
        // The null column list selects every column, so each getColumnIndex call below finds its
        // column.
        Cursor cursor=db.query(StudentTable.TABLE_NAME, null, null, null, null, null, StudentTable.StudentColumns.LAST_CONTACT_AT + " DESC", String.valueOf(limit));
        if(cursor!=null&&cursor.moveToFirst()){
            // moveToFirst has already proved a row exists, and moving past the last row sets
            // isAfterLast, which ends the loop.
            while(!cursor.isAfterLast()&&!cursor.isBeforeFirst()) {
                Student student = new Student();
                // Each column is read back with the type saveStudent stored it as, for example the
                // id as a long and lat as a double.
                student.setStudentId(cursor.getLong(cursor.getColumnIndex(StudentColumns.STUDENT_ID)));
                student.setName(cursor.getString(cursor.getColumnIndex(StudentColumns.NAME)));
                student.setAvatar(cursor.getString(cursor.getColumnIndex(StudentColumns.AVATAR)));
                student.setGender(cursor.getInt(cursor.getColumnIndex(StudentColumns.GENDER)));
                student.setAge(cursor.getInt(cursor.getColumnIndex(StudentColumns.AGE)));
                student.setTel(cursor.getString(cursor.getColumnIndex(StudentColumns.TEL)));
                student.setCertType(cursor.getInt(cursor.getColumnIndex(StudentColumns.CERT_TYPE)));
                student.setCertName(cursor.getString(cursor.getColumnIndex(StudentColumns.CERT_NAME)));
                student.setAddress(cursor.getString(cursor.getColumnIndex(StudentColumns.ADDRESS)));
                student.setLat(cursor.getDouble(cursor.getColumnIndex(StudentColumns.LAT)));
                student.setLng(cursor.getDouble(cursor.getColumnIndex(StudentColumns.LNG)));
                student.setRemark(cursor.getString(cursor.getColumnIndex(StudentColumns.REMARK)));
                student.setProcess(cursor.getInt(cursor.getColumnIndex(StudentColumns.PROCESS)));
                student.setCtime(cursor.getLong(cursor.getColumnIndex(StudentColumns.CTIME)));
                student.setTotalDays(cursor.getInt(cursor.getColumnIndex(StudentColumns.TOTAL_DAYS)));
                student.setLastContactTime(cursor.getLong(cursor.getColumnIndex(StudentColumns.LAST_CONTACT_AT)));

                result.add(student);
                cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return result;
    }



    /**
     * Null-safe, so callers can pass a query result without checking it.
     */
    private void closeCursor(Cursor cursor){
        if(cursor!=null){
            cursor.close();
        }
    }
}
