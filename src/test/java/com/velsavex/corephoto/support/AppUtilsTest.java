/*
 * Checks AppUtils in three areas. init prepares CfManager preferences, the image loader and a
 * single MirrorPhoto root folder. readFiles lists files by suffix, newest first. Bitmaps are
 * written, read at a reduced size, loaded from assets and rotated. setUp initialises AppUtils with
 * a new activity before each test so getInstantce is usable.
 */
package com.velsavex.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        AppUtils.init(Robolectric.setupActivity(Activity.class));
    }

    @Test
    public void initPreparesPreferencesImageLoaderAndOneRootFolder() {
        AppUtils.init(Robolectric.setupActivity(Activity.class));
        CfManager.getInstantce().setPrefValue("PREF_OPEN_TIMES", 2);
        assertEquals(2, CfManager.getInstantce().getPrefValue("PREF_OPEN_TIMES", 0));
        assertTrue(ImageLoader.getInstance().isInited());
        File root = AppUtils.getInstantce().getRootFolder();
        // Two calls give the same folder, named MirrorPhoto and existing as a directory.
        assertEquals(root, AppUtils.getInstantce().getRootFolder());
        assertEquals("MirrorPhoto", root.getName());
        assertTrue(root.isDirectory());
    }

    @Test
    public void readFilesKeepsTheSuffixNewestFirst() throws Exception {
        File dir = tmp.getRoot();
        // Times are seconds, set as milliseconds: b (3000) is newest, then d (2000), then a
        // (1000). c.png fails the suffix, and the folder e.jpg is left out although its name
        // matches.
        long[] times = {1000, 3000, 5000, 2000};
        String[] names = {"a.jpg", "b.jpg", "c.png", "d.jpg"};
        for (int i = 0; i < names.length; i++) {
            tmp.newFile(names[i]).setLastModified(times[i] * 1000);
        }
        tmp.newFolder("e.jpg");
        assertEquals(Arrays.asList(new File(dir, "b.jpg"), new File(dir, "d.jpg"), new File(dir, "a.jpg")),
                AppUtils.readFiles(dir, ".jpg"));
        assertEquals(AppUtils.readFiles(dir, ".jpg"), AppUtils.readFiles(dir, ".jpg"));
        // A missing directory gives an empty list rather than null.
        assertTrue(AppUtils.readFiles(new File(dir, "missing"), ".jpg").isEmpty());
    }

    @Test
    public void bitmapsGoThroughFilesAndAssets() throws Exception {
        File file = new File(tmp.getRoot(), AppUtils.getTimeStamp() + ".jpg");
        AppUtils.getInstantce().copyImageToFile(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), file);
        Bitmap read = AppUtils.readFileBitmap(file.getPath(), 100, 100);
        // A 400x300 image read against a 100x100 target comes back at 200x150, half size, not
        // shrunk all the way to the target.
        assertEquals(200, read.getWidth());
        assertEquals(150, read.getHeight());
        assertNull(AppUtils.readFileBitmap(new File(tmp.getRoot(), "none.jpg").getPath(), 100, 100));
        assertNull(AppUtils.getInstantce().readAssetBitmap(""));

        // Angles -1 and 20 return the same bitmap, while 80 returns one whose width is the old
        // height, 150.
        assertSame(read, AppUtils.rotateImageIfRequired(read, -1));
        assertSame(read, AppUtils.rotateImageIfRequired(read, 20));
        assertEquals(150, AppUtils.rotateImageIfRequired(read, 80).getWidth());
    }
}
