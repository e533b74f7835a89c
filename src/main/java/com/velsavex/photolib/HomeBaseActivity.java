/*
 * Home screen that starts this package's camera, collage, template and gallery screens, and
 * handles what the photo picker returns. Back must be pressed twice within 2000 ms to exit. The
 * second press shows an interstitial once, if it is ready. onInterstitialShown sets isAdsShown,
 * and onInterstitialDismissed finishes the activity, so the ad replaces the normal exit.
 */
package com.velsavex.photolib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.velsavex.corephoto.CameraCollageActivity;
import com.velsavex.corephoto.CameraShapeActivity;
import com.velsavex.corephoto.MultiPhotoPickerActivity;
import com.velsavex.corephoto.PhotoCollageFBaseActivity;
import com.velsavex.corephoto.PhotoEditorBaseActivity;
import com.velsavex.corephoto.PhotoShapeBaseActivity;
import com.velsavex.photolib.util.AdsUtils;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.io.File;

public class HomeBaseActivity extends com.velsavex.corephoto.HomeBaseActivity implements MoPubInterstitial.InterstitialAdListener {
    private MoPubView moPubView;
    private MoPubInterstitial mInterstitial;
    /**
     * Set by onInterstitialShown, so the interstitial appears at most once during this activity's
     * life.
     */
    private boolean isAdsShown;
    private String TAG = "HomeBaseActivity";

    @Override
    protected void initAdv() {
        Log.d(TAG, "initAdv Starts");
        moPubView = AdsUtils.addBannerAds(this, R.id.adv_ll);
        // The ad unit id comes from a string resource. Registering this activity as listener is
        // what lets the dismiss callback end the activity.
        mInterstitial = new MoPubInterstitial(this, getString(R.string.mopub_in_aid));
        mInterstitial.setInterstitialAdListener(this);
        Log.d(TAG, "initAdv Ends");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are dropped, including ones from request codes handled by
        // the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GALLERY_PIC_MULTIPLE_REQUEST:
                    String[] paths = data.getStringArrayExtra("INTENT_PATHS");
                    boolean isForFreeCollage = data.getBooleanExtra("INTENT_FOR_FREEE_COLLAGE", false);
                    // The free-collage result calls the superclass directly, because this class's
                    // goCollageEditor override ignores its class argument and always opens
                    // PhotoCollageBaseActivity.
                    if (isForFreeCollage) {
                        super.goCollageEditor(paths, PhotoCollageFBaseActivity.class);
                    } else {
                        goCollageEditor(paths, PhotoCollageBaseActivity.class);
                    }
                    break;
                default:
                    // Other request codes, such as CAMERA_PIC_REQUEST, are left to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy Starts");
        if (moPubView != null) {
            moPubView.destroy();
        }
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        Log.d(TAG, "onDestroy Ends");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This is the second press within the window. mInterstitial must already exist, which
        // means initAdv has run.
        if (doubleBackToExitPressedOnce) {

            // If an ad was already shown, or none is ready, the normal back behaviour exits at
            // once.
            if (!isAdsShown && mInterstitial.isReady()) {
                mInterstitial.show();
            } else {
                super.onBackPressed();
            }
            return;
        }
        // On the first press, the flag is set and a centred toast asks for a second press.
        doubleBackToExitPressedOnce = true;

        Toast toast = Toast.makeText(this, R.string.str_twice_to_exit, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The flag resets after 2000 ms, so two presses further apart than that never exit.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void goCollageCamera() {
        Intent intent = new Intent(this, CameraCollageActivity.class);
        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    @Override
    protected void goShapeCamera() {
        Intent intent = new Intent(this, CameraShapeActivity.class);
        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    @Override
    protected void goEditorActivity(File file) {
        Class<?> destClass;
        // Any editor type other than the default, including EDITOR_TYPE_SHAPE, opens
        // PhotoShapeBaseActivity.
        switch (curEditorType) {
            case EDITOR_TYPE_DEFUALT:
                destClass = PhotoEditorBaseActivity.class;
                break;
            case EDITOR_TYPE_SHAPE:
                destClass = PhotoShapeBaseActivity.class;
                break;
            default:
                destClass = PhotoShapeBaseActivity.class;
                break;
        }
        goEditorActivity(file, destClass);
    }


    @Override
    protected void pickMultiplePhotos() {
        Intent i = new Intent(this, MultiPhotoPickerActivity.class);
        i.setAction("ACTION_MULTIPLE_PICK");
        // The free-collage flag goes out with the request. onActivityResult reads it back from the
        // result to choose the collage screen.
        i.putExtra("INTENT_FOR_FREEE_COLLAGE", isFreeCollage);
        startActivityForResult(i, GALLERY_PIC_MULTIPLE_REQUEST);
    }

    @Override
    protected void goCollageEditor(String[] paths, Class<?> activityClass) {
        // activityClass is ignored. Every collage opened through this class goes to
        // PhotoCollageBaseActivity.
        super.goCollageEditor(paths, PhotoCollageBaseActivity.class);
    }

    @Override
    protected void goTemplates() {
        Intent i = new Intent(this, TemplateActivity.class);
        startActivity(i);
    }

    @Override
    protected void goCamera() {
        Intent intent = new Intent(this, com.velsavex.corephoto.CameraBaseActivity.class);
        startActivityForResult(intent, CAMERA_PIC_REQUEST);
    }

    @Override
    protected void goLocal() {
        // The gallery is started without a request code, so no result comes back here.
        Intent intent = new Intent(this, GalleryActivity.class);
        startActivity(intent);
    }

    //ads
    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialClicked");

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialDismissed");
        // Dismissing the interstitial completes the double-back exit that showed it.
        finish();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        // A failed load does nothing. A later second back press then finds the ad not ready and
        // exits normally.
        Log.d(TAG, "onInterstitialFailed");

    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialLoaded");

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        Log.d(TAG, "onInterstitialShown");
        // Marking the ad as shown makes any later double back exit without another ad.
        isAdsShown = true;
    }
}
