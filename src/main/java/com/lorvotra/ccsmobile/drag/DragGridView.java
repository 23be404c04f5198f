package com.lorvotra.ccsmobile.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorvotra.ccsmobile.view.GridViewForScrollView;

/**
 * A GridViewForScrollView whose item can be long-pressed and dragged: it follows the finger, and
 * where it is let go over another item the adapter's reOrder moves it there. The DragCallback
 * hears the position where a drag starts and where it ends.
 */
public class DragGridView extends GridViewForScrollView {
    private final int touchSlop;
    private DragCallback dragCallback;
    private View dragView;
    private int dragPosition = INVALID_POSITION;
    private boolean dragging;
    private float downX, downY;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragPosition = pointToPosition((int) downX, (int) downY);
                if (dragPosition != INVALID_POSITION) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                    return true;
                }
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragging) {
                    boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    // Back in place first: pointToPosition counts translation and would find the dragged item.
                    dragView.setTranslationX(0);
                    dragView.setTranslationY(0);
                    endDrag(up ? pointToPosition((int) ev.getX(), (int) ev.getY()) : INVALID_POSITION);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragView = getChildAt(dragPosition - getFirstVisiblePosition());
        if (dragView == null) {
            return;
        }
        dragging = true;
        // The press becomes a drag: the grid forgets it, so letting go clicks no item.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        dragView.setAlpha(0.6f);
        if (dragCallback != null) {
            dragCallback.startDrag(dragPosition);
        }
    }

    /** Ends the drag and, when the item was let go over another item, moves it there. */
    private void endDrag(int target) {
        dragging = false;
        dragView.setAlpha(1f);
        if (target == INVALID_POSITION) {
            target = dragPosition;
        } else if (target != dragPosition) {
            ((DragAdapterInterface) getAdapter()).reOrder(dragPosition, target);
        }
        if (dragCallback != null) {
            dragCallback.endDrag(target);
        }
    }
}
