/*
 * Feeds a list of items to a list view as rows of spiner_item_layout. refreshData swaps the list
 * and the highlighted position together, while setSelectItem moves only the highlight. Both call
 * notifyDataSetChanged so the shown rows redraw. Subclasses fix the item type T.
 */
package com.lorvotra.ccsmobile.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotra.ccsmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a SpinerPopWindow: each item's text, the selected one in blue. alignLeft
 * (the "left" of SpinnerUtil) aligns the texts left, else they are centred.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * Reports the position of a tapped row; SpinerPopWindow calls it after marking the row and
     * dismissing.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private final boolean alignLeft;
    /**
     * Starts as an empty list so getCount is 0 before the first refreshData.
     */
    private List<T> mObjects = new ArrayList<>();
    /**
     * Position of the highlighted row, with no range check: an index outside 0 to count-1, such as
     * -1, leaves every row black.
     */
    private int mSelectItem = 0;

    public AbstractSpinerAdapter(Context context, boolean alignLeft) {
        this.mContext = context;
        this.alignLeft = alignLeft;
    }

    public void refreshData(List<T> objects, int selIndex) {
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // at the next redraw. A null list makes getCount throw.
        mObjects = objects;
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    public void setSelectItem(int selIndex) {
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused convertView gets its text, gravity and colour all set
        // again below, and no state carries over from another position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        // String.valueOf means T's toString gives the text, and a null item shows as "null".
        textView.setText(String.valueOf(getItem(pos)));
        textView.setGravity((alignLeft ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        textView.setTextColor(mContext.getResources().getColor(pos == mSelectItem ? R.color.blue : R.color.black_text_color));
        return convertView;
    }
}
