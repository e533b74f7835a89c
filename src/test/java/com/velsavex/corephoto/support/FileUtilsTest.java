/*
 * Checks FileUtils.getPath against seven images inserted into the MediaStoreRows provider under
 * the "media" authority. File URIs and media image URIs resolve to paths, and anything else gives
 * null.
 */
package com.velsavex.corephoto.support;

import static com.velsavex.ScreenTestSupport.insertImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import com.velsavex.ScreenTestSupport.MediaStoreRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void getPathResolvesFileAndMediaStoreUrisElseNull() {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreRows.class).create("media");
        // Seven images: the last has id 7.
        for (int id = 1; id <= 7; id++) {
            insertImage(ctx, "/sdcard/DCIM/" + id + ".jpg");
        }
        // The percent-encoded space is decoded in the returned path.
        assertEquals("/sdcard/a b.jpg", FileUtils.getPath(ctx, Uri.parse("file:///sdcard/a%20b.jpg")));
        assertEquals("/sdcard/DCIM/7.jpg", FileUtils.getPath(ctx, Uri.parse("content://media/external/images/media/7")));
        // Id 8 has no row, and neither another authority nor the http scheme is resolved, so each
        // gives null.
        assertNull(FileUtils.getPath(ctx, Uri.parse("content://media/external/images/media/8")));
        assertNull(FileUtils.getPath(ctx, Uri.parse("content://nowhere/images/7")));
        assertNull(FileUtils.getPath(ctx, Uri.parse("http://example.org/7.jpg")));
    }
}
