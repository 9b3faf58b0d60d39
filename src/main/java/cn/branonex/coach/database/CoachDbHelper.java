/*
 * Opens the app's SQLite database through one shared helper. On first use it creates the student
 * table and its unique index. When DB_VERSION rises, it runs upgrade SQL from an asset file,
 * executing in file order every statement from sections numbered above the old version.
 */
package cn.branonex.coach.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.branonex.common.log.DebugLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CoachDbHelper extends SQLiteOpenHelper{

    private static volatile CoachDbHelper instance;
    private static final Object lock =new Object();

    /**
     * Double-checked locking on a volatile field. The helper keeps the application context because
     * it outlives the caller.
     */
    public static CoachDbHelper getInstance(Context context){
        if(instance==null){
            synchronized (lock){
                if(instance ==null){
                    instance =new CoachDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    protected static  final int VERSION_1=1;
    protected static  final int VERSION_2=2;

    /**
     * Raising this makes the framework call onUpgrade with the stored version as oldVersion.
     */
    private static final int DB_VERSION =VERSION_2;
    protected static  final String DB_NAME="driving_coach";
    /**
     * Used only to open the upgrade asset.
     */
    private Context context;

    private CoachDbHelper(Context context) {
        super(context,DB_NAME,null, DB_VERSION);
        this.context=context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbContract.StudentTable.CREATE_TABLE_SQL);
        db.execSQL(DbContract.StudentTable.CREATE_INDEX_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A failure while reading yields whatever was collected so far, possibly nothing. Sections
        // numbered above newVersion are not excluded.
        List<String> sqls=readUpgradeSql(oldVersion);
        if(sqls==null||sqls.size()==0){
            return;
        }
        for(int i=0;i<sqls.size();i++){
            db.execSQL(sqls.get(i));
        }

    }

    // "#<version>" lines open a section; statements of sections newer than oldVersion are collected
    private List<String> readUpgradeSql(int oldVersion){
        InputStream inputStream=null;
        List<String> upgradeSqls =new ArrayList<>();
        BufferedReader bufferedReader=null;
        try {
            inputStream = context.getAssets().open("db_update_sql.sql");
            bufferedReader =new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
            String line=null;
            boolean inNewerSection=false;
            while((line=bufferedReader.readLine())!=null){
                // Each non-empty line is passed alone to execSQL as one statement, so SQL in the
                // file must not span lines.
                if(line.length()==0){
                    continue;
                }
                if(line!=null&&line.startsWith("#")){
                    // Example with oldVersion 1: "#1" turns collection off and "#2" turns it on. A
                    // header that is not an integer throws, is caught below, and ends reading
                    // early.
                    int  sectionVersion=Integer.parseInt(line.substring(1));
                    DebugLog.log("version" + sectionVersion + "--oldVerson" + oldVersion);
                    if(sectionVersion>oldVersion){
                        inNewerSection=true;
                    }else{
                        inNewerSection=false;
                    }
                    continue;
                }
                if(inNewerSection){
                    upgradeSqls.add(line);
                    DebugLog.log(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if(inputStream!=null)
                    inputStream.close();
                if(bufferedReader!=null)
                    bufferedReader.close();
            }catch(Exception ee){
                ee.printStackTrace();
            }

        }
        return upgradeSqls;
    }

}
