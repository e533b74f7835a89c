/*
 * Activity that editor helpers receive; subclasses supply the action bar view.
 */
package com.velsavex.corephoto.helper.holder;

import android.app.Activity;
import android.view.View;

public abstract class EditorBaseActivityHolder extends Activity {
    public abstract View getActionBarView();
}
