/*
 * Builds a bottom dialog with a cancel, title and submit bar over a scrolling list of tappable
 * text rows, in place of the library's wheel. Submit reports the selected index and item only when
 * that index lies within items.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the AndroidPicker library's OptionPicker (not served by any registry here): a
 * dialog at the bottom of the screen with a bar (cancel, title, submit) over the list of items.
 * Tapping an item selects it; submit reports the selected index and item and closes; cancel closes.
 * The list shows 2 * offset + 1 rows at a time.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final String[] items;
    private int offset = 3;
    private int selectedIndex;
    private CharSequence titleText = "", cancelText = "Cancel", submitText = "OK";
    private int titleTextSize = 16, textSize = 16, cancelTextSize = 15, submitTextSize = 15;
    private int textColor = Color.BLACK, submitTextColor = Color.BLUE, cancelTextColor = Color.BLUE;
    private boolean lineVisible = true;
    private OnOptionPickListener listener;
    private LinearLayout rootView;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOffset(int offset) { this.offset = offset; }
    public void setSelectedIndex(int index) { this.selectedIndex = index; }
    public void setTitleText(CharSequence text) { this.titleText = text; }
    public void setTitleTextSize(int sp) { this.titleTextSize = sp; }
    public void setTextSize(int sp) { this.textSize = sp; }
    public void setCancelText(CharSequence text) { this.cancelText = text; }
    public void setSubmitText(CharSequence text) { this.submitText = text; }
    public void setTextColor(int color) { this.textColor = color; }
    public void setSubmitTextColor(int color) { this.submitTextColor = color; }
    public void setCancelTextColor(int color) { this.cancelTextColor = color; }
    public void setCancelTextSize(int sp) { this.cancelTextSize = sp; }
    public void setSubmitTextSize(int sp) { this.submitTextSize = sp; }
    /** Whether lines separate the rows. */
    public void setLineVisible(boolean visible) { this.lineVisible = visible; }
    public void setOnOptionPickListener(OnOptionPickListener listener) { this.listener = listener; }

    /** The picker's content view; null before show(). */
    public View getRootView() {
        return rootView;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = text(cancelText, cancelTextSize, cancelTextColor);
        TextView title = text(titleText, titleTextSize, textColor);
        TextView submit = text(submitText, submitTextSize, submitTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit);
        rootView.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        final LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        final int rowHeight = dp(textSize * 2.2f);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = text(items[i], textSize, textColor);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    mark(list);
                }
            });
            if (lineVisible && i > 0) {
                View line = new View(activity);
                line.setBackgroundColor(0xFFDDDDDD);
                list.addView(line, new LinearLayout.LayoutParams(-1, 1));
            }
            list.addView(row, new LinearLayout.LayoutParams(-1, rowHeight));
        }
        mark(list);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        int rows = Math.min(items.length, 2 * offset + 1);
        rootView.addView(scroll, new LinearLayout.LayoutParams(-1, rowHeight * Math.max(rows, 1)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && selectedIndex >= 0 && selectedIndex < items.length) {
                    listener.onOptionPicked(selectedIndex, items[selectedIndex]);
                }
            }
        });

        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /** Highlights the selected row. */
    private void mark(LinearLayout list) {
        int row = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView) {
                child.setBackgroundColor(row++ == selectedIndex ? 0xFFE0E0E0 : Color.TRANSPARENT);
            }
        }
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = dp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
