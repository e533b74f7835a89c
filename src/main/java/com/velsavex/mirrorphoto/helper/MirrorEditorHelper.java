/*
 * Sets up the mirror photo editor. It restores the mirror, effect, frame and a half-effect flag
 * from preferences, and builds a five-entry menu whose mirror and effect commands open operation
 * lists. When the effect list opens, a toggle button is placed first in the list row. The toggle
 * flips the half-effect flag, stores it and redraws. updateOperations passes the flag to the
 * current mirror and puts the effect before the mirror when the flag is set, otherwise after it.
 * The surface view is replaced by a MirrorGLSV tied to this helper.
 */
package com.velsavex.mirrorphoto.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;
import com.velsavex.mirrorphoto.R;
import com.velsavex.mirrorphoto.support.Constants;
import com.velsavex.mirrorphoto.surface.MirrorGLSV;
import com.velsavex.mirrorphoto.surface.operation.mirror.AbstractMirror;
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
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat16;
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat4;
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat61;
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat62;
import com.velsavex.mirrorphoto.surface.operation.mirror.Repeat9;
import com.velsavex.mirrorphoto.surface.operation.mirror.RepeatLR2;
import com.velsavex.mirrorphoto.surface.operation.mirror.RepeatUD2;
import com.velsavex.mirrorphoto.surface.operation.mirror.UDMirror;
import com.velsavex.mirrorphoto.surface.operation.mirror.UlDr;
import com.velsavex.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MirrorEditorHelper extends PhotoEditorBaseHelper {
    /**
     * Same value as in the camera helper. onMenuClick and onOperationClick both branch on it.
     */
    private static final int OP_TYPE_MIRROR = 101;
    private List<IOperation> mirrors;
    private IOperation curMirror;

    private ImageButton effectIb;
    /**
     * Read from PREF_EFFECT_HALF. It picks the toggle icon and the order of operations in
     * updateOperations.
     */
    private boolean halfEffect;

    public MirrorEditorHelper(EditorBaseActivityHolder activity) {
        super(activity);

        mirrors = loadMirrors();
        // There is no range check here. This list has 18 entries, so any index the camera saves (0
        // to 14) is valid, though it may name a different mirror.
        curMirror = mirrors.get(CfManager.getInstantce().getPrefValue("PREF_MIRROR_ID",
                Constants.DEFAULT_MIRROR_ID));
        halfEffect = CfManager.getInstantce().getPrefValue("PREF_EFFECT_HALF",
                Constants.DEFAULT_EFFECT_HALF);

        curEffect = effects.get(CfManager.getInstantce().getPrefValue("PREF_MIRROR_EFFECT_ID",
                Constants.DEFAULT_MIRROR_EFFECT_ID));
        curFrame = frames.get(CfManager.getInstantce().getPrefValue("PREF_MIRROR_FRAME_ID",
                Constants.DEFAULT_MIRROR_FRAME_ID));

        // Built once, after halfEffect is loaded, because the starting icon depends on it. The
        // same button is reused each time the effect list opens.
        effectIb = createEffectIB();
    }

    @Override
    protected void onMenuClick(int position) {
        // getCmd returns the command given to the Menu in loadMenus. Frame, text and resolution go
        // to the base class.
        IMenu menu = (IMenu) menus.get(position);

        switch (menu.getCmd()) {
            case OP_TYPE_EFFECT:
                curOps = effects;
                curOpIndex = effects.indexOf(curEffect);
                showOperationList(OP_TYPE_EFFECT);
                break;
            case OP_TYPE_MIRROR:
                curOps = mirrors;
                curOpIndex = mirrors.indexOf(curMirror);
                showOperationList(OP_TYPE_MIRROR);
                break;
            default:
                super.onMenuClick(position);
        }
    }

    @Override
    protected void showOperationList(int opType) {
        // Because || short-circuits, dismissViewModal() runs on every call and curOpType is
        // compared only when it returns true. A list is added unless it returns true and the same
        // type is asked for again.
        if (!dismissViewModal() || curOpType != opType) {
            if (opType == OP_TYPE_EFFECT) {
               showEffectIB();
            }

            // Set before the view is built, because onOperationClick reads curOpType later to
            // decide what a tap changes.
            curOpType = opType;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            View view = createOperationListView(onOperationClickListener);
            operationsLl.addView(view, layoutParams);
            viewStack.add(view);
        }
    }

    private void showEffectIB() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, while the icon size is scaled by density.
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        // Index 0 puts the button before the list view, in both the layout and viewStack.
        operationsLl.addView(effectIb, 0, layoutParams);
        viewStack.add(0, effectIb);
    }

    private ImageButton createEffectIB() {
        ImageButton ib = new ImageButton(activity);
        float scale = activity.getResources().getDisplayMetrics().density;
        // 45 dp converted to pixels and rounded, e.g. density 1.5 gives 67.5 + 0.5 = 68, density 2
        // gives 90.5, which truncates to 90.
        final int pixels = (int) (45 * scale + 0.5f);

        // Removes the default button background so only the icon shows.
        ib.setBackgroundDrawable(null);

        int resId = halfEffect ? R.drawable.effect_half : R.drawable.effect_full;
        Bitmap bMap = BitmapFactory.decodeResource(activity.getResources(), resId);
        Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, pixels, pixels, true);
        ib.setImageBitmap(bMapScaled);

        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped, stored, given a matching icon and applied at once through
                // updateOperations.
                halfEffect = !halfEffect;
                CfManager.getInstantce().setPrefValue("PREF_EFFECT_HALF", halfEffect);
                int resId = halfEffect ? R.drawable.effect_half : R.drawable.effect_full;
                Bitmap bMap = BitmapFactory.decodeResource(activity.getResources(), resId);
                Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, pixels, pixels, true);
                ((ImageButton) v).setImageBitmap(bMapScaled);
                updateOperations();
            }
        });

        return ib;
    }

    @Override
    protected void onOperationClick(int position) {
        // curOps and curOpType come from the last list opened. The stored position is what the
        // constructor reads back.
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

        super.onOperationClick(position);
    }

    @Override
    public void updateOperations() {
        ((AbstractMirror) curMirror).setHalfEffect(halfEffect);

        // In half mode the effect is applied before the mirror.
        if (halfEffect) {
            surfaceView.setOperation(curEffect, curMirror, curFrame);
        } else {
            // In full mode the mirror runs first, the same order the camera helper uses.
            surfaceView.setOperation(curMirror, curEffect, curFrame);
        }
    }

    @Override
    public void onSurfaceCreated() {
        // The base setup runs first, and the current operations are then pushed to the new
        // surface.
        super.onSurfaceCreated();

        updateOperations();
    }

    @Override
    protected void
            createSurfaceView(EditorBaseGLSV surfaceView) {
        // The passed view is ignored, and a MirrorGLSV bound to this helper is handed to the base
        // class instead.
        super.createSurfaceView(new MirrorGLSV(activity, this));
    }

    @Override
    protected List<IOperation> loadMenus() {
        // The order here is the position onMenuClick receives. Each entry holds a label, a
        // thumbnail asset path and the command that getCmd returns.
        List<IOperation> menus = new ArrayList<IOperation>();

        menus.add(new Menu("双面", "thumbs/menus/mirror.jpg", OP_TYPE_MIRROR));
        menus.add(new Menu("效果", "thumbs/menus/menu_effect.png",
                OP_TYPE_EFFECT));
        menus.add(new Menu("边框", "thumbs/menus/menu_frame.png",
                OP_TYPE_FRAME));
        menus.add(new Menu("文字", "thumbs/menus/menu_text.png", OP_TYPE_TEXT));
        menus.add(new Menu("比例", "thumbs/menus/menu_reso.png", OP_TYPE_RESOLUTION));

        return menus;
    }

    /**
     * This list has 18 entries (indices 0 to 17). It adds Repeat61, Repeat62 and Repeat16 to the
     * camera's list, so a shared index can differ: 14 is Repeat9 in the camera but Repeat61 here.
     * Unlike the camera list, these entries are not marked as camera mirrors.
     */
    private List<IOperation> loadMirrors() {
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
        mirrors.add(new Repeat61());
        mirrors.add(new Repeat62());
        mirrors.add(new Repeat9());
        mirrors.add(new Repeat16());

        int index = 0;
        for (IOperation mirror : mirrors) {
            ((IMirror) mirror).setIndex(index++);
        }

        return mirrors;
    }
}
