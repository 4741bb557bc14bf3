/*
 * Builds two bundled SQLite files from CSV assets and reads them. The constructor opens and closes
 * the database once, so onCreate creates and fills the tables for its type before any query runs.
 * After that, getCityData and queryFirst each open the database, read it and close the helper
 * again. getCityData needs a helper built with a type other than ALMANAC, because only city.db has
 * the city table.
 */
package ralrorix.com.yunxicalendar.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 随应用带的只读数据库，第一次用时由 assets 里的 CSV 建成：
 * 1 = 黄历（almanac.db：officer 建除十二值星的宜忌，taishen 六十日干支的胎神，zhi 日支的冲生肖和煞方），
 * 2 = 城市（city.db：city 城市名、天气城市代码、省份）。
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final int ALMANAC = 1;
    private static final int VERSION = 1;

    private final Context context;
    private final int type;

    public DBHelper(Context context, int type) {
        // Any type other than ALMANAC opens city.db; VERSION stays 1, so onCreate runs once per
        // file and onUpgrade is never called.
        super(context, type == ALMANAC ? "almanac.db" : "city.db", null, VERSION);
        this.context = context;
        this.type = type;
        // 打开一次：第一次时建库、导入数据
        getReadableDatabase();
        close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a load that throws leaves no
        // half-filled tables recorded as created.
        if (type == ALMANAC) {
            db.execSQL("CREATE TABLE officer (id INTEGER PRIMARY KEY, name TEXT, yi TEXT, ji TEXT)");
            db.execSQL("CREATE TABLE taishen (id INTEGER PRIMARY KEY, ganzhi TEXT, taishen TEXT)");
            db.execSQL("CREATE TABLE zhi (id INTEGER PRIMARY KEY, zhi TEXT, chong TEXT, sha TEXT)");
            load(db, "almanac_officer.csv", "INSERT INTO officer VALUES (?, ?, ?, ?)");
            load(db, "almanac_taishen.csv", "INSERT INTO taishen VALUES (?, ?, ?)");
            load(db, "almanac_zhi.csv", "INSERT INTO zhi VALUES (?, ?, ?, ?)");
        } else {
            db.execSQL("CREATE TABLE city (code TEXT, name TEXT, province TEXT)");
            // The index on name serves the equality lookup in getCityData.
            db.execSQL("CREATE INDEX city_name ON city (name)");
            load(db, "cities.csv", "INSERT INTO city VALUES (?, ?, ?)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 只有版本 1，没有要升级的
    }

    /** 把 CSV（UTF-8，逗号分隔，每行一条）的每行绑定到 insert 的参数上。 */
    private void load(SQLiteDatabase db, String asset, String insert) {
        SQLiteStatement statement = db.compileStatement(insert);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                // A limit of -1 keeps trailing empty fields, so "1,a," binds three values, the
                // last one an empty string; a line with more fields than the insert has
                // placeholders fails in bindString.
                String[] values = line.split(",", -1);
                // Clears the previous line's values so a short line does not reuse them;
                // placeholders left unbound insert null.
                statement.clearBindings();
                for (int i = 0; i < values.length; i++) {
                    statement.bindString(i + 1, values[i].trim());
                }
                statement.executeInsert();
            }
        } catch (IOException e) {
            // The IO failure is rethrown as an unchecked exception so it can leave onCreate.
            throw new RuntimeException("读取 " + asset + " 失败", e);
        } finally {
            statement.close();
        }
    }

    /** 名字等于 cityName 的城市（不带“市”，如 "杭州"）。 */
    public List<CityInfo> getCityData(String cityName) {
        List<CityInfo> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT code, name, province FROM city WHERE name = ?",
                new String[]{cityName});
        try {
            while (cursor.moveToNext()) {
                list.add(new CityInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), null, null, false));
            }
        } finally {
            cursor.close();
            // close() shuts the helper's database, so the next call opens it again.
            close();
        }
        return list;
    }

    /** sql（参数用 ?）查到的第一行各列，没有时为 null。 */
    String[] queryFirst(String sql, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            // Only the first row is read; any further matches are ignored.
            if (!cursor.moveToFirst()) {
                return null;
            }
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = cursor.getString(i);
            }
            return row;
        } finally {
            cursor.close();
            close();
        }
    }
}
