/*
 * Stand-in for the device's MediaStore video provider, which Robolectric (the app's host here)
 * lacks. Registered under MediaStore's authority by the start and the tests; it keeps the video
 * columns the app reads in an in-memory SQLite table.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.TITLE + " TEXT, "
                + Media.DATA + " TEXT, " + Media.DURATION + " INTEGER, " + Media.DATE_ADDED + " INTEGER, "
                + Media.BUCKET_ID + " TEXT, " + Media.BUCKET_DISPLAY_NAME + " TEXT)");
        return true;
    }

    /** Adds a video as the media scanner would, its bucket id taken from the file's folder. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = new File(values.getAsString(Media.DATA)).getParent();
        values.put(Media.BUCKET_ID, String.valueOf(folder.toLowerCase().hashCode()));
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
