/*
 * Draws a scanning overlay. On every draw it centres a square viewfinder in the view, darkens the
 * area outside it with translucent black and marks its four corners with green bars.
 */
package com.lorvotra.ccsmobile.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框：取景区外加暗色遮罩，取景区四角画角标
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The side is two thirds of the shorter dimension. For a 1080×1920 view, side is 720 and
        // frame becomes (180, 600, 900, 1320).
        int side = Math.min(width, height) * 2 / 3;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        // The four bands do not overlap, so no pixel is darkened twice: full-width strips above
        // and below, and side strips only between top and bottom.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(Color.GREEN);
        int length = side / 8;
        // For a 720 side, the bars are 90 long and 12 thick.
        int thick = Math.max(4, side / 60);
        for (int x : new int[]{frame.left, frame.right - length}) {
            canvas.drawRect(x, frame.top, x + length, frame.top + thick, paint);
            canvas.drawRect(x, frame.bottom - thick, x + length, frame.bottom, paint);
        }
        for (int y : new int[]{frame.top, frame.bottom - length}) {
            canvas.drawRect(frame.left, y, frame.left + thick, y + length, paint);
            canvas.drawRect(frame.right - thick, y, frame.right, y + length, paint);
        }
    }
}
