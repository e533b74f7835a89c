package com.velsavex.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsavex.corephoto.GalleryActivity;
import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.helper.part.PartHelper;
import com.velsavex.corephoto.helper.part.PartStickerHelper;
import com.velsavex.corephoto.helper.part.PartTextHelper;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.corephoto.surface.operation.resolution.IResolution;
import com.velsavex.corephoto.surface.operation.resolution.Resolution;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.corephoto.surface.overlay.sticker.StickerOverlay;
import com.velsavex.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single-photo editor helper: effect, frame, ratio, text and sticker menus on one surface, and the
 * save of the edited photo to the output file. Subclasses swap in their own surface view by
 * overriding createSurfaceView.
 */
public class PhotoEditorBaseHelper extends PartHelper implements GLSVListener {
    /**
     * The photos to edit, from "INTENT_FILES". Null entries stand for empty collage parts.
     */
    protected List<File> inputFiles;
    protected File outputFile;
    protected boolean goingToFinish, doneToFinish;
    protected List<IOperation> effects, frames, resolutions;
    protected IOperation curEffect, curFrame;
    /**
     * The part whose menu is shown; this helper itself when the main menu is shown.
     */
    protected PartHelper curPartHelper;
    protected PartTextHelper partTextHelper;
    protected PartStickerHelper partStickerHelper;
    private boolean overlaysAdded;

    public PhotoEditorBaseHelper(EditorBaseActivityHolder activity) {
        super(activity, null);
        Intent intent = activity.getIntent();
        inputFiles = new ArrayList<>(Arrays.asList((File[]) intent.getSerializableExtra("INTENT_FILES")));
        outputFile = (File) intent.getSerializableExtra("INTENT_FILE");
        doneToFinish = intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false);

        effects = HelperUtils.loadEffects();
        frames = HelperUtils.loadFrames(AppConstants.DEFAULT_FRAME_COUNT);
        curEffect = effects.get(0);
        curFrame = frames.get(0);
        resolutions = new ArrayList<>();
        resolutions.add(new Resolution("1_1.png", 1.0f));
        resolutions.add(new Resolution("4_3.png", 1.3333f));
        resolutions.add(new Resolution("3_4.png", 0.75f));
        resolutions.add(new Resolution("16_9.png", 1.7778f));
        resolutions.add(new Resolution("9_16.png", 0.5625f));

        createSurfaceView(null);
        // Added here rather than in createSurfaceView, which some subclasses do not pass on.
        ViewGroup previewRl = (ViewGroup) activity.findViewById(R.id.preview_rl);
        previewRl.addView(surfaceView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        partTextHelper = new PartTextHelper(activity, surfaceView);
        partStickerHelper = new PartStickerHelper(activity, surfaceView);
        curPartHelper = this;
        showMenu(null);
    }

    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        if (surfaceView == null) {
            surfaceView = new EditorBaseGLSV(activity, this);
        }
        this.surfaceView = surfaceView;
    }

    @Override
    protected List<IOperation> loadMenus() {
        List<IOperation> menus = new ArrayList<>();
        menus.add(new Menu("效果", "thumbs/menus/menu_effect.png", OP_TYPE_EFFECT));
        menus.add(new Menu("边框", "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
        menus.add(new Menu("文字", "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        return menus;
    }

    @Override
    protected void onMenuClick(int position) {
        IMenu menu = (IMenu) menus.get(position);
        switch (menu.getCmd()) {
            case OP_TYPE_EFFECT:
                curOps = effects;
                curOpIndex = effects.indexOf(curEffect);
                showOperationList(OP_TYPE_EFFECT);
                break;
            case OP_TYPE_FRAME:
                curOps = frames;
                curOpIndex = frames.indexOf(curFrame);
                showOperationList(OP_TYPE_FRAME);
                break;
            case OP_TYPE_RESOLUTION:
                curOps = resolutions;
                curOpIndex = -1;
                showOperationList(OP_TYPE_RESOLUTION);
                break;
            case OP_TYPE_TEXT:
                showTextDialog("");
                break;
            case OP_TYPE_STICKER:
                curPartHelper.onLeave();
                curPartHelper = partStickerHelper;
                curPartHelper.showMenu(null);
                break;
        }
    }

    @Override
    protected void onOperationClick(int position) {
        IOperation op = curOps.get(position);
        switch (curOpType) {
            case OP_TYPE_EFFECT:
                curEffect = op;
                break;
            case OP_TYPE_FRAME:
                curFrame = op;
                break;
            case OP_TYPE_RESOLUTION:
                HelperUtils.adjustResolution(activity, surfaceView, ((IResolution) op).getWHRatio());
                break;
        }
        curOpIndex = position;
        updateSelectedOp(false);
        updateOperations();
    }

    @Override
    protected void onTextAdded(String text) {
        surfaceView.addTextOverlay(text);
    }

    public void updateOperations() {
        surfaceView.setOperation(curEffect, curFrame);
    }

    public void randomOperations() {
        dismissViewModal();
        curEffect = getRandomOperation(effects);
        curFrame = getRandomOperation(frames);
        updateOperations();
    }

    /**
     * Replaces the photo being edited.
     */
    public void changeOrAddImage(File file) {
        inputFiles.clear();
        inputFiles.add(file);
        // Queued, so the overlays are never changed while the GL thread draws them.
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                surfaceView.clearOverlays();
            }
        });
        surfaceView.addOverlays(file);
        surfaceView.reloadOverlays();
        // The new overlay starts with no operations.
        updateOperations();
    }

    /**
     * The surface captures its next frame and hands it to onImageReady.
     */
    public void saveEdit(boolean finishActivity) {
        dismissViewModal();
        goingToFinish = finishActivity;
        showBusyLayer();
        surfaceView.requestToCapture();
    }

    /**
     * Runs on the GL thread. The photo is written to the output file; when finishing, it goes back
     * to the caller under "INTENT_FILE", or is shown in the gallery.
     */
    @Override
    public void onImageReady(Bitmap bitmap) {
        try {
            AppUtils.getInstantce().copyImageToFile(bitmap, outputFile);
            if (goingToFinish) {
                goingToFinish = false;
                if (doneToFinish) {
                    Intent data = new Intent();
                    data.putExtra("INTENT_FILE", outputFile);
                    activity.setResult(Activity.RESULT_OK, data);
                } else {
                    goGallery(outputFile);
                }
                activity.finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        resetToHome();
    }

    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    /**
     * Back to the main menu. May be called from the GL thread.
     */
    protected void resetToHome() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideBusyLayer();
                curPartHelper.onLeave();
                curPartHelper = PhotoEditorBaseHelper.this;
                showMenu(null);
            }
        });
    }

    /**
     * Closes an open list first, then leaves a part for the main menu. Returns true only when
     * there is nothing left to close.
     */
    public boolean onBackPressed() {
        if (curPartHelper.onLeave()) {
            return false;
        }
        if (curPartHelper != this) {
            curPartHelper = this;
            showMenu(null);
            surfaceView.clearSelectedOverlay();
            surfaceView.requestRender();
            return false;
        }
        return true;
    }

    public void onResume() {
        surfaceView.onResume();
    }

    public void onPause() {
        surfaceView.onPause();
    }

    /**
     * The photos are added once; a new GL context reloads the overlays already there.
     */
    @Override
    public void onSurfaceCreated() {
        if (!overlaysAdded) {
            overlaysAdded = true;
            surfaceView.addOverlays(inputFiles.toArray(new File[inputFiles.size()]));
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onImagesLoaded() {
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onOverlayMove(Overlay overlay) {
    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {
    }

    /**
     * Shows the menu of the part that owns the touched overlay.
     */
    @Override
    public void onOverlaySelect(Overlay overlay) {
        PartHelper ph = this;
        if (overlay instanceof TextOverlay) {
            ph = partTextHelper;
        } else if (overlay instanceof StickerOverlay) {
            ph = partStickerHelper;
        }
        curPartHelper.setSelectedOverlay(overlay);
        if (curPartHelper != ph) {
            curPartHelper.onLeave();
            curPartHelper = ph;
            curPartHelper.showMenu(overlay);
        }
    }
}
