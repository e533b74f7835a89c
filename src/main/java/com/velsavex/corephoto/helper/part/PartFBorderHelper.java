/*
 * Background panel for the free collage: it chooses a frame and either a plain color or a pattern,
 * stores each under PREF_FREE_COLLAGE_* keys separate from the grid collage settings, and applies
 * it to the surface. The saved frame index is resolved in the constructor and reapplied with the
 * color by onSurfaceCreated. randomOperations picks both at random and saves them the same way.
 */
package com.velsavex.corephoto.helper.part;

import android.graphics.Color;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.HelperUtils;
import com.velsavex.corephoto.surface.CollageEditorFGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.menu.IMenu;
import com.velsavex.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PartFBorderHelper extends PartHelper {

    protected static final int OP_TYPE_BGPATTERN = 502;
    protected static final int OP_TYPE_BGCOLOR = 503;

    /**
     * Same object as PartHelper's surface, kept with its narrower type for setBgOperation.
     */
    protected CollageEditorFGLSV surfaceView;

    protected List<IOperation> patterns;
    protected List<IOperation> frames;
    protected IOperation curFrame;

    public PartFBorderHelper(EditorBaseActivityHolder activity, CollageEditorFGLSV surfaceView) {
        super(activity, surfaceView);

        this.surfaceView = surfaceView;

        patterns = HelperUtils.loadPatterns(0);
        frames = HelperUtils.loadFrames(AppConstants.DEFAULT_FRAME_COUNT);
        // The stored frame index must lie within the frames list, or get throws
        // IndexOutOfBoundsException.
        curFrame = frames.get(CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_FRAME", AppConstants.DEFAULT_FREE_COLLAGE_BG_FRAME));

        menuBgColor = R.color.bg_part_border_color;
    }

    @Override
    protected void onMenuClick(int i) {
        IMenu menu = (IMenu) menus.get(i);

        dismissViewModal();

        switch (menu.getCmd()) {
            // OP_TYPE_FRAME means frames. It also serves as curOpType, so onOperationClick can tell
            // the lists apart.
            case OP_TYPE_FRAME:
                curOps = frames;
                showOperationList(OP_TYPE_FRAME);
                break;
            case OP_TYPE_BGPATTERN:
                curOps = patterns;
                showOperationList(OP_TYPE_BGPATTERN);
                break;
            case OP_TYPE_BGCOLOR:
                // Opens the picker at the saved color, or the default when none is stored.
                int curColor = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", AppConstants.DEFAULT_FREE_COLLAGE_BG_COLOR);
                showColorPickDialog(curColor);
                break;
        }
    }

    @Override
    protected void onOperationClick(int i) {
        curOpIndex = i;
        updateSelectedOp(false);

        switch (curOpType) {
            case OP_TYPE_FRAME:
                // Saves the list index, which the constructor reads back to restore the frame.
                curFrame = frames.get(i);
                CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_FRAME", i);
                surfaceView.setBgOperation(curFrame);
                break;
            case OP_TYPE_BGPATTERN:
                // Pattern i becomes 0x1000000 + i, above any masked color; pattern 4 stores
                // 0x1000004.
                int color = 0x1000000 + i;
                CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
                surfaceView.updateBackground(color);
                break;
        }
    }

    /**
     * Called by the PartHelper constructor before frames or patterns are loaded, so it uses only
     * constants; list order sets the index onMenuClick gets.
     */
    protected List<IOperation> loadMenus() {
        List<IOperation> opList = new ArrayList<IOperation>();
        opList.add(new Menu("边框", "thumbs/menus/menu_frame.png", OP_TYPE_FRAME));
        opList.add(new Menu("颜色", "thumbs/menus/menu_color.png", OP_TYPE_BGCOLOR));
        opList.add(new Menu("图案", "thumbs/menus/menu_pattern.png", OP_TYPE_BGPATTERN));

        return opList;
    }

    protected void colorChanged(int newColor) {
        // Dropping alpha keeps the color in the 24-bit range, so 0xFF00FF00 becomes 0x00FF00.
        newColor = newColor & 0x00ffffff;
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", newColor);
        surfaceView.updateBackground(newColor);
    }

    /**
     * Once the surface exists, reapplies the saved color, or the default, and the frame chosen at
     * construction.
     */
    public void onSurfaceCreated() {
        int color = CfManager.getInstantce().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", AppConstants.DEFAULT_FREE_COLLAGE_BG_COLOR);
        surfaceView.updateBackground(color);//set surface background color
        surfaceView.setBgOperation(curFrame);//set frame
    }

    public void randomOperations() {
        int color;

        // Yields 0 or 1 with even odds: either a pattern index below patterns.size() or a random
        // opaque color masked to 24 bits.
        int rand = (int) (Math.random() * 2);
        if (rand == 1) {
            int pos = (int) (Math.random() * patterns.size());
            color = 0x1000000 + pos;
        } else {
            Random generator = new Random();
            int r = generator.nextInt(256);
            int g = generator.nextInt(256);
            int b = generator.nextInt(256);
            color = (Color.argb(0xff, r, g, b) + 0x00) & 0x00ffffff;
        }

        //save and apply color
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
        surfaceView.updateBackground(color);

        //set frame
        curFrame = getRandomOperation(frames);
        // indexOf recovers the list position to store, matching how onOperationClick saves frames.
        CfManager.getInstantce().setPrefValue("PREF_FREE_COLLAGE_BG_FRAME", frames.indexOf(curFrame));
        surfaceView.setBgOperation(curFrame);
    }
}
