package com.velsavex.photolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.velsavex.corephoto.support.CfManager;
import com.velsavex.corephoto.support.TemplateGenerator;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.mirrorphoto.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    private static GridView grid(ViewPager pager, int page) {
        return (GridView) ((ViewGroup) pager.getChildAt(page)).getChildAt(0);
    }

    /**
     * Taps the last template of a tab, which has the most parts, and checks the collage editor it opens:
     * its class, one empty cell a part, and an index that leads back to the same template.
     */
    private static void tapLastOpens(TemplateActivity screen, ViewPager pager, int page, List<IOperation> shown,
            Class<?> editorClass) {
        GridView grid = grid(pager, page);
        assertEquals(shown.size(), grid.getAdapter().getCount());
        int position = shown.size() - 1;
        grid.performItemClick(null, position, position);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(editorClass.getName(), editor.getComponent().getClassName());
        Object[] files = (Object[]) editor.getSerializableExtra("INTENT_FILES");
        assertArrayEquals(new Object[((ILayout) shown.get(position)).getPartCount()], files);
        List<IOperation> samePartCount = page == 0 ? TemplateGenerator.loadCurves(files.length)
                : TemplateGenerator.loadGrids(files.length);
        IOperation found = samePartCount.get(editor.getIntExtra("INTENT_TEMPLATE_INDEX", -1));
        assertEquals(shown.get(position).getClass(), found.getClass());
        assertEquals(((ILayout) shown.get(position)).getViewPort(0), ((ILayout) found).getViewPort(0));
    }

    /** The curve tab lists curves up to four parts, the grid tab the grids; a tap opens the matching editor. */
    @Test
    public void templateTabsOpenCurveAndGridEditors() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", 8);
        home.findViewById(R.id.btn_template).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), start.getComponent().getClassName());

        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, start).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        tapLastOpens(screen, pager, 0, TemplateGenerator.loadAllCurves(4), PhotoCollageSBaseActivity.class);
        tapLastOpens(screen, pager, 1, TemplateGenerator.loadAllGrids(), PhotoCollageBaseActivity.class);

        screen.getActionBar().setSelectedNavigationItem(1);
        assertEquals(1, pager.getCurrentItem());

        // A GPU with more than eight texture units gets the five-part curves too.
        CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", 16);
        screen = Robolectric.buildActivity(TemplateActivity.class, start).setup().get();
        pager = (ViewPager) screen.findViewById(R.id.viewpager);
        assertEquals(TemplateGenerator.loadAllCurves(5).size(), grid(pager, 0).getAdapter().getCount());
    }
}
