/*
 * Shows the templates in a ViewPager with two pages, Curves and Grids, and puts a matching tab for
 * each page in the action bar. A tab press moves the pager to the same position, and a swipe
 * selects the tab at that position, so the tab index and the page index stay the same.
 * getCollageActivity tells the caller which editor class opens a chosen template.
 */
package com.velsavex.corephoto;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.operation.collage.ILayout;
import com.velsavex.corephoto.surface.operation.collage.curve.ICurve;
import com.velsavex.corephoto.view.TabsPagerAdapter;

/**
 * Template chooser: one page of curve templates and one of grid templates, in the pager's order,
 * with an action-bar tab for each.
 */
public class TemplateActivity extends FragmentActivity implements ActionBar.TabListener {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        AppUtils.init(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter's page order must match the order the tabs are added below, because one
        // position indexes both.
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));

        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.addTab(actionBar.newTab().setText("Curves").setTabListener(this));
        actionBar.addTab(actionBar.newTab().setText("Grids").setTabListener(this));
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with the page the user swiped to.
                actionBar.setSelectedNavigationItem(position);
            }
        });

        // An empty hook that runs after the pager and the tabs are set up.
        initAdv();
    }

    protected void initAdv() {
    }

    /**
     * The collage editor that opens a template: curves go to the curve editor, every other layout
     * to the grid editor.
     */
    public Class<?> getCollageActivity(ILayout layout) {
        // For example, a layout that implements ICurve opens PhotoCollageSBaseActivity, and any
        // other layout, including a null one, opens PhotoCollageBaseActivity.
        if (layout instanceof ICurve) {
            return PhotoCollageSBaseActivity.class;
        }
        return PhotoCollageBaseActivity.class;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The tab's position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
