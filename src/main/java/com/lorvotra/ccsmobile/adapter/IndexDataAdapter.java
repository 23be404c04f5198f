package com.lorvotra.ccsmobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.GlideUtils;
import com.bellezo.toolkit.util.ViewHolder;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.drag.DragAdapterInterface;
import com.lorvotra.ccsmobile.model.AppList;

import java.util.List;

/**
 * The home grid over AppList: icon and name of each app. The "more" item, which has no icon,
 * shows a placeholder and the localized label. reOrder moves an app, for the DragGridView.
 */
public class IndexDataAdapter extends CommonAdapter<AppList> implements DragAdapterInterface {

    public IndexDataAdapter(Context context, List<AppList> datas) {
        super(context, datas, R.layout.item_for_homepage_gridview);
    }

    @Override
    public void convert(ViewHolder holder, AppList appList) {
        ImageView icon = holder.getView(R.id.icon);
        TextView app_name = holder.getView(R.id.app_name);
        if (TextUtils.isEmpty(appList.ICON)) {
            icon.setImageResource(R.drawable.icon_addpic_unfocused);
        } else {
            GlideUtils.loadImageView(mContext, appList.ICON, icon);
        }
        app_name.setText("more".equals(appList.APP_ID) ? mContext.getString(R.string.more) : appList.APP_NAME);
    }

    @Override
    public void reOrder(int oldPos, int newPos) {
        mDatas.add(newPos, mDatas.remove(oldPos));
        notifyDataSetChanged();
    }
}
