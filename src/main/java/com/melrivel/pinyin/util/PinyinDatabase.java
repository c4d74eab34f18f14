/*
 * Reads a bundled SQLite database of characters, words, idioms and sounds, copying it from assets
 * to the app's database directory on first open. A lazily created singleton supplies openDatabase.
 * Every static query opens the file, maps cursor rows into beans by column position, and closes
 * the cursor and the database. If anything throws, a query returns an empty or partial result.
 * updateLock is the only write: it changes the lock column of one wordmodel row.
 */
package com.melrivel.pinyin.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melrivel.pinyin.App;
import com.melrivel.pinyin.entity.IdiomBean;
import com.melrivel.pinyin.entity.PinYinStudyBean;
import com.melrivel.pinyin.entity.StrokeBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:数据库加载类
 */
public class PinyinDatabase {

    private static final String TAG = "j";
    private static PinyinDatabase instance = null;


    /**
     * synchronized so that concurrent first calls create only one instance. The instance keeps no
     * data of its own and just gives access to openDatabase.
     */
    public static synchronized PinyinDatabase getInstance() {
        if (instance == null) {
            instance = new PinyinDatabase();
        }
        return instance;
    }


    /**
     * 查询该部首下的所有汉字
     */
    public static ArrayList<StrokeBean> getStrokesByRadicals(String radicals) {
        ArrayList<StrokeBean> datas = new ArrayList<>();
        // Declared outside try so the finally block can close the cursor after an exception.
        Cursor cursor = null;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            // Matches characters with exactly this radical string, fewest strokes first. An
            // unknown radical yields an empty list.
            cursor = database.rawQuery("select id, name, pinyin, py ,radicals from xhzd  where radicals =? order by stroke_count", new String[]{radicals});
            if (cursor.moveToFirst()) {
                do {
                    StrokeBean data = new StrokeBean();
                    data.setId(cursor.getLong(0));
                    data.setName(cursor.getString(1));
                    data.setPinyin(cursor.getString(2));
                    data.setPy(cursor.getString(3));
                    data.setRadicals(cursor.getString(4));
                    datas.add(data);
                } while (cursor.moveToNext());
            }
            // On success the cursor and database are closed here. When an exception skips these
            // lines, the finally block still closes the cursor. For example, a null database from
            // a failed copy throws NullPointerException at rawQuery.
            cursor.close();
            // Each query closes the database, so every call reopens the file, and the returned
            // list does not depend on it staying open.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is returned even after an error, so callers cannot tell a failure from no
        // matches.
        return datas;
    }

    /**
     * 查询该年级集合字词
     */
    public static ArrayList<PinYinStudyBean> getWordsByGrade(String grade) {
        ArrayList<PinYinStudyBean> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            // select * means positions 0 to 9 below follow the wordmodel table's own column order.
            // A reordered or added column would shift every mapping.
            cursor = database.rawQuery("select * from wordmodel  where grade =?", new String[]{grade});
            if (cursor.moveToFirst()) {
                do {
                    PinYinStudyBean data = new PinYinStudyBean();
                    data.setId(cursor.getLong(0));
                    data.setGrade(cursor.getString(1));
                    data.setWord(cursor.getString(2));
                    data.setPinyin(cursor.getString(3));
                    data.setOptionA(cursor.getString(4));
                    data.setOptionB(cursor.getString(5));
                    data.setOptionC(cursor.getString(6));
                    data.setOptionD(cursor.getString(7));
                    data.setAnswer(cursor.getString(8));
                    data.setLock(cursor.getInt(9));
                    datas.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datas;
    }


    public static String getPinyinSound(String value) {
        Cursor cursor = null;
        String results = "";
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            cursor = database.rawQuery("select py ,diao from xhzdSound  where pinyin =?", new String[]{value});
            // Each matching row overwrites results, so the last row's py joined with diao is
            // returned. No match or an error returns an empty string.
            if (cursor.moveToFirst()) {
                do {
                    results = cursor.getString(0) + cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * 熟语查询
     */
    public static List<IdiomBean> getIdioms() {
        List<IdiomBean> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            // There is no filter, so every idiom row is loaded into memory at once, with columns
            // mapped by table position.
            cursor = database.rawQuery("select * from idiommodel ", null);
            if (cursor.moveToFirst()) {
                do {
                    IdiomBean idiomBean = new IdiomBean();
                    idiomBean.setTitle(cursor.getString(0));     //汉字结果
                    idiomBean.setPinyin(cursor.getString(1));    //汉字拼音结果
                    idiomBean.setDescription(cursor.getString(2));
                    idiomBean.setImg(cursor.getString(3));
                    idiomBean.setAudioUrl(cursor.getString(4));
                    results.add(idiomBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * 查询所有单笔画部首
     */
    public static List<StrokeBean> getSingleStrokeRadicals() {
        List<StrokeBean> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            // Grouping by radicals gives one row per radical, and SQLite fills id and name from
            // one row of that group. Every row has stroke_count 1, so the order by adds no
            // ordering.
            cursor = database.rawQuery("select id, name,radicals from xhzd  where stroke_count = 1 group by radicals order by stroke_count", null);
            if (cursor.moveToFirst()) {
                do {
                    StrokeBean data = new StrokeBean();
                    data.setId(cursor.getLong(0));
                    data.setName(cursor.getString(1));
                    data.setRadicals(cursor.getString(2));
                    datas.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datas;
    }

    /**
     * 查询所有多笔画部首
     */
    public static ArrayList<StrokeBean> getMultiStrokeRadicals() {
        ArrayList<StrokeBean> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            // Uses the same grouping over characters with more than one stroke. A radical that
            // also occurs in one-stroke characters can appear in both lists. Groups are ordered by
            // the stroke_count of their chosen row.
            cursor = database.rawQuery("select id, name,radicals from xhzd  where stroke_count > 1 group by radicals order by stroke_count", null);
            if (cursor.moveToFirst()) {
                do {
                    StrokeBean data = new StrokeBean();
                    data.setId(cursor.getLong(0));
                    data.setName(cursor.getString(1));
                    data.setRadicals(cursor.getString(2));
                    datas.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datas;
    }


    /**
     * 获取字词的年级分类
     */
    public static ArrayList<PinYinStudyBean> getWordGrades() {
        ArrayList<PinYinStudyBean> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            // Returns one row per grade, with id and lock taken from one row of that grade. The
            // lock shown therefore reflects that row only.
            cursor = database.rawQuery("select id, grade, lock from wordmodel  group by grade", null);
            if (cursor.moveToFirst()) {
                do {
                    PinYinStudyBean data = new PinYinStudyBean();
                    data.setId(cursor.getLong(0));
                    data.setGrade(cursor.getString(1));
                    data.setLock(cursor.getInt(2));
                    datas.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return datas;
    }


    /**
     * Writes data.isLock() into the lock column of the wordmodel row with the bean's id. Returns
     * true only if a row changed. Returns false for null input, a closed or missing database, an
     * unknown id or any exception.
     */
    public static boolean updateLock(PinYinStudyBean data) {
        if (data == null) {
            return false;
        }
        boolean result = false;
        try {
            PinyinDatabase db = PinyinDatabase.getInstance();
            SQLiteDatabase database = db.openDatabase();
            if (database.isOpen()) {
                ContentValues values = new ContentValues();
                values.put("lock", data.isLock());
                int i = database.update("wordmodel", values, "id=?", new String[]{String.valueOf(data.getId())});
                if (i > 0) {
                    result = true;
                }
            }
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 打开数据库，不存在时先从assets复制
     */
    public SQLiteDatabase openDatabase() {
        // The same name is used for the asset under database/ and for the file on disk. Once the
        // file exists it is opened as is and never copied again.
        String databaseName = "pinyin1.db";
        // The path is built from App's database directory on each call. If that directory does not
        // exist, FileOutputStream fails, the file is deleted and null is returned.
        File f = new File(App.getInstance().getDatabaseDir() + "/" + databaseName);
        if (f.exists()) {
            Log.d(TAG, "openDatabase: 存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(f, null);
        } else {
            Log.d(TAG, "openDatabase: 不存在数据库");
            // 导入assets下的数据库
            try (InputStream is = App.getInstance().getAssets().open("database" + "/" + databaseName);
                 FileOutputStream fos = new FileOutputStream(f)) {
                byte[] buffer = new byte[1024];
                int count = 0;
                // 复制到数据库文件
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A part-copied file is removed, so the next call copies again.
                f.delete();
                return null;
            }


            // The recursive call checks again for the file, now finds it, and opens the copied
            // file. The copy's streams are already closed by try-with-resources.
            return this.openDatabase();
        }

    }


}
