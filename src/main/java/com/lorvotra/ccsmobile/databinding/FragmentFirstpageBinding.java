/*
 * Wraps the fragment_firstpage layout into twenty-seven typed child references under a
 * LinearLayout root. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up each child by id through nested null checks in the
 * same order as the fields and returns a binding only when every lookup succeeds. Any failed
 * lookup falls out of the nesting to a single throw that names the id assigned last. The root
 * itself is not among the lookups, and the refresh, scroll, grid, list and pager views are all
 * children found by id like the rest.
 */
package com.lorvotra.ccsmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.view.GridViewForScrollView;
import com.lorvotra.ccsmobile.view.ListViewForScrollView;
import com.kcode.autoscrollviewpager.view.AutoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFirstpageBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is a different view from refreshLayout
     * and scrollView, which are children found by id.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Bound to R.id.checking_info, while the layout below uses the id cheking_layout with that
     * spelling; the field and id names here must match the layout as written.
     */
    @NonNull
    public final TextView checkingInfo;
    @NonNull
    public final LinearLayout chekingLayout;
    /**
     * Both grids share the GridViewForScrollView type and are told apart only by their ids,
     * gridview and gridviewbig.
     */
    @NonNull
    public final GridViewForScrollView gridview;
    @NonNull
    public final GridViewForScrollView gridviewbig;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout layoutBaseTitle;
    /**
     * Typed as ListViewForScrollView, so the cast in bind throws ClassCastException if the layout
     * puts a different view type under R.id.listview.
     */
    @NonNull
    public final ListViewForScrollView listview;
    /**
     * message1 and message2, like time1 and time2 below, are separate TextViews with their own
     * ids; bind checks each pair in numeric order.
     */
    @NonNull
    public final TextView message1;
    @NonNull
    public final TextView message2;
    @NonNull
    public final FrameLayout messageBtn;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final TextView more;
    /**
     * noAppInfoDataText and noCheckInfoDataText are distinct TextViews with separate ids, so each
     * can be shown or hidden on its own.
     */
    @NonNull
    public final TextView noAppInfoDataText;
    @NonNull
    public final TextView noCheckInfoDataText;
    /**
     * A FrameLayout under R.id.progress; the ProgressBar below has the separate id progressBar,
     * and bind looks up the frame first.
     */
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Found as a descendant by id, unlike in the action list binding, where the layout root itself
     * is the refresh layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView remark;
    @NonNull
    public final ImageView scanImg;
    /**
     * A ScrollView child found by id; since it is not the root, getRoot returns the enclosing
     * LinearLayout rather than this view.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView searchHint;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView time1;
    @NonNull
    public final TextView time2;
    /**
     * Held as a plain View, so bind looks it up without a cast and any view type under
     * top_bar_line is accepted.
     */
    @NonNull
    public final View topBarLine;
    @NonNull
    public final TextView unread;
    /**
     * Typed as the library's AutoScrollViewPager, so the cast in bind throws ClassCastException if
     * the layout uses another view under view_pager.
     */
    @NonNull
    public final AutoScrollViewPager viewPager;

    /**
     * Private; bind is the only caller and passes arguments in field order, so adding a view means
     * changing the field, this signature and the call in bind together.
     */
    private FragmentFirstpageBinding(@NonNull LinearLayout rootView, @NonNull TextView checkingInfo, @NonNull LinearLayout chekingLayout, @NonNull GridViewForScrollView gridview, @NonNull GridViewForScrollView gridviewbig, @NonNull ImageView imageView, @NonNull LinearLayout layoutBaseTitle, @NonNull ListViewForScrollView listview, @NonNull TextView message1, @NonNull TextView message2, @NonNull FrameLayout messageBtn, @NonNull LinearLayout messageLayout, @NonNull TextView more, @NonNull TextView noAppInfoDataText, @NonNull TextView noCheckInfoDataText, @NonNull FrameLayout progress, @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView remark, @NonNull ImageView scanImg, @NonNull ScrollView scrollView, @NonNull TextView searchHint, @NonNull LinearLayout searchLayout, @NonNull TextView time1, @NonNull TextView time2, @NonNull View topBarLine, @NonNull TextView unread, @NonNull AutoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.checkingInfo = checkingInfo;
        this.chekingLayout = chekingLayout;
        this.gridview = gridview;
        this.gridviewbig = gridviewbig;
        this.imageView = imageView;
        this.layoutBaseTitle = layoutBaseTitle;
        this.listview = listview;
        this.message1 = message1;
        this.message2 = message2;
        this.messageBtn = messageBtn;
        this.messageLayout = messageLayout;
        this.more = more;
        this.noAppInfoDataText = noAppInfoDataText;
        this.noCheckInfoDataText = noCheckInfoDataText;
        this.progress = progress;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.remark = remark;
        this.scanImg = scanImg;
        this.scrollView = scrollView;
        this.searchHint = searchHint;
        this.searchLayout = searchLayout;
        this.time1 = time1;
        this.time2 = time2;
        this.topBarLine = topBarLine;
        this.unread = unread;
        this.viewPager = viewPager;
    }

    /**
     * Returns the LinearLayout passed to bind, not the nested scrollView or refreshLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentFirstpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static FragmentFirstpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only shapes the root's layout
        // params, and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_firstpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentFirstpageBinding bind(@NonNull View rootView) {
        // Each level assigns id before its lookup, so when a lookup returns null control leaves
        // every enclosing if with id naming that view; e.g. if gridview is found but gridviewbig
        // is not, the throw reports gridviewbig and no later view is looked up.
        int id = R.id.checking_info;
        TextView checkingInfo = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (checkingInfo != null) {
            id = R.id.cheking_layout;
            LinearLayout chekingLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (chekingLayout != null) {
                id = R.id.gridview;
                // Each cast to a field's declared type throws ClassCastException before the null
                // check if a view of another type sits under that id.
                GridViewForScrollView gridview = (GridViewForScrollView)ViewBindings.findChildViewById(rootView, id);
                if (gridview != null) {
                    id = R.id.gridviewbig;
                    GridViewForScrollView gridviewbig = (GridViewForScrollView)ViewBindings.findChildViewById(rootView, id);
                    if (gridviewbig != null) {
                        id = R.id.imageView;
                        ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.layout_base_title;
                            LinearLayout layoutBaseTitle = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                            if (layoutBaseTitle != null) {
                                id = R.id.listview;
                                ListViewForScrollView listview = (ListViewForScrollView)ViewBindings.findChildViewById(rootView, id);
                                if (listview != null) {
                                    id = R.id.message1;
                                    TextView message1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (message1 != null) {
                                        id = R.id.message2;
                                        TextView message2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                        if (message2 != null) {
                                            id = R.id.message_btn;
                                            FrameLayout messageBtn = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (messageBtn != null) {
                                                id = R.id.message_layout;
                                                LinearLayout messageLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (messageLayout != null) {
                                                    id = R.id.more;
                                                    TextView more = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (more != null) {
                                                        id = R.id.no_app_info_data_text;
                                                        TextView noAppInfoDataText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (noAppInfoDataText != null) {
                                                            id = R.id.no_check_info_data_text;
                                                            TextView noCheckInfoDataText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (noCheckInfoDataText != null) {
                                                                id = R.id.progress;
                                                                FrameLayout progress = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                                                if (progress != null) {
                                                                    id = R.id.progressBar;
                                                                    ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                                                    if (progressBar != null) {
                                                                        id = R.id.refreshLayout;
                                                                        // The refresh layout is looked up under the root
                                                                        // rather than taken from it, so it has to be a
                                                                        // descendant of rootView carrying this id.
                                                                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if (refreshLayout != null) {
                                                                            id = R.id.remark;
                                                                            TextView remark = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (remark != null) {
                                                                                id = R.id.scan_img;
                                                                                ImageView scanImg = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (scanImg != null) {
                                                                                    id = R.id.scrollView;
                                                                                    ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (scrollView != null) {
                                                                                        id = R.id.search_hint;
                                                                                        TextView searchHint = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (searchHint != null) {
                                                                                            id = R.id.search_layout;
                                                                                            LinearLayout searchLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                                            if (searchLayout != null) {
                                                                                                id = R.id.time1;
                                                                                                TextView time1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                if (time1 != null) {
                                                                                                    id = R.id.time2;
                                                                                                    TextView time2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (time2 != null) {
                                                                                                        id = R.id.top_bar_line;
                                                                                                        // No cast here, matching the plain View type of the
                                                                                                        // field.
                                                                                                        View topBarLine = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (topBarLine != null) {
                                                                                                            id = R.id.unread;
                                                                                                            TextView unread = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (unread != null) {
                                                                                                                id = R.id.view_pager;
                                                                                                                AutoScrollViewPager viewPager = (AutoScrollViewPager)ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (viewPager != null) {
                                                                                                                    // Only the innermost branch builds the binding,
                                                                                                                    // after all twenty-seven lookups succeed; the
                                                                                                                    // LinearLayout cast assumes the type of the layout
                                                                                                                    // root.
                                                                                                                    return new FragmentFirstpageBinding((LinearLayout)rootView, checkingInfo, chekingLayout, gridview, gridviewbig, imageView, layoutBaseTitle, listview, message1, message2, messageBtn, messageLayout, more, noAppInfoDataText, noCheckInfoDataText, progress, progressBar, refreshLayout, remark, scanImg, scrollView, searchHint, searchLayout, time1, time2, topBarLine, unread, viewPager);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Shared failure path for every level; getResourceName renders the id in
        // package:type/entry form, e.g. a name ending in :id/view_pager when only the pager is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
