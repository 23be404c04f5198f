/*
 * Edits the user's list of home-grid apps, which is the same List object that the top grid's
 * adapter shows. setDefault loads "Users" and "All" through MyApplication, groups all apps by
 * category and feeds each group to CategoryAdapter as one grid. Adding, removing and reordering
 * change users in place. changed() refreshes both lists and writes users back, so the category
 * grids update their greying at once.
 */
package com.lorvotra.ccsmobile.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.adapter.IndexDataAdapter;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.databinding.ActivityMenuManageBinding;
import com.lorvotra.ccsmobile.drag.DragCallback;
import com.lorvotra.ccsmobile.model.AppList;
import com.lorvotra.ccsmobile.view.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "More" on the home grid: the user's apps ("Users"), reordered by long-press and drag and removed
 * by a tap, above all apps ("All") by category, where a tap adds an app not yet among the user's.
 * Every change is saved under "Users" for the home page.
 */
public class MenuManageActivity extends BaseActivity {
    private ActivityMenuManageBinding binding;
    private MyApplication myApplication;
    private List<AppList> users;
    private final List<AppList> groups = new ArrayList<>();
    private IndexDataAdapter usersAdapter;
    private CategoryAdapter categoryAdapter;

    @Override
    protected void init() {
        binding = ActivityMenuManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myApplication = (MyApplication) getApplication();
    }

    @Override
    protected void findView() {
        setTopBarBackBtn();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setDefault() {
        // A missing or unreadable file gives null, and the user then starts with an empty list.
        users = (List<AppList>) myApplication.readObject("Users");
        if (users == null) {
            users = new ArrayList<>();
        }
        List<AppList> all = (List<AppList>) myApplication.readObject("All");
        // One group per category, in the order the categories first come.
        Map<String, AppList> byCategory = new LinkedHashMap<>();
        // For example, All = [A in x, B in y, C in x] gives group x with [A, C] and group y with
        // [B]. Each group's id and title come from the first app of its category. A missing file
        // leaves no groups.
        if (all != null) {
            for (AppList app : all) {
                AppList group = byCategory.get(app.APP_CATEGORY);
                if (group == null) {
                    group = new AppList();
                    group.setId(app.APP_CATEGORY);
                    group.setTitle(app.APPCATEGORYNAME);
                    group.setChilds(new ArrayList<AppList>());
                    byCategory.put(app.APP_CATEGORY, group);
                }
                group.getChilds().add(app);
            }
        }
        groups.addAll(byCategory.values());

        // The adapter holds this same users list, so its reOrder moves items inside users and
        // save() stores the new order.
        usersAdapter = new IndexDataAdapter(this, users);
        binding.gridview.setAdapter(usersAdapter);
        categoryAdapter = new CategoryAdapter();
        binding.expandableListView.setAdapter(categoryAdapter);
        // Expanding every group up front shows each category's grid without a tap.
        for (int i = 0; i < groups.size(); i++) {
            binding.expandableListView.expandGroup(i);
        }
    }

    @Override
    protected void setListener() {
        binding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is an index into users, because the top grid's adapter shows that
                // list directly.
                users.remove(position);
                changed();
            }
        });
        binding.gridview.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int pos) {
                // The scroll view is told a drag is under way while the grid moves the item, and
                // is reset when the drag ends.
                binding.svIndex.setDragging(true);
            }

            @Override
            public void endDrag(int pos) {
                binding.svIndex.setDragging(false);
                // The drag has already reordered users through the adapter, so saving is all that
                // is left.
                save();
            }
        });
    }

    @Override
    protected void OnUpdateLanguageView() {
        setTopBarTitle(mResources.getString(R.string.more));
        binding.tvDragTip.setText(mResources.getString(R.string.menu_drag_tip));
        binding.tvItemCateName.setText(mResources.getString(R.string.menu_all_apps));
    }

    /**
     * Matches by APP_ID, scanning users once for each call, which happens for every category cell
     * drawn. A user entry whose APP_ID is null never matches.
     */
    private boolean isMine(AppList app) {
        for (AppList user : users) {
            if (user.APP_ID != null && user.APP_ID.equals(app.APP_ID)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the app to the user's, unless it is there already. */
    private void add(AppList app) {
        if (isMine(app)) {
            return;
        }
        users.add(app);
        changed();
    }

    /**
     * Both adapters must refresh: the top grid for the list itself, and the category grids so that
     * the greying follows membership.
     */
    private void changed() {
        usersAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
        save();
    }

    private void save() {
        // The cast relies on users being Serializable; the ArrayList created in setDefault is, and
        // a list read back is whatever was saved before.
        myApplication.saveObject((Serializable) users, "Users");
    }

    /** Each category: its name, then one grid of its apps; those already the user's are greyed. */
    private class CategoryAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each category has exactly one child row, a grid holding all of its apps.
            return 1;
        }

        @Override
        public AppList getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public List<AppList> getChild(int groupPosition, int childPosition) {
            // The child is the whole list of the category's apps, not a single app.
            return groups.get(groupPosition).getChilds();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A standard one-line list row from the platform, reused when convertView is
                // given.
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getTitle());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final List<AppList> apps = getChild(groupPosition, childPosition);
            // A new grid is built on every call; convertView is not reused here.
            GridViewForScrollView grid = new GridViewForScrollView(mContext, null);
            grid.setNumColumns(4);
            grid.setAdapter(new IndexDataAdapter(mContext, apps) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    // This is worked out each time the cell is drawn, so after changed() an app
                    // just added shows at 0.4 alpha and an app just removed shows at full alpha.
                    view.setAlpha(isMine(apps.get(position)) ? 0.4f : 1f);
                    return view;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // add ignores an app already among the user's, so tapping a greyed cell does
                    // nothing.
                    add(apps.get(position));
                }
            });
            return grid;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Taps are handled by the inner grid's own listener, not by the list.
            return false;
        }
    }
}
