/*
 * Sets up the mirror camera screen. On construction it builds the mirror list and restores the
 * chosen mirror, effect and frame from stored preferences. The camera_r1_btn button opens the
 * mirror list, and other buttons go to the base helper. A picked entry is stored under its list
 * position, so the same indices are read back on the next launch. updateOperations hands the three
 * current operations to the activity's surface view in the order mirror, effect, frame.
 */
package com.velsavex.mirrorphoto.helper;

import android.content.Intent;

import com.velsavex.corephoto.helper.CameraBaseHelper;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.mirrorphoto.R;
import com.velsavex.mirrorphoto.support.Constants;
import com.velsavex.mirrorphoto.surface.operation.mirror.DUMirror;
import com.velsavex.mirrorphoto.surface.operation.mirror.IMirror;
import com.velsavex.mirrorphoto.surface.operation.mirror.LRMirror;
import com.velsavex.mirrorphoto.surface.operation.mirror.LuRd;
import com.velsavex.mirrorphoto.surface.operation.mirror.M1;
import com.velsavex.mirrorphoto.surface.operation.mirror.R41;
import com.velsavex.mirrorphoto.surface.operation.mirror.R42;
import com.velsavex.mirrorphoto.surface.operation.mirror.R43;
import com.velsavex.mirrorphoto.surface.operation.mirror.R44;
import com.velsavex.mirrorphoto.surface.operation.mirror.RLMirror;
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat4;
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat9;
import com.velsavex.mirrorphoto.surface.operation.mirror.RepeatLR2;
import com.velsavex.mirrorphoto.surface.operation.mirror.RepeatUD2;
import com.velsavex.mirrorphoto.surface.operation.mirror.UDMirror;
import com.velsavex.mirrorphoto.surface.operation.mirror.UlDr;
import com.velsavex.corephoto.CameraBaseActivity;
import com.velsavex.corephoto.CameraSettingsActivity;
import com.velsavex.photolib.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MirrorCameraHelper extends CameraBaseHelper {
    /**
     * This is the curOpType value for the mirror list. onOperationClick switches on it next to the
     * inherited OP_TYPE_EFFECT and OP_TYPE_FRAME, so it must differ from both.
     */
    private static final int OP_TYPE_MIRROR = 101;

    /**
     * A mirror's position in this list is both the index given to it in loadMirrors and the value
     * stored under PREF_MIRROR_ID.
     */
    protected List<IOperation> mirrors;

    private IOperation curMirror;

    public MirrorCameraHelper(CameraBaseActivity activity) {
        super(activity);
        mirrors = loadMirrors();

        int index = CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID",
                Constants.DEFAULT_MIRROR_ID);
        // PREF_MIRROR_ID is also written by the editor, whose list has 18 entries against 15 here.
        // A saved 16 fails 16 < 15 and falls back to the default index.
        if (index >= mirrors.size()) {
            index = Constants.DEFAULT_MIRROR_ID;
        }

        curMirror = mirrors.get(index);
        // The effect and frame indices are used as stored, with no size check.
        curEffect = effects.get(CfManager.getInstantce().getPrefValue("PREF_MIRROR_EFFECT_ID",
                Constants.DEFAULT_MIRROR_EFFECT_ID));
        curFrame = frames.get(CfManager.getInstantce().getPrefValue("PREF_MIRROR_FRAME_ID",
                Constants.DEFAULT_MIRROR_FRAME_ID));
    }

    @Override
    protected int getMenuBgColor() {
        return R.color.camera_color;
    }

    @Override
    protected void goGallery(File file) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // The File goes in as a Serializable extra under "INTENT_FILE".
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }

    @Override
    public void onBtnClick(final int id) {
        if (id == R.id.camera_r1_btn) {
            // curOpIndex and curOps are set before showOperationList, which is given the mirror
            // type, so the list opens on the current mirror and later clicks index into mirrors.
            curOpIndex = mirrors.indexOf(curMirror);
            curOps = mirrors;
            showOperationList(OP_TYPE_MIRROR);
        } else {
            super.onBtnClick(id);
        }
    }

    @Override
    protected void onOperationClick(int position) {
        // position indexes whichever list was opened last. That same position is stored, so the
        // constructor's get(index) maps back to the same item.
        IOperation op = curOps.get(position);
        switch (curOpType) {
            case OP_TYPE_EFFECT:
                curEffect = op;
                CfManager.getInstantce().setPrefValue("PREF_MIRROR_EFFECT_ID", position);
                break;
            case OP_TYPE_FRAME:
                curFrame = op;
                CfManager.getInstantce().setPrefValue("PREF_MIRROR_FRAME_ID", position);
                break;
            case OP_TYPE_MIRROR:
                curMirror = op;
                CfManager.getInstantce().setPrefValue("PREF_MIRROR_ID", position);
                break;
        }

        // The selection is recorded before the base class handles the click, so the base class
        // already sees the new state.
        super.onOperationClick(position);
    }

    @Override
    public void updateOperations() {
        activity.getSurfaceView().setOperation(curMirror, curEffect, curFrame);
    }

    @Override
    protected void goCameraSettings() {
        Intent intent = new Intent(activity, CameraSettingsActivity.class);
        intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
        activity.startActivity(intent);
    }

    /**
     * Static, so the list can be built without a helper. The order of add calls fixes each
     * mirror's index and stored id. Every entry is cast to IMirror, so an added type that does not
     * implement IMirror throws ClassCastException. All entries here are marked as camera mirrors.
     */
    public static List<IOperation> loadMirrors() {
        List<IOperation> mirrors = new ArrayList<IOperation>();
        mirrors.add(new M1());
        mirrors.add(new LRMirror());
        mirrors.add(new RLMirror());
        mirrors.add(new UDMirror());
        mirrors.add(new DUMirror());
        mirrors.add(new R41());
        mirrors.add(new R42());
        mirrors.add(new R43());
        mirrors.add(new R44());
        mirrors.add(new LuRd());
        mirrors.add(new UlDr());
        mirrors.add(new RepeatLR2());
        mirrors.add(new RepeatUD2());
        mirrors.add(new Repeat4());
        mirrors.add(new Repeat9());

        int index = 0;
        for (IOperation mirror : mirrors) {
            ((IMirror) mirror).setIndex(index++);
            ((IMirror) mirror).setIsCamera(true);
        }

        return mirrors;
    }
}
