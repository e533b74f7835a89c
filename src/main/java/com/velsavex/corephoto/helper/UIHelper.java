/*
 * Builds and removes the transient editing panels of a photo editor: a text banner, a seek bar
 * paired with a spinner, option lists, an operation grid and horizontal operation strips, plus a
 * text dialog and a color picker. Each panel is added to `operationsLl` or `centerRl` and recorded
 * in `viewStack`, so the next `dismissViewModal` call removes it before another panel opens. User
 * picks are forwarded to empty protected hooks (`onTextAdded`, `sbProgressChanged`,
 * `spinItemSelected`, `onConfigClick`, `onOperationClick`, `onMenuClick`, `colorChanged`) that
 * subclasses override. `curOpType`, `curOps` and `curOpIndex` are shared state that the show
 * methods set and the hooks read.
 */
package com.velsavex.corephoto.helper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsavex.corephoto.R;
import com.velsavex.corephoto.helper.holder.EditorBaseActivityHolder;
import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.operation.pattern.IPattern;
import com.velsavex.corephoto.surface.operation.sticker.ISticker;

import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Views are inflated with a null root throughout, so the lint warning for that is suppressed for
 * the whole class.
 */
@SuppressLint("InflateParams")
public class UIHelper {

    /**
     * Panel type codes: the show methods store them in `curOpType`, so a hook can tell which kind
     * of panel produced the event.
     */
    public static final int OP_TYPE_EMPTY = 0;
    public static final int OP_TYPE_EFFECT = 1;
    public static final int OP_TYPE_FRAME = 2;
    public static final int OP_TYPE_RESOLUTION = 3;
    public static final int OP_TYPE_ADJUST = 4;
    public static final int OP_TYPE_TEXT = 5;
    public static final int OP_TYPE_COLOR = 6;
    public static final int OP_TYPE_PATTERN = 7;
    public static final int OP_TYPE_MENU = 8;
    public static final int OP_TYPE_STICKER = 9;

    /**
     * Passed to `TextView.setTextSize`, which reads it as scaled pixels; it is used only by
     * `showText`.
     */
    protected int textSize = 32;
    /**
     * Horizontal padding in pixels for `showText`; vertical padding is twice this, so 20 by
     * default.
     */
    protected int paddingSize = 10;

    protected EditorBaseActivityHolder activity;

    protected LinearLayout operationsView;
    protected ArrayAdapter<String> cfgArrayAdapter;

    /**
     * Relies on `createOperationListView` setting each entry's id to its index, so the id received
     * here is a position in `curOps`.
     */
    protected View.OnClickListener onOperationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOperationClick(v.getId());
        }
    };

    /**
     * Forwards the tapped row index of the list built by `showConfigList`.
     */
    private AdapterView.OnItemClickListener onConfigClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onConfigClick(position);
        }
    };

    /**
     * Forwards the grid cell position, which is also an index into `curOps`.
     */
    private AdapterView.OnItemClickListener onOperationGridClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onOperationClick(position);
        }
    };

    /**
     * Same id-as-index scheme as `onOperationClickListener`, but routed to `onMenuClick` for the
     * strip built by `showMenuList`.
     */
    private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMenuClick(v.getId());
        }
    };

    /**
     * Closes any open panel, then fills `operationsLl` with a centered white monospace message.
     * The message is recorded in `viewStack`, so the next dismiss removes it.
     */
    protected void showText(String text) {
        dismissViewModal();
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(textSize);
        tv.setPadding(paddingSize, paddingSize*2, paddingSize, paddingSize*2);
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.MONOSPACE);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        operationsLl.addView(tv, layoutParams);
        viewStack.add(tv);

        AppUtils.playAnim(tv, activity, R.anim.slide_down_in, 0);
    }

    /**
     * The edit field is prefilled with `inputText`. The positive button passes the text to
     * `onTextAdded` only when it is non-empty; the negative button just closes the dialog.
     */
    protected void showTextDialog(String inputText) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle("文字");

        final EditText input = new EditText(activity);
        input.setText(inputText);
        alert.setView(input);

        alert.setPositiveButton("好", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                if (value != null && !"".equals(value)) {
                    onTextAdded(value);
                }
            }
        });

        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }

    protected void onTextAdded(String value) {

    }

    /**
     * Type of the panel opened last; `showOperationList` compares against it to decide whether a
     * tap toggles the panel closed.
     */
    protected int curOpType;
    /**
     * `defaultValues` holds one fraction per spinner entry, normally 0 to 1. The first entry's
     * value is shown first, and `selectedSpinIndex` is reset to 0 to match.
     */
    protected void showOperationSb(int type, int textArrayResId, float... defaultValues) {
        dismissViewModal();
        curOpType = type;
        View view = createOperationRangeView(textArrayResId, defaultValues);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        operationsLl.addView(view, layoutParams);
        viewStack.add(view);

        AppUtils.playAnim(view, activity, R.anim.slide_down_in, 0);
        selectedSpinIndex = 0;
    }

    /**
     * Seek bar progress stored per spinner entry in hundredths, so a default of 0.35 is kept as
     * 35.
     */
    protected int[] spinValues;
    protected int selectedSpinIndex;

    /**
     * `defaultValues` must hold at least one value, and at least as many values as the string
     * array has entries. The selected spinner position indexes `spinValues` directly.
     */
    private View createOperationRangeView(int textArrayResId, float... defaultValues) {
        View view = activity.getLayoutInflater().inflate(R.layout.part_operations_range, null);

        // seek bar works in percent, values are kept per spinner entry
        spinValues = new int[defaultValues.length];

        for (int i = 0; i < spinValues.length; i++) {
            // The cast truncates, so 0.357 becomes 35 rather than 36.
            spinValues[i] = (int) (defaultValues[i] * 100);
        }

        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.operation_sb);
        seekBar.setProgress(spinValues[0]);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw progress under the current entry and reports it as a fraction, so
                // 35 becomes 0.35f. This also runs when the spinner listener calls `setProgress`;
                // `fromUser` is ignored, so switching entries reports the stored value too.
                spinValues[selectedSpinIndex] = progress;
                sbProgressChanged(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // On press or drag, stops `operationsLl` and its ancestors from taking over the
                // gesture. Returning false still lets the `SeekBar` handle the event itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    operationsLl.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        Spinner spinner = (Spinner) view.findViewById(R.id.operation_names_spin);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.activity, textArrayResId, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The index is updated before `setProgress`, so the progress callback writes into
                // the newly selected entry rather than the previous one.
                selectedSpinIndex = position;
                seekBar.setProgress(spinValues[selectedSpinIndex]);
                spinItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    protected void sbProgressChanged(float v) {

    }

    protected void spinItemSelected(int position) {

    }

    /**
     * Entries for `showConfigMenu`; it must be non-null before that method is called.
     */
    protected String[] cameraMenuNames;

    /**
     * Shows `cameraMenuNames` as a plain list (no radio buttons) anchored at the bottom center
     * under the title "Menu".
     */
    protected void showConfigMenu(int curOpType) {
        this.curOpType = curOpType;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        showConfigList(Arrays.asList(cameraMenuNames), "", "Menu", false, R.anim.slide_down_in, layoutParams);
    }

    /**
     * Centered variant with radio-button rows, opened with the slide-up animation.
     */
    protected void showConfigList(List<String> names, String selName, String title) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        showConfigList(names, selName, title, true, R.anim.slide_up_in, layoutParams);
    }

    /**
     * Closes any open panel, then adds the list to `centerRl` and records it in `viewStack`. The
     * title is hidden when it is null or empty. Single-choice mode is set in every case;
     * `isChoiceMode` only selects the row layout.
     */
    protected void showConfigList(List<String> names, String selName, String title, boolean isChoiceMode, int animId, RelativeLayout.LayoutParams layoutParams) {
        dismissViewModal();

        View mItemListView = activity.getLayoutInflater().inflate(R.layout.part_list_options, null);
        centerRl.addView(mItemListView, layoutParams);
        viewStack.add(mItemListView);

        AppUtils.playAnim(mItemListView, activity, animId, 0);

        TextView titleTv = (TextView) mItemListView.findViewById(R.id.options_title_tv);
        if (title != null && !"".equals(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        int layoutId = android.R.layout.simple_list_item_1;
        if (isChoiceMode) {
            layoutId = android.R.layout.simple_list_item_single_choice;
        }
        cfgArrayAdapter = new ArrayAdapter<String>(this.activity, layoutId, names);

        ListView listView = (ListView) mItemListView.findViewById(R.id.options_lv);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(onConfigClickListener);
        listView.setAdapter(cfgArrayAdapter);

        // A null `selName` checks the first row. Otherwise the first row equal to `selName` is
        // checked.
        int index = 0;
        if (selName != null) {
            index = names.indexOf(selName);
        }

        listView.setItemChecked(index, true);
    }

    /**
     * Operations listed by both the grid and the strips; `curOpIndex` is the highlighted one.
     */
    protected List<IOperation> curOps;
    protected int curOpIndex;
    /**
     * Grid counterpart of `showOperationList`: it closes any open panel, records the grid in
     * `viewStack` and scrolls to `curOpIndex`.
     */
    protected void showOperationGrid(int opType) {
        dismissViewModal();
        curOpType = opType;

        View view = activity.getLayoutInflater().inflate(R.layout.part_grid_operations, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        operationsLl.addView(view, layoutParams);
        viewStack.add(view);

        AppUtils.playAnim(view, activity, R.anim.slide_right_in, 0);

        GridView opsGv = (GridView) view.findViewById(R.id.ops_gv);
        // `convertView` is reused when given. `curOps` is read on every call, so cells reflect the
        // list as it is when drawn. Item ids are the positions, and `getItem` returns null.
        BaseAdapter gridAdapter = new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.part_operation, null);
                }

                IOperation op = curOps.get(position);

                ImageView iv = (ImageView) v.findViewById(R.id.operation_iv);
                // A thumbnail asset path, when present, takes precedence over the operation's
                // in-memory bitmap.
                if (op.getThumbPath() != null) {
                    iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath()));
                } else {
                    iv.setImageBitmap(op.getThumb());
                }

                TextView tv = (TextView) v.findViewById(R.id.operation_tv);
                tv.setText(op.getName());
                // Only the cell at `curOpIndex` gets the menu background color; every other cell
                // is reset, because recycled views keep their old background.
                if (position == curOpIndex) {
                    iv.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
                } else {
                    iv.setBackgroundColor(Color.TRANSPARENT);
                }
                return v;
            }

            @Override
            public int getCount() {
                return curOps.size();
            }

            @Override public Object getItem(int position) {return null;}

            @Override public long getItemId(int position) {return position;}
        };

        opsGv.setAdapter(gridAdapter);
        opsGv.setSelection(curOpIndex);
        opsGv.setOnItemClickListener(onOperationGridClickListener);
    }

    protected void onConfigClick(int position) {

    }

    protected void onOperationClick(int position) {

    }

    /**
     * Holds the strip built most recently, whether by `showOperationList` or `showMenuList`;
     * `updateSelectedOp` scrolls this one.
     */
    private HorizontalScrollView operationsScrollView;
    /**
     * `dismissViewModal` runs on every call, because it is the first operand. Any open panel is
     * therefore closed even when a different type replaces it.
     */
    protected void showOperationList(int opType) {
        // a second tap on the same operation type only closes the open view
        if (dismissViewModal() && curOpType == opType) {
            return;
        }
        curOpType = opType;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = createOperationListView(onOperationClickListener);
        operationsLl.addView(view, layoutParams);
        viewStack.add(view);
    }

    /**
     * Replaces whatever `menusLl` contains with a strip wired to `onMenuClickListener`. The strip
     * is not added to `viewStack`, so `dismissViewModal` leaves it in place.
     */
    protected void showMenuList() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = createOperationListView(onMenuClickListener);
        menusLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
        menusLl.removeAllViews();
        menusLl.addView(view, layoutParams);
    }

    /**
     * Color resource id handed to `getResources().getColor`; it is used as the highlight behind
     * the selected operation.
     */
    protected int menuBgColor;
    protected int getMenuBgColor() {
        return menuBgColor;
    }

    /**
     * Each operation is inflated with zero width and weight 1. Together with
     * `setFillViewport(true)`, this lets the entries share the screen width when they fit. The
     * method also replaces `operationsView` and `operationsScrollView`, so later highlighting
     * applies to this strip.
     */
    protected View createOperationListView(View.OnClickListener onClickListener) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        operationsScrollView = new HorizontalScrollView(activity);
        operationsScrollView.setFillViewport(true);

        operationsView = new LinearLayout(activity);
        operationsView.setLayoutParams(layoutParams);
        operationsView.setGravity(Gravity.CENTER);
        operationsScrollView.addView(operationsView);

        AppUtils.playAnim(operationsView, activity, R.anim.slide_down_in, 0);

        for (int i = 0; i < curOps.size(); i++) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout v = (LinearLayout) vi.inflate(R.layout.part_operation, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            operationsView.addView(v);

            IOperation op = curOps.get(i);

            ImageView iv = (ImageView) v.findViewById(R.id.operation_iv);
            if (op.getThumbPath() != null) {
                if (op instanceof IPattern) {
                    iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath(), 4));
                } else if (op instanceof ISticker) {
                    iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath(), 2));
                } else {
                    iv.setImageBitmap(AppUtils.getInstantce().readAssetBitmap(op.getThumbPath()));
                }
            } else {
                iv.setImageBitmap(op.getThumb());
            }

            TextView tv = (TextView) v.findViewById(R.id.operation_tv);
            tv.setText(op.getName());

            // the view id is the operation index passed to the click listener
            v.setId(i);
            v.setOnClickListener(onClickListener);
        }

        // Posted so it runs after layout; before that, the children's `getLeft` and `getWidth` are
        // still 0 and the centering scroll would be wrong.
        operationsScrollView.post(new Runnable() {
            @Override
            public void run() {
                updateSelectedOp(true);
            }
        });
        return operationsScrollView;
    }

    /**
     * Returns early when no strip has been built. It clears every child's background, then
     * highlights `curOpIndex`; an index beyond the children makes `getChildAt` return null, so
     * nothing is highlighted.
     */
    protected void updateSelectedOp(boolean autoScroll) {
        if (operationsView == null) {
            return;
        }
        for (int i = 0; i < curOps.size(); i++) {
            View pView = operationsView.getChildAt(i);
            if (pView != null) {
                pView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        View pView = operationsView.getChildAt(curOpIndex);
        if (pView != null) {
            if (autoScroll) {
                // scroll so that the selected operation is centered on screen
                int x = pView.getLeft();
                int y = pView.getTop();
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int tWidth = pView.getWidth();
                // Worked case: on a 1080-pixel screen, an item 200 wide at left 1000 gives x =
                // 1000 - 880/2 = 560. That leaves 440 pixels on each side of the item. A negative
                // x for early items is clamped by `HorizontalScrollView`.
                x = x - (width - tWidth) / 2;

                operationsScrollView.scrollTo(x, y);
            }
            pView.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
        }
    }

    protected void showColorPickDialog(int curColor) {
        showColorPickDialog(curColor, false);
    }

    /**
     * Only OK forwards the chosen color to `colorChanged`; cancel does nothing. The one-argument
     * overload opens the picker without alpha.
     */
    protected void showColorPickDialog(int curColor, boolean supportAlpha) {
        new AmbilWarnaDialog(activity, curColor, supportAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                colorChanged(color);
            }
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }

    protected void colorChanged(int color) {

    }

    protected void onMenuClick(int position) {

    }

    /**
     * Panels opened by the show methods; it must be a non-null, mutable list before any show or
     * dismiss call.
     */
    protected List<View> viewStack;
    protected ViewGroup menusLl;
    protected ViewGroup operationsLl;
    protected ViewGroup centerRl;

    /**
     * Returns true only if at least one panel was open. Each view gets the slide-out animation and
     * is detached from its parent if it still has one. The list is cleared after the loop, because
     * removing entries while iterating would break the for-each.
     */
    public boolean dismissViewModal() {
        boolean isDissmissed = false;
        if (viewStack.size() > 0) {
            isDissmissed = true;
        }
        for (View v : viewStack) {
            AppUtils.playAnim(v, activity, R.anim.slide_down_out, 0);
            ViewGroup parentView = (ViewGroup) v.getParent();
            if (parentView != null) {
                parentView.removeView(v);
            }
        }
        viewStack.clear();
        return isDissmissed;
    }

    /**
     * Goes through `runOnUiThread`, so it can be called from a worker thread while processing
     * runs; `hideBusyLayer` reverses it the same way.
     */
    protected void showBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
            }
        });
    }

    protected void hideBusyLayer() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.findViewById(R.id.process_tv).setVisibility(View.GONE);
            }
        });
    }
}
