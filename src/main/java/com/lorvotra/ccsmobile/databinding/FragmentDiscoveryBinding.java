/*
 * Wraps the fragment_discovery layout, a LinearLayout root with a ListView and a TextView, into
 * typed fields. inflate produces the root view and passes it to bind, which checks listview first
 * and then no_data_text, returning a binding only when both exist and otherwise throwing a
 * NullPointerException that names the missing id.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;

public final class FragmentDiscoveryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ListView listview;
    @NonNull
    public final TextView noDataText;

    private FragmentDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull ListView listview, @NonNull TextView noDataText) {
        this.rootView = rootView;
        this.listview = listview;
        this.noDataText = noDataText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent, if given, only supplies layout params unless attachToParent
        // triggers the addView below, which then needs it non-null.
        View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
        int id = R.id.listview;
        ListView listview = (ListView)ViewBindings.findChildViewById(rootView, id);
        if (listview != null) {
            // id changes only after listview is found, so the error below names listview when it
            // is missing and no_data_text when only the text view is.
            id = R.id.no_data_text;
            TextView noDataText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (noDataText != null) {
                return new FragmentDiscoveryBinding((LinearLayout)rootView, listview, noDataText);
            }
        }

        // Reached when either lookup returns null; getResourceName gives the package:type/entry
        // form, e.g. a name ending in :id/listview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
