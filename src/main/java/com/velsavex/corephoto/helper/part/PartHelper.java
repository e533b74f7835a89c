/*
 * Base for per-part menus: it loads its menu list, finds the shared operations and menus
 * containers in the activity, and tracks the overlay the menu acts on. showMenu makes the menu
 * list current, and onLeave closes panels and clears the selection.
 */
package com.velsavex.corephoto.helper.part;

import android.view.ViewGroup;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.UIHelper;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class PartHelper extends UIHelper {

    protected EditorBaseGLSV surfaceView;

    protected List<IOperation> menus;

    protected Overlay selectedOverlay;

    public PartHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;

        // loadMenus is overridable and runs before subclass constructors assign their fields.
        menus = loadMenus();
        // The activity layout must contain operations_ll and menus_ll, or these stay null.
        operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);
        menusLl = (ViewGroup) activity.findViewById(R.id.menus_ll);

        viewStack = new ArrayList<>();

        menuBgColor = R.color.bg_main_editor_color;
    }

    public void showMenu(Overlay overlay) {
        selectedOverlay = overlay;
        curOps = menus;
        //menu
        showMenuList();
    }

    public boolean onLeave() {
        boolean anythingDismiss = dismissViewModal();

        curOpType = OP_TYPE_EMPTY;

        // A leave that closes a panel keeps the selection; only a leave with nothing to close
        // clears it.
        if (!anythingDismiss) {
            selectedOverlay = null;
        }

        return anythingDismiss;
    }

    /**
     * Picks a list uniformly, then an item; (int) (Math.random() * n) yields 0 to n - 1, so each
     * chosen list must be non-empty.
     */
    public IOperation getRandomOperation(List<IOperation>... opsList) {
        IOperation selectedOp = null;
        if (opsList != null) {
            if (opsList.length == 1) {
                selectedOp = opsList[0].get((int) (Math.random() * opsList[0].size()));
            } else {
                List<IOperation> selectedOps = opsList[(int) (Math.random() * opsList.length)];
                selectedOp = selectedOps.get((int) (Math.random() * selectedOps.size()));
            }
        }

        return selectedOp;
    }

    protected List<IOperation> loadMenus() {
        return new ArrayList<IOperation>();
    }

    public Overlay getSelectedOverlay() {
        return selectedOverlay;
    }

    public void setSelectedOverlay(Overlay selectedOverlay) {
        this.selectedOverlay = selectedOverlay;
    }
}
