package com.othershe.groupindexlib.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for GroupIndexLib (not served by any registry here): a thin line between neighbouring
 * items of the same group (same tag, see SortHelper.getTags); none before a new group's header.
 */
public class DivideItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE = 1;
    private final Paint paint = new Paint();
    private List<String> tags;

    public DivideItemDecoration() {
        paint.setColor(0xFFDDDDDD);
    }

    public DivideItemDecoration setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    private boolean lineBelow(int position) {
        return tags != null && position >= 0 && position + 1 < tags.size()
                && tags.get(position).equals(tags.get(position + 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, lineBelow(parent.getChildAdapterPosition(view)) ? LINE : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (lineBelow(parent.getChildAdapterPosition(child))) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + LINE, paint);
            }
        }
    }
}
