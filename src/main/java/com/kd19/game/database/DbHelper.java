/*
 * Wraps one SQLite file that is built on first open from a bundled SQL script, and offers reads as
 * lists of string maps and writes through execSQL. The database opens lazily: openDatabase, query
 * and execSQL each call getWritableDatabase, which runs onCreate the first time the file is
 * missing.
 */
package com.kd19.game.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game database "game.db", created from assets/game.sql. Every instance opens the same file,
 * so SubjectDataManager and AppWallManager see the same rows.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "game.db";
    private final Context context;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // The application context is kept so the helper does not hold an activity alive; onCreate
        // reads the assets through it.
        this.context = context.getApplicationContext();
    }

    /**
     * Runs assets/game.sql, one statement per ';' at the end of a line.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("game.sql"), "UTF-8"));
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Whole-line comments are skipped; a '--' after code on the same line stays in the
                // statement.
                if (line.trim().startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                // Example: the lines 'CREATE TABLE t (' and 'id INTEGER);' make one statement; any
                // lines after the last ';' are never run.
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            reader.close();
        } catch (IOException e) {
            // Rethrown unchecked, since onCreate cannot throw IOException; the failure reaches
            // whoever opened the database.
            throw new SQLException("cannot read game.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one schema version so far
    }

    public boolean openDatabase() {
        try {
            // False covers a database that cannot be opened; errors from onCreate, such as the
            // SQLException thrown there, are not SQLiteExceptions and are not caught here.
            return getWritableDatabase().isOpen();
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each row as a map by column name; values come back as strings, SQL NULL as null.
     */
    public List<Map<String, Object>> query(String sql, String[] args) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        Cursor cursor = getWritableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<String, Object>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString converts numeric columns to text, so callers parse numbers
                    // themselves.
                    row.put(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public void execSQL(String sql, Object[] args) {
        if (args == null) {
            getWritableDatabase().execSQL(sql);
        } else {
            getWritableDatabase().execSQL(sql, args);
        }
    }
}
