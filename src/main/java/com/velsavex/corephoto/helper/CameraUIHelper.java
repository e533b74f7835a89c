/*
 * Base for camera screens that adds option lists for resolution and self-timer, plus a repeating
 * one-second timer. Each show method sets curOpType before it opens its list, so a later selection
 * can be told apart. showTimer starts a java.util.Timer that calls runAtFixedRate once a second
 * until the timer is cancelled, and subclasses override that hook.
 */
package com.velsavex.corephoto.helper;

import android.view.View;
import android.widget.TextView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppConstants;
import com.velsavex.corephoto.support.CfManager;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class CameraUIHelper extends UIHelper {
    
    /**
     * Option types stored in curOpType so the selection handler knows which list is open.
     */
    protected static final int TYPE_MENUS = 24;
    
    protected static final int TYPE_FLASH_MODE = 21;
    
    protected static final int TYPE_SELFT_TIMER = 22;
    
    protected static final int TYPE_RESOLUTIONS = 23;
    
    private String[] resoNames;
    
    protected String[] resoValues;
    
    protected String[] timerNames;
    
    protected String[] timerValues;
    
    protected TextView timerTv;
    
    protected int countDown;
    
    /**
     * Only one timer runs at a time, because showTimer cancels the previous one.
     */
    protected Timer countDownTimer;
    
    public CameraUIHelper(EditorBaseActivityHolder act) {
        activity = act;
        
        timerTv = (TextView) act.findViewById(R.id.camera_timer);
        timerNames = activity.getResources().getStringArray(R.array.timerNames);
        timerValues = activity.getResources().getStringArray(R.array.timerValues);
        
        resoNames = activity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = activity.getResources().getStringArray(R.array.resolutionValues);
        
        cameraMenuNames = new String[] { "NULL" };
    }
    
    protected void showResolutions() {
        curOpType = TYPE_RESOLUTIONS;
        int position = CfManager.getInstantce().getPrefValue("PREF_RESOLUTION_INDEX", AppConstants.DEFAULT_RESOLUTION_INDEX);
        // The stored index is used directly to find the selected name.
        String selName = resoNames[position];
        showConfigList(Arrays.asList(resoNames), selName, activity.getString(R.string.title_resolution));
    }
    
    protected void showSelfTimer() {
        curOpType = TYPE_SELFT_TIMER;
        int seconds = CfManager.getInstantce().getCameraSelfTimer();
        String selName;
        // 0 seconds selects the first timer name; otherwise, for example, 5 gives "5s", which is
        // marked only if timerNames holds that exact text.
        if (seconds == 0) {
            selName = timerNames[0];
        } else {
            selName = seconds + "s";
        }
        showConfigList(Arrays.asList(timerNames), selName, activity.getString(R.string.title_self_timer));
    }
    
    protected void showTimer() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timerTv.setVisibility(View.VISIBLE);
            }
        });
        // Cancelling first keeps two timers from ticking at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        // The first tick runs at once with delay 0, then every 1000 ms on the timer's own thread,
        // not the UI thread.
        countDownTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runAtFixedRate();
            }
        }, 0, 1000);
    }
    
    /**
     * Does nothing here; subclasses override it to act on each tick.
     */
    protected void runAtFixedRate() {
        
    }
}
