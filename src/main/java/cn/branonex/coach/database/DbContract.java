/*
 * Holds the names and creation SQL for the single student table, shared by the open helper and the
 * DAO so both use the same strings.
 */
package cn.branonex.coach.database;

public class DbContract {

    public static class StudentTable{

        public static final String TABLE_NAME="student";

        public static class StudentColumns{
            /**
             * Student key; the unique index makes a duplicate value fail on insert.
             */
            public static final String STUDENT_ID="student_id";
            public static final String NAME="name";
            public static final String AVATAR="avatar";
            public static final String GENDER="gender";
            public static final String AGE="age";
            public static final String TEL="tel";
            public static final String CERT_TYPE="cert_type";
            public static final String CERT_NAME="cert_name";
            public static final String ADDRESS="address";
            public static final String LAT="lat";
            public static final String LNG="lng";
            public static final String REMARK="remark";
            public static final String PROCESS="process";
            public static final String CTIME="ctime";
            public static final String TOTAL_DAYS="total_days";
            /**
             * Sort key for the recent-students query; its stored name is camelCase, unlike the
             * other columns.
             */
            public static final String LAST_CONTACT_AT="lastContactAt";

        }

        /**
         * Has no IF NOT EXISTS, so it only suits a fresh database, as in onCreate. Under SQLite's
         * affinity rules, LONG columns get NUMERIC affinity and DOUBLE columns get REAL.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE "+TABLE_NAME+" ( "+
                StudentColumns.STUDENT_ID+" LONG, "+
                StudentColumns.NAME+" TEXT,"+
                StudentColumns.AVATAR+" TEXT, "+
                StudentColumns.GENDER+" INTEGER, "+
                StudentColumns.AGE+" INTEGER, "+
                StudentColumns.TEL+" TEXT, "+
                StudentColumns.CERT_TYPE+" INTEGER, "+
                StudentColumns.CERT_NAME+" TEXT, "+
                StudentColumns.ADDRESS+" TEXT, "+
                StudentColumns.LAT+" DOUBLE, "+
                StudentColumns.LNG+" DOUBLE, "+
                StudentColumns.REMARK + " TEXT,  "+
                StudentColumns.PROCESS+" INTEGER, "+
                StudentColumns.CTIME+" LONG, "+
                StudentColumns.TOTAL_DAYS+" INTEGER, "+
                StudentColumns.LAST_CONTACT_AT+" LONG" +
                "); " ;

        /**
         * Enforces one row per student_id. SQLite still allows several NULL ids, though the DAO
         * always supplies one on insert.
         */
        public static final String CREATE_INDEX_SQL ="CREATE UNIQUE INDEX IF NOT EXISTS "+TABLE_NAME+"_id_index ON "+TABLE_NAME+"("+StudentColumns.STUDENT_ID+");";




    }



}
