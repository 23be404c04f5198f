package com.kcode.autoscrollviewpager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for AutoScrollViewPager (not served by any registry here): a ViewPager that turns to the
 * next page every few seconds, back to the first after the last. Scrolling starts with setAdapter
 * and onResume, stops with onPause, onDestroy and when the view leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        onResume();
    }

    public void onResume() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void onPause() {
        handler.removeCallbacks(next);
    }

    public void onDestroy() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
