/*
 * Two-tab pager in which each page is a new TemplateFragment told its template type through the
 * "INTENT_TEMPLATE_TYPE" argument: page 0 gets curves, page 1 gets grids.
 */
package com.velsavex.corephoto.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velsavex.corephoto.support.AppConstants;

public class TabsPagerAdapter extends FragmentPagerAdapter {
 
    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public Fragment getItem(int index) {
    	TemplateFragment tf= new TemplateFragment();
    	Bundle b= new Bundle();
        // Any other index leaves the key unset; getCount keeps the index to 0 or 1.
        switch (index) {
        case 0:
            b.putInt("INTENT_TEMPLATE_TYPE", AppConstants.TAB_CURVE);
            break;
        case 1:
            b.putInt("INTENT_TEMPLATE_TYPE", AppConstants.TAB_GRID);
            break;
        }
        
        tf.setArguments(b);
        return tf;
    }
 
    @Override
    public int getCount() {
        // get item count - equal to number of tabs
    	return 2;
    }
}
