/*
 * Stores the queued files in the SQLite table files of training.db, with one row per id. db stays
 * null until open() runs, so callers must open before any query and close when they are done.
 * INSERT_Files adds a row, SELECT_Files reads the rows back ordered by sort, and UPDATE_Status
 * changes the status of one row.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;

/**
 * The files queued for download (table files, one row per file id) and whether each is
 * downloaded yet (status 1).
 */
public class DbAdapter {
    public static final String TABLE_FILES = "files";
    public DatabaseHelper helper;
    public SQLiteDatabase db;

    public DbAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    public DbAdapter open() {
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    /** Queues a file; a file already queued keeps its row. */
    public long INSERT_Files(Obj_File file) {
        ContentValues values = new ContentValues();
        values.put("id", file.id);
        values.put("name", file.name);
        values.put("token", file.token);
        values.put("size", file.size);
        values.put("time", file.time);
        values.put("img", file.img);
        values.put("user_id", file.user_id);
        values.put("status", file.status);
        values.put("type", file.type);
        values.put("sort", file.sort);
        values.put("is_free", file.is_free);
        // CONFLICT_IGNORE leaves an existing row with the same id untouched, including its status,
        // and returns -1 instead of a row id.
        return db.insertWithOnConflict(TABLE_FILES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<Obj_File> SELECT_Files() {
        List<Obj_File> files = new ArrayList<>();
        // Only id, name, token, type and status are copied into the returned objects; the other
        // stored columns are not read back. Try-with-resources closes the cursor even if a column
        // lookup throws.
        try (Cursor cursor = db.query(TABLE_FILES, null, null, null, null, null, "sort")) {
            while (cursor.moveToNext()) {
                Obj_File file = new Obj_File();
                file.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                file.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                file.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
                file.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                file.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                files.add(file);
            }
        }
        return files;
    }

    public void UPDATE_Status(String id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // An id with no matching row updates nothing and raises no error.
        db.update(TABLE_FILES, values, "id = ?", new String[]{id});
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Version 1 is the number compared on open. A higher number passed here leads to
            // onUpgrade.
            super(context, "training.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_FILES + " (id TEXT PRIMARY KEY, name TEXT, token TEXT, size TEXT, time TEXT, img TEXT,"
                    + " user_id TEXT, status INTEGER, type INTEGER, sort INTEGER, is_free INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table and recreates it empty, so every queued row and its
            // status is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILES);
            onCreate(db);
        }
    }
}
