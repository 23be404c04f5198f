/*
 * Wraps the fragment_actionlist layout, whose root is a SmartRefreshLayout holding a ListView,
 * into typed fields. The inflate overloads inflate the layout and pass the root to bind, which
 * requires the listview child and throws a NullPointerException naming its id when it is absent.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentActionlistBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final ListView listview;
    /**
     * Refers to the same object as rootView: the layout root is itself the refresh layout, so it
     * is not looked up by id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentActionlistBinding(@NonNull SmartRefreshLayout rootView, @NonNull ListView listview, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.listview = listview;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentActionlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentActionlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params here; the attach is done separately and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_actionlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentActionlistBinding bind(@NonNull View rootView) {
        int id = R.id.listview;
        ListView listview = (ListView)ViewBindings.findChildViewById(rootView, id);
        if (listview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // Both the root field and refreshLayout come from one cast of rootView, which throws
            // ClassCastException if the root is not a SmartRefreshLayout.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout)rootView;
            return new FragmentActionlistBinding((SmartRefreshLayout)rootView, listview, refreshLayout);
        }
    }
}
