package com.kcode.autoscrollviewpager.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AutoScrollViewPager (not served by any registry here): pages of one picture each,
 * with a subtitle line at the bottom. The subclass fills them through loadImage and setSubTitle;
 * tapping a page reports its position and item.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    public interface OnAutoViewPagerItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    private final Context context;
    private final OnAutoViewPagerItemClickListener<T> listener;
    private final List<T> data = new ArrayList<>();

    public BaseViewPagerAdapter(Context context, OnAutoViewPagerItemClickListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void loadImage(ImageView imageView, int position, T t);

    public abstract void setSubTitle(TextView textView, int position, T t);

    public void add(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final T item = data.get(position);
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView subtitle = new TextView(context);
        subtitle.setTextColor(Color.WHITE);
        page.addView(subtitle, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        loadImage(image, position, item);
        setSubTitle(subtitle, position, item);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
