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
import java.util.Date;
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
     * Points LitePal at the application's database. Called by LitePalApplication; a new context
     * (a new process or test) reopens the file.
     */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) {
            return;
        }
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
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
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
     * The class's own non-static, non-transient fields of a stored type, except a declared int or
     * long "id", which is the id column.
     */
    static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            Field id = idField(modelClass);
            for (Field field : modelClass.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.equals(id)) {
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

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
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
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else {
                    values.put(name, value.toString());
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
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (type == Date.class) {
                    field.set(model, new Date(cursor.getLong(index)));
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
