package com.othershe.groupindexlib.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.othershe.groupindexlib.listener.OnSideBarTouchListener;

import java.util.List;

/**
 * Stand-in for GroupIndexLib (not served by any registry here): a narrow column of the letters
 * "↑", "A".."Z", "#". Touching or sliding over it reports the letter under the finger and the first
 * list position whose tag is that letter; lifting the finger reports the end.
 */
public class SideBar extends View {

    private static final String[] LETTERS = new String[28];

    static {
        LETTERS[0] = "↑";
        for (int i = 0; i < 26; i++) {
            LETTERS[i + 1] = String.valueOf((char) ('A' + i));
        }
        LETTERS[27] = "#";
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> tags;
    private OnSideBarTouchListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** tags: the tag of each list item, in list order (see SortHelper.getTags). */
    public void setOnSideBarTouchListener(List<String> tags, OnSideBarTouchListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            listener.onTouchEnd();
            return true;
        }
        setBackgroundColor(0x22000000);
        int height = Math.max(getHeight(), 1);
        int index = (int) (event.getY() / height * LETTERS.length);
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        listener.onTouch(letter, tags == null ? -1 : tags.indexOf(letter));
        return true;
    }
}
