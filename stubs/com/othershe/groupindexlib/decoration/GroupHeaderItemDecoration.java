package com.othershe.groupindexlib.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for GroupIndexLib (not served by any registry here): draws a header band with the tag
 * above the first item of each group (items with the same tag in a row, see SortHelper.getTags);
 * the current group's header stays pinned at the top while its items scroll under it.
 */
public class GroupHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> tags;
    private int headerHeight;
    private int leftPadding;

    public GroupHeaderItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        background.setColor(0xFFEEEEEE);
        text.setColor(Color.DKGRAY);
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        headerHeight = (int) (30 * density);
        leftPadding = (int) (10 * density);
    }

    public GroupHeaderItemDecoration setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /** Height of a header, in dp. */
    public GroupHeaderItemDecoration setGroupHeaderHeight(int dp) {
        headerHeight = (int) (dp * density);
        return this;
    }

    /** Left padding of the header text, in dp. */
    public GroupHeaderItemDecoration setGroupHeaderLeftPadding(int dp) {
        leftPadding = (int) (dp * density);
        return this;
    }

    private String tagAt(int position) {
        return tags != null && position >= 0 && position < tags.size() ? tags.get(position) : null;
    }

    private boolean startsGroup(int position) {
        String tag = tagAt(position);
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                drawHeader(c, left, right, child.getTop() - headerHeight, tagAt(position));
            }
        }
        if (parent.getChildCount() > 0) {
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            String tag = tagAt(position);
            if (tag != null) {
                int top = parent.getPaddingTop();
                String next = tagAt(position + 1);
                if (next != null && !next.equals(tag)) {
                    top = Math.min(top, first.getBottom() - headerHeight);
                }
                drawHeader(c, left, right, top, tag);
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + headerHeight, background);
        float baseline = top + (headerHeight - text.ascent() - text.descent()) / 2;
        c.drawText(tag, left + leftPadding, baseline, text);
    }
}
