package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0 (not served by any registry here): a frame around one content
 * view. Dragging down while the content is at its top, past a threshold, calls onRefresh; dragging
 * up while the content is at its end (and a load-more listener is set) calls onLoadmore. The
 * content follows the finger and stays moved until finishRefresh / finishLoadmore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private final int touchSlop;
    private final float trigger;
    private float downY;
    private int dragging; // +1 pulling down, -1 pulling up, 0 none
    private int state = IDLE;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        return finish(REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed, boolean success) {
        return finish(LOADING, delayed);
    }

    private RefreshLayout finish(final int which, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                    settle(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detect(ev);
    }

    /** Follows a gesture until it turns into a pull: down at the top, or up at the end. */
    private boolean detect(MotionEvent ev) {
        if (state != IDLE || getChildCount() == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && !canScroll(getChildAt(0), -1)) {
                dragging = 1;
            } else if (dy < -touchSlop && loadmoreListener != null && !canScroll(getChildAt(0), 1)) {
                dragging = -1;
            }
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached when the content did not take the touch itself.
        if (dragging == 0 && !detect(ev)) {
            return state == IDLE && ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        float offset = (ev.getY() - downY) / 2;
        offset = dragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= trigger;
                int direction = dragging;
                dragging = 0;
                if (!pulled) {
                    settle(0);
                } else if (direction > 0) {
                    state = REFRESHING;
                    settle(trigger);
                    refreshListener.onRefresh(this);
                } else {
                    state = LOADING;
                    settle(-trigger);
                    loadmoreListener.onLoadmore(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(float to) {
        if (getChildCount() > 0) {
            getChildAt(0).animate().translationY(to).setDuration(200).start();
        }
    }

    /** Whether the view, or a visible view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
