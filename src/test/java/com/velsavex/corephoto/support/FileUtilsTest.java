package com.velsavex.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** A media store that holds the one image with id 7. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("7".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"/sdcard/DCIM/7.jpg"});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void getPathResolvesFileAndMediaStoreUrisElseNull() {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        assertEquals("/sdcard/a b.jpg", FileUtils.getPath(ctx, Uri.parse("file:///sdcard/a%20b.jpg")));
        assertEquals("/sdcard/DCIM/7.jpg", FileUtils.getPath(ctx, Uri.parse("content://media/external/images/media/7")));
        assertNull(FileUtils.getPath(ctx, Uri.parse("content://media/external/images/media/8")));
        assertNull(FileUtils.getPath(ctx, Uri.parse("content://nowhere/images/7")));
        assertNull(FileUtils.getPath(ctx, Uri.parse("http://example.org/7.jpg")));
    }
}
