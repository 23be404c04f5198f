/*
 * Shows ItemData titles with a single selected index. selected is -1 until the first tap; each tap
 * moves it, redraws the old and new rows and reports the item. Rows draw their checked state from
 * selected alone, so recycled rows still show the tick on the right item.
 */
package com.lorvotra.ccsmobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.model.ItemData;

import java.util.List;

/**
 * The rows of the country and port pickers. A tap checks that row alone (single choice) and
 * reports its item through OnselectItemData.selectItem.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.Holder> {

    public interface OnselectItemData {
        void selectItem(ItemData itemData);
    }

    private Context context;
    private List<ItemData> datas;
    /**
     * -1 means nothing has been chosen yet, so no row is drawn checked.
     */
    private int selected = -1;
    private OnselectItemData listener;

    /**
     * The third argument is what both pickers pass (false); the list is single choice either way.
     */
    public MyAdapter(Context context, List<ItemData> datas, boolean multiple) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnselectItemDataListener(OnselectItemData listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_for_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        boolean checked = position == selected;
        holder.title.setText(datas.get(position).getTitle());
        // Checked rows get red text and the tick; the other rows get black text and no tick.
        holder.title.setTextColor(context.getResources().getColor(checked ? R.color.red_text : R.color.black_text_color));
        holder.select_img.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = selected;
                // This is read from the holder at tap time, since the position bound earlier may
                // have shifted.
                selected = holder.getAdapterPosition();
                // For example, with selected 2, tapping row 5 rebinds rows 2 and 5: row 2 loses
                // the tick and row 5 gains it. The first tap skips the -1 case.
                if (old != -1) {
                    notifyItemChanged(old);
                }
                notifyItemChanged(selected);
                // Without a listener the tap still moves the selection.
                if (listener != null) {
                    listener.selectItem(datas.get(selected));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView select_img;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            select_img = (ImageView) itemView.findViewById(R.id.select_img);
        }
    }
}
