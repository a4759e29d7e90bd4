/*
 * Serves the media authority so that image inserts get a URI and a file that can be written.
 * insert appends a running count to the given URI, and openFile hands back a new empty temporary
 * file on each call. The remaining operations return fixed values and store nothing.
 */
package uk.co.prinodex.bibleapplib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;

/** Test helper: a media provider stand-in, so that MediaStore.Images.Media.insertImage works. */
public final class MediaProvider extends ContentProvider {
    /**
     * Counts inserts on this provider instance, so the first insert gives a URI ending in /1.
     */
    private int count;

    public static void register() {
        // Robolectric creates the provider and binds it to the authority media.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(++count));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            File file = File.createTempFile("media", ".jpg");
            // Opened read-write and created if absent, so the caller can write image bytes into
            // it. The file has no link to the URI passed in.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        } catch (IOException e) {
            // Wrapped unchecked, because this openFile declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 1;
    }
}
