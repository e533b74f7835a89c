package com.velsavex.corephoto.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velsavex.corephoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide helper on the application context, plus static file, bitmap and UI helpers. init
 * must run before getInstantce; every screen calls it in onCreate.
 */
public class AppUtils {
    private static AppUtils instance;
    private Context ctx;

    private AppUtils(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Also initialises CfManager and the ImageLoader, which nothing else does. Safe to repeat.
     */
    public static void init(Context context) {
        Context appCtx = context.getApplicationContext();
        if (instance == null || instance.ctx != appCtx) {
            instance = new AppUtils(appCtx);
        }
        CfManager.init(appCtx);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appCtx));
        }
    }

    public static AppUtils getInstantce() {
        return instance;
    }

    /**
     * The public pictures folder named by R.string.root_folder, created when missing.
     */
    public File getRootFolder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ctx.getString(R.string.root_folder));
        folder.mkdirs();
        return folder;
    }

    /**
     * Files of dir whose names end with suffix, newest first (ties by name), never null.
     */
    public static List<File> readFiles(File dir, final String suffix) {
        List<File> files = new ArrayList<File>();
        File[] all = dir.listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.isFile() && f.getName().endsWith(suffix)) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int c = Long.compare(b.lastModified(), a.lastModified());
                return c != 0 ? c : b.getName().compareTo(a.getName());
            }
        });
        return files;
    }

    /**
     * Down to the millisecond, so two saves in one second get different names.
     */
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Removes the media store row of a deleted file; no row is not an error.
     */
    public static void scanDeleteFile(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }

    public boolean isPackageExisted(String pkg) {
        try {
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Bitmap readAssetBitmap(String path) {
        return readAssetBitmap(path, 1);
    }

    /**
     * Null when the asset cannot be read, as for an empty path.
     */
    public Bitmap readAssetBitmap(String path, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        try (InputStream in = ctx.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a JPEG and lets the media scanner index it.
     */
    public void copyImageToFile(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        MediaScannerConnection.scanFile(ctx, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Halves the size while it stays at least reqW x reqH; null when the file cannot be decoded.
     */
    public static Bitmap readFileBitmap(String path, int reqW, int reqH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= Math.max(reqW, 1)
                && options.outHeight / (sample * 2) >= Math.max(reqH, 1)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * orientation is the device's, 0..359, or -1 when it lies flat (no rotation). It is rounded
     * to a quarter turn.
     */
    public static Bitmap rotateImageIfRequired(Bitmap bitmap, int orientation) {
        int degrees = (orientation + 45) / 90 * 90 % 360;
        if (orientation < 0 || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dipToPX(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * offset is the start offset in milliseconds.
     */
    public static void playAnim(View v, Context context, int animRes, int offset) {
        Animation anim = AnimationUtils.loadAnimation(context, animRes);
        anim.setStartOffset(offset);
        v.startAnimation(anim);
    }
}
