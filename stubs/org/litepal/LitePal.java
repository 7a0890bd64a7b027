// Replacement for LitePal: one SQLite table per model class (columns from its fields), values always bound as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Maps each model class to its own table, built from the class's fields on first use, and reads no
 * litepal.xml, while LitePal takes the database name, version and mapped classes from that file.
 */
public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Set<String> sTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        sDb = null; // opened again, on the new context's database
        sTables.clear();
    }

    /**
     * Always opens litepal.db in the app's private storage, while LitePal names the database from
     * litepal.xml.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sDb == null) {
            sDb = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDb;
    }

    /** conditions: a where clause with "?" placeholders followed by its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    /** Table of a model class, created on first use; "id" is the row key. */
    public static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        // CREATE TABLE IF NOT EXISTS leaves a table from an earlier run as it is, so a field added
        // later gets no column, while LitePal alters its tables when the version in litepal.xml
        // rises.
        if (sTables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                        : t == float.class || t == double.class || t == Float.class || t == Double.class ? " REAL" : " INTEGER");
            }
            getDatabase().execSQL(sql.append(")").toString());
        }
        return name;
    }

    /** Stored fields: non-static, non-transient int/long/boolean/float/double (or boxed) and String fields, up to LitePalSupport. */
    public static List<Field> columns(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                boolean stored = t == int.class || t == long.class || t == boolean.class || t == float.class || t == double.class
                        || t == Integer.class || t == Long.class || t == Boolean.class || t == Float.class || t == Double.class || t == String.class;
                if (stored && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    public static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : columns(model.getClass())) {
            Object v = f.get(model);
            if (v == null) cv.putNull(f.getName());
            else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
            else if (v instanceof Float || v instanceof Double) cv.put(f.getName(), ((Number) v).doubleValue());
            else if (v instanceof Number) cv.put(f.getName(), ((Number) v).longValue());
            else cv.put(f.getName(), v.toString());
        }
        return cv;
    }

    /** Sets the row id on the model's "id" field if it declares one. */
    public static void setId(Object model, long id) throws ReflectiveOperationException {
        for (Class<?> c = model.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && (f.getModifiers() & Modifier.STATIC) == 0) {
                    f.setAccessible(true);
                    if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
                    else if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                }
            }
        }
    }

    public static class FluentQuery {
        private String[] mConditions;
        private String mLimit;

        public FluentQuery where(String... conditions) {
            mConditions = conditions;
            return this;
        }

        public FluentQuery limit(int value) {
            mLimit = String.valueOf(value);
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return find(modelClass, false);
        }

        /** isEager: associations are not mapped here, so it changes nothing. */
        public <T> List<T> find(Class<T> modelClass, boolean isEager) {
            String where = mConditions != null && mConditions.length > 0 ? mConditions[0] : null;
            String[] args = mConditions != null && mConditions.length > 1 ? Arrays.copyOfRange(mConditions, 1, mConditions.length) : null;
            List<T> result = new ArrayList<>();
            List<Field> fields = columns(modelClass);
            try (Cursor c = getDatabase().query(table(modelClass), null, where, args, null, null, null, mLimit)) {
                while (c.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        Class<?> t = f.getType();
                        if (i < 0 || c.isNull(i) && !t.isPrimitive()) continue;
                        if (t == String.class) f.set(model, c.getString(i));
                        else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                        else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                        else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                    }
                    setId(model, c.getLong(c.getColumnIndexOrThrow("id")));
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return result;
        }
    }
}
