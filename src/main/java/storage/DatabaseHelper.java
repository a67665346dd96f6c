package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cache2.ReportManager;

import java.util.ArrayList;

import v6.ItemSnapshot;
import v6.StoredItem;

/**
 * The download manager's store: one row per item in download_info and one per chunk in
 * download_thread_info, so unfinished items can be resumed after a restart.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase db;

    public DatabaseHelper(Context context, ReportManager config) {
        super(context, "download_info.db", null, 1);
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download_info (_id TEXT PRIMARY KEY, uri TEXT, path TEXT, status INTEGER, total_length INTEGER, progress INTEGER, single_thread INTEGER, create_at INTEGER);");
        db.execSQL("CREATE TABLE download_thread_info (_id TEXT PRIMARY KEY, info_id TEXT, thread_id INTEGER, uri TEXT, path TEXT, start_pos INTEGER, end_pos INTEGER, progress INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<StoredItem> loadAll() {
        ArrayList<StoredItem> items = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT _id, uri, path, status, total_length, progress, single_thread FROM download_info ORDER BY create_at;", null);
        while (cursor.moveToNext()) {
            StoredItem item = new StoredItem();
            item.id = cursor.getString(0);
            item.uri = cursor.getString(1);
            item.path = cursor.getString(2);
            item.status = cursor.getInt(3);
            item.totalLength = cursor.getLong(4);
            item.progress = cursor.getLong(5);
            item.singleThread = cursor.getInt(6);
            item.chunks = new ArrayList<>();
            Cursor chunkCursor = db.rawQuery("SELECT thread_id, path, uri, start_pos, end_pos, progress FROM download_thread_info WHERE info_id=? ORDER BY thread_id;", new String[]{item.id});
            while (chunkCursor.moveToNext()) {
                ItemSnapshot chunk = new ItemSnapshot(chunkCursor.getInt(0), chunkCursor.getString(1), chunkCursor.getString(2), chunkCursor.getLong(3), chunkCursor.getLong(4));
                chunk.progress = chunkCursor.getLong(5);
                item.chunks.add(chunk);
            }
            chunkCursor.close();
            items.add(item);
        }
        cursor.close();
        return items;
    }

    public void save(StoredItem item) {
        ContentValues values = new ContentValues();
        values.put("_id", item.id);
        values.put("uri", item.uri);
        values.put("path", item.path);
        values.put("status", item.status);
        values.put("total_length", item.totalLength);
        values.put("progress", item.progress);
        values.put("single_thread", item.singleThread);
        if (db.update("download_info", values, "_id=?", new String[]{item.id}) == 0) {
            values.put("create_at", System.currentTimeMillis());
            db.insert("download_info", null, values);
        }
        if (item.chunks != null) {
            for (ItemSnapshot chunk : item.chunks) {
                ContentValues chunkValues = new ContentValues();
                chunkValues.put("_id", item.id + "#" + chunk.threadId);
                chunkValues.put("info_id", item.id);
                chunkValues.put("thread_id", chunk.threadId);
                chunkValues.put("uri", chunk.uri);
                chunkValues.put("path", chunk.path);
                chunkValues.put("start_pos", chunk.start);
                chunkValues.put("end_pos", chunk.end);
                chunkValues.put("progress", chunk.progress);
                db.insertWithOnConflict("download_thread_info", null, chunkValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }
}
