// Stand-in for LitePal: LitePal, a small ORM over android.database.sqlite. One database file
// (litepal.db), one table per model class (its simple name in lower case) with an "id" key and a
// column per own field of the class, created on first use. Values always go as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LitePal {

    static final String DB_NAME = "litepal.db";
    static final String ID = "id";

    private static SQLiteOpenHelper helper;
    /** The application context given to initialize. */
    static Context context;
    /** Tables known to exist in the current database file. */
    private static final Set<String> created = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    /**
     * Points LitePal at the application's database. Called by LitePalApplication.onCreate; a new
     * application (a new test) reopens the file.
     */
    public static synchronized void initialize(Context app) {
        if (helper != null) {
            helper.close();
        }
        context = app;
        created.clear();
        helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Every row of the model's table, in insertion (id) order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    /** The first row of the model's table, or null when it is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- used by LitePalSupport ----

    static <T> List<T> query(Class<T> modelClass, String where, String[] whereArgs, String limit) {
        SQLiteDatabase db = database(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(tableName(modelClass), null, where, whereArgs, null, null, ID, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(read(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The model's table name, quoted for SQL (a name may be a keyword). */
    static String tableName(Class<?> modelClass) {
        return quote(modelClass.getSimpleName().toLowerCase(Locale.ROOT));
    }

    static String quote(String name) {
        return '"' + name + '"';
    }

    /** The writable database with the model's table in it. */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        if (!created.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            created.add(table);
        }
        return db;
    }

    /**
     * The class's own non-static fields of a stored type, except a declared int or long "id",
     * which is the id column.
     */
    static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            Field id = idField(modelClass);
            for (Field field : modelClass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || sqlType(field.getType()) == null || field.equals(id)) {
                    continue;
                }
                field.setAccessible(true);
                list.add(field);
            }
            columns.put(modelClass, list);
        }
        return list;
    }

    /** The model's own int/long field named "id", or null. */
    static Field idField(Class<?> modelClass) {
        try {
            Field field = modelClass.getDeclaredField(ID);
            if (field.getType() == int.class || field.getType() == long.class) {
                field.setAccessible(true);
                return field;
            }
        } catch (NoSuchFieldException ignored) {
        }
        return null;
    }

    /** The column type of the field types the models hold (int, long, boolean, String). */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = quote(field.getName());
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
