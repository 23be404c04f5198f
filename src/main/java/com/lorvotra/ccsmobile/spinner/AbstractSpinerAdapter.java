package com.lorvotra.ccsmobile.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a SpinerPopWindow, one text row each.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * Told the position of the item the user picked.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    /**
     * true: the rows' texts are aligned left; false: centred.
     */
    private final boolean isUpShowDropwnlist;
    private List<T> mObjects = new ArrayList<T>();
    int mSelectItem;

    public AbstractSpinerAdapter(Context context, boolean isUpShowDropwnlist) {
        mContext = context;
        this.isUpShowDropwnlist = isUpShowDropwnlist;
    }

    /**
     * Shows these items; the list opens at selIndex.
     */
    public void refreshData(List<T> objects, int selIndex) {
        mObjects = objects;
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setGravity((isUpShowDropwnlist ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        textView.setText(String.valueOf(getItem(position)));
        return convertView;
    }
}
