/*
 * Shows a screen of actions: a grid of apps fetched from the server and, for users with a token,
 * five paged ActionListFragment lists under a row of tab labels with a sliding cursor.
 * OnUpdateLanguageView sets the localized texts and calls getAppInfo. On success, getAppInfo fills
 * a grid through setAppInfo and, when a token exists, builds the pages once with setTabData.
 * setTabData needs findView and setDefault to have run first. It calls initCursorPos before
 * creating MyPageChangeListener because the listener reads bmpw and offset when it is built. Tab
 * taps and page swipes both reach onPageSelected, which moves the cursor and recolors the labels,
 * while currIndex holds the page the cursor sits on between calls.
 */
package com.lorvotra.ccsmobile.fragment;

import android.content.Intent;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.ShipListActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.base.BaseFragment;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AppInfo;
import com.lorvotra.ccsmobile.model.AppInfoResult;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActionFragment extends BaseFragment {
    /**
     * gridview takes lists of two or more apps and gridview1 a single app; setAppInfo shows one of
     * them and hides the other.
     */
    private GridView gridview, gridview1;
    private ViewPagerAdapter viewPagerAdapter;
    private LinearLayout tab_layout;

    private TextView title, no_data_text;
    private ImageView back_btn;

    private CommonAdapter<AppInfo> appInfoAdapter;
    /**
     * Empty until OnUpdateLanguageView loads the localized please-login text, which is shown in a
     * toast when a login-only app is tapped without a signed-in user.
     */
    private String login_message = "";

    /**
     * Set in setDefault from the host activity; setTabData hands it to the pager adapter, so
     * setDefault must run before the first successful fetch.
     */
    private FragmentManager fragmentManager;

    private TextView tab_text1, tab_text2, tab_text3, tab_text4, tab_text5;
    /**
     * Holds the five tab labels in page order, so an index here is the page index used by
     * setTabText, the tab click handlers and the label texts.
     */
    private ArrayList<TextView> tabList = new ArrayList<>();

    private FrameLayout progress;
    private ProgressBar progressBar;
    private ViewPager viewpager;

    /**
     * Empty until the first logged-in success response; setTabData fills it once, the adapter
     * keeps this same list, and its size gates both the one-time build and the cursor offset.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    private ImageView cursor;
    private int bmpw = 0;// 滑动图片宽度
    private int offset = 0;// 动画图片偏移量
    /**
     * Changed only in onPageSelected; it is the tab the cursor was last animated to and the start
     * point of the next animation.
     */
    private int currIndex = 0;// 当前页卡编号

    private String text1,text2,text3,text4,text5;

    @Override
    protected View init(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_action, null, false);
    }

    @Override
    protected void findView() {
        // Every lookup goes through the inherited view, so the layout must already be inflated;
        // all later methods rely on these fields.
        tab_layout = view.findViewById(R.id.tab_layout);
        title = view.findViewById(R.id.top_bar_title);
        no_data_text = view.findViewById(R.id.no_data_text);
        back_btn = view.findViewById(R.id.top_bar_back);
        gridview = view.findViewById(R.id.gridview);
        gridview1 = view.findViewById(R.id.gridview1);

        viewpager = view.findViewById(R.id.viewpager);

        tab_text1 = view.findViewById(R.id.tab_text1);
        tab_text2 = view.findViewById(R.id.tab_text2);
        tab_text3 = view.findViewById(R.id.tab_text3);
        tab_text4 = view.findViewById(R.id.tab_text4);
        tab_text5 = view.findViewById(R.id.tab_text5);

        // The order of adds defines page order: index 0 is the all tab, then applying, underway,
        // finished and canceled, matching the texts set in OnUpdateLanguageView.
        tabList.add(tab_text1);
        tabList.add(tab_text2);
        tabList.add(tab_text3);
        tabList.add(tab_text4);
        tabList.add(tab_text5);

        progressBar = view.findViewById(R.id.progressBar);
        progress = view.findViewById(R.id.progress);
    }

    @Override
    protected void setDefault() {
        // Taken from the activity rather than a child manager, so the pages are managed by the
        // host activity's fragment manager.
        fragmentManager = getActivity().getSupportFragmentManager();


    }

    private void setTabData() {
        ActionListFragment actionListFragment;
        // Exactly five pages, with type equal to the tab index; this count must match tabList and
        // the five cases in MyPageChangeListener.
        for (int i = 0; i < 5; i++) {
            actionListFragment = new ActionListFragment();
            actionListFragment.setType(i);
            fragmentList.add(actionListFragment);
        }
        // The adapter holds fragmentList itself, so these five pages are all it ever shows.
        viewPagerAdapter = new ViewPagerAdapter(fragmentManager, fragmentList);


        viewpager.setAdapter(viewPagerAdapter);

        // initCursorPos reads fragmentList.size() and so must follow the loop; the listener is
        // built afterwards because its step fields are computed from bmpw and offset at
        // construction.
        initCursorPos();
        viewpager.addOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * 初始化页卡光标的位置和宽度
     */
    public void initCursorPos() {
        // Looked up here rather than in findView, so the cursor is set up only once the pages
        // exist.
        cursor = view.findViewById(R.id.cursor);
        /*
         * 获取当前Cursor的参数
         */
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor
                .getLayoutParams();
        /*
         * 获取屏幕的分辨率
         */
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        //设置Cursor的宽度为屏幕宽度的1/5减去80
        int screenW = displayMetrics.widthPixels;
        // Example: a 1080 px wide screen gives 1080 / 5 = 216 px per tab, so the cursor is 216 -
        // 80 = 136 px wide; bmpw keeps this for the listener's step sizes.
        params.width = bmpw = screenW / 5 - 80;
        // The 40 px margin is half of the 80 px taken off, which centers the cursor in the first
        // tab's slot: 40 + 136 + 40 = 216.
        params.leftMargin = 40;
        cursor.setLayoutParams(params);
        /*
         * 设置偏移量
         */
        offset = (screenW / fragmentList.size() - bmpw) / 2;
        // The translation applies to the image content inside the cursor view, apart from the
        // layout margin set above.
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);

        // Highlights the first tab, since the pager starts on page 0 and currIndex is 0.
        setTabText(0);
    }

    /**
     * Colors the label at selectIndex red and every other label black; an index outside 0 to 4
     * leaves all labels black.
     */
    private void setTabText(int selectIndex) {
        for (int i = 0; i < tabList.size(); i++) {
            if (i == selectIndex) {
                tabList.get(i).setTextColor(getResources().getColor(R.color.redText));
            } else {
                tabList.get(i).setTextColor(getResources().getColor(R.color.black_text_color));
            }
        }
    }

    private void getAppInfo() {
        // The progress overlay is hidden again in both onSuccess and onError.
        progress.setVisibility(View.VISIBLE);
        LogUtil.showLog("getAppInfo ==  " + UrlConstant.getActionAppList());

        // The request carries device and app details, the stored user token (which may be empty),
        // the language code ("zh" becomes "cn", anything else "en") and an empty appId.
        OkGo.<String>post(UrlConstant.getActionAppList())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(getActivity()))
                .params("appVersion", Constant.getVersionName(getActivity()))
                .params("token", Constant.getUserToken())
                .params("language", (MyApplication.language.equals("zh") ? "cn" : "en"))
                .params("appId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, okhttp3.Call call, Response response) {
                        progress.setVisibility(View.GONE);
                        LogUtil.showLog("result ==  " + result);
                        // An empty body changes nothing but the progress overlay; grids and tabs
                        // keep their current state.
                        if (!TextUtils.isEmpty(result)) {
                            AppInfoResult appInfoResult = new Gson().fromJson(result, AppInfoResult.class);
                            // A result with no data skips setAppInfo, leaving whatever the grids
                            // last showed.
                            if (appInfoResult.data != null && appInfoResult.data.size() > 0) {
                                setAppInfo(appInfoResult.data);
                            }

                            //判断是否登录
                            if (TextUtils.isEmpty(Constant.getUserToken())) {
                                tab_layout.setVisibility(View.GONE);
                                viewpager.setVisibility(View.GONE);
                            } else {
                                tab_layout.setVisibility(View.VISIBLE);
                                viewpager.setVisibility(View.VISIBLE);

                                // Prevents rebuilding: later successes, such as the refetch after
                                // a language change, reuse the five existing pages.
                                if (fragmentList.size() == 0) {
                                    setTabData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure both grids are hidden and the empty-state text asks for a
                        // retry; tapping it (see setListener) calls getAppInfo again.
                        super.onError(call, response, e);
                        progress.setVisibility(View.GONE);
                        gridview.setVisibility(View.GONE);
                        gridview1.setVisibility(View.GONE);
                        no_data_text.setVisibility(View.VISIBLE);
                        no_data_text.setText(mResources.getString(R.string.nodate_click_to_refresh));
                    }
                });


    }

    /**
     * More than one app is shown in gridview; exactly one is shown in gridview1. appInfoAdapter is
     * created once and attached to the grid chosen on that first call. Later calls replace its
     * data, and attach it to the chosen grid if that grid has none yet.
     */
    private void setAppInfo(ArrayList<AppInfo> list) {
        if (list == null || list.size() == 0) {
            gridview.setVisibility(View.GONE);
            no_data_text.setVisibility(View.VISIBLE);
            no_data_text.setText(mResources.getString(R.string.no_data));
        } else {
            if (list.size() > 1) {
                no_data_text.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);
                gridview1.setVisibility(View.GONE);
                if (appInfoAdapter == null) {
                    appInfoAdapter = new CommonAdapter<AppInfo>(getActivity(), list, R.layout.item_for_action_listview) {
                        @Override
                        public void convert(ViewHolder helper, final AppInfo item) {

                            ImageView appIcon = (ImageView) helper.getView(R.id.icon);
                            TextView appName = (TextView) helper.getView(R.id.app_name);
                            // Apps whose appPath is "-1" show a grey icon: for an icon URL ending
                            // in /img/ship.png, start and end bracket "/ship", which becomes
                            // "/ship_disable", giving /img/ship_disable.png.
                            if (item.appPath.equals("-1")) {
                                //应用不可用，显示置灰图标
                                int start = item.icon.lastIndexOf("/");
                                int end = item.icon.lastIndexOf(".");
                                String iconName = item.icon.substring(start, end);
                                String newIconName = iconName + "_disable";
                                String iconUrl = item.icon.replace(iconName, newIconName);
                                LogUtil.showLog("iconName = " + iconName);
                                LogUtil.showLog("newIconName = " + newIconName);
                                LogUtil.showLog("iconUrl = " + iconUrl);
                                // If the grey variant fails to load, the doc icon is shown
                                // instead.
                                Glide.with(getActivity()).load(iconUrl).error(R.drawable.doc_icon).into(appIcon);
                                // A disabled row does not turn touches into clicks, so the
                                // listener set below does not open an unavailable app from a tap.
                                helper.getmConvertView().setEnabled(false);
                            } else {
                                helper.getmConvertView().setEnabled(true);
                                // A null icon is replaced by an empty string before loading, and
                                // the doc icon is the error image.
                                Glide.with(getActivity()).load(item.icon == null ? "" : item.icon).error(R.drawable.doc_icon).into(appIcon);
                            }

                            appName.setText(item.appName);
                            helper.getmConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Apps with ext1 "1" need a signed-in user: with no UserInfo
                                    // instance the tap opens the login screen and shows
                                    // login_message instead of the app.
                                    if (item.ext1.equals("1")&&UserInfo.getInstance()==null){
                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                        Toast.makeText(getActivity(),login_message,Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // "ShipApplication" opens the native ship list; any other path
                                    // is passed to the web view as its URL, together with the
                                    // app's name, id and states.
                                    if (item.appPath.equals("ShipApplication")) {
                                        Intent intent_ship = new Intent(getActivity(), ShipListActivity.class);
                                        startActivity(intent_ship);
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("url", item.appPath);
                                        intent.putExtra("title", item.appName);
                                        intent.putExtra("appId", item.appId);
                                        intent.putExtra("states", item.states);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    };
                    // Attached to gridview because this first list had more than one app; see the
                    // method comment for later calls.
                    gridview.setAdapter(appInfoAdapter);
                } else {
                    // The adapter's data is replaced in place and its rows are redrawn.
                    appInfoAdapter.setmDatas(list);
                    appInfoAdapter.notifyDataSetChanged();
                    if (gridview.getAdapter() == null) {
                        gridview.setAdapter(appInfoAdapter);
                    }
                }
            } else if (list.size() == 1) {
                LogUtil.showLog("action===");
                no_data_text.setVisibility(View.GONE);
                gridview.setVisibility(View.GONE);
                gridview1.setVisibility(View.VISIBLE);

                // Same row binding and tap handling as the multi-app branch above; a change to
                // icons or taps has to be made in both copies.
                if (appInfoAdapter == null) {
                    appInfoAdapter = new CommonAdapter<AppInfo>(getActivity(), list, R.layout.item_for_action_listview) {
                        @Override
                        public void convert(ViewHolder helper, final AppInfo item) {

                            ImageView appIcon = (ImageView) helper.getView(R.id.icon);
                            TextView appName = (TextView) helper.getView(R.id.app_name);
                            if (item.appPath.equals("-1")) {
                                //应用不可用，显示置灰图标
                                int start = item.icon.lastIndexOf("/");
                                int end = item.icon.lastIndexOf(".");
                                String iconName = item.icon.substring(start, end);
                                String newIconName = iconName + "_disable";
                                String iconUrl = item.icon.replace(iconName, newIconName);
                                LogUtil.showLog("iconName = " + iconName);
                                LogUtil.showLog("newIconName = " + newIconName);
                                LogUtil.showLog("iconUrl = " + iconUrl);
                                Glide.with(getActivity()).load(iconUrl).error(R.drawable.doc_icon).into(appIcon);
                                helper.getmConvertView().setEnabled(false);
                            } else {
                                helper.getmConvertView().setEnabled(true);
                                Glide.with(getActivity()).load(item.icon == null ? "" : item.icon).error(R.drawable.doc_icon).into(appIcon);
                            }
                            appName.setText(item.appName);
                            helper.getmConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (item.ext1.equals("1")&&UserInfo.getInstance()==null){
                                        startActivity(new Intent(getActivity(),LoginActivity.class));
                                        Toast.makeText(getActivity(),login_message,Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    if (item.appPath.equals("ShipApplication")) {
                                        Intent intent_ship = new Intent(getActivity(), ShipListActivity.class);
                                        startActivity(intent_ship);
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("url", item.appPath);
                                        intent.putExtra("title", item.appName);
                                        intent.putExtra("appId", item.appId);
                                        intent.putExtra("states", item.states);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    };
                    // Attached to gridview1 because this first list had exactly one app.
                    gridview1.setAdapter(appInfoAdapter);
                } else {
                    appInfoAdapter.setmDatas(list);
                    appInfoAdapter.notifyDataSetChanged();
                    if (gridview1.getAdapter() == null) {
                        gridview1.setAdapter(appInfoAdapter);
                    }
                }
            }
        }


    }

    @Override
    protected void setListener() {
        // The empty-state text doubles as the retry button and requests the app list again.
        no_data_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppInfo();
            }
        });

        // finalI copies the loop index so each listener moves the pager to its own tab; the page
        // change then reaches onPageSelected, which animates the cursor and recolors the labels.
        for (int i = 0; i < tabList.size(); i++) {
            final int finalI = i;
            tabList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpager.setCurrentItem(finalI);
                }
            });
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void OnUpdateLanguageView() {
        // Runs on each language update: it reloads every visible text and then refetches, so the
        // server list matches the new language parameter.
        title.setText(mResources.getString(R.string.action));
        login_message = mResources.getString(R.string.please_login);

        text1 = mResources.getString(R.string.all);
        text2 = mResources.getString(R.string.applying);
        text3 = mResources.getString(R.string.underway);
        text4 = mResources.getString(R.string.finished);
        text5 = mResources.getString(R.string.canceled);
        // Texts are listed in tab order to match tabList index by index; both need five entries.
        ArrayList<String> textList = new ArrayList<>();
        textList.add(text1);
        textList.add(text2);
        textList.add(text3);
        textList.add(text4);
        textList.add(text5);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setText(textList.get(i));
        }
        getAppInfo();
    }

    /**
     * ViewPager的适配器
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list object as fragmentList, so getCount follows its size.
         */
        List<Fragment> list;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment for a position is not already
            // held by the manager.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    /**
     * 页卡滑动事件的监听
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, when the listener is built, from the bmpw and offset set in
         * initCursorPos; in the 1080 px example one = 40 * 2 + 136 = 216, one tab width, and four
         * = 864.
         */
        int one = offset * 2 + bmpw;// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量
        int three = one * 3;// 页卡1 -> 页卡4 偏移量
        int four = one * 4;

        public MyPageChangeListener() {
        }

        /**
         * Only the final selected page is used; scroll progress and scroll state are ignored, so
         * the cursor jumps when a swipe settles instead of following the finger.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            // Each case animates from the x position of currIndex to that of position, where tab k
            // sits at k * one. Only pages 0 to 4 have cases.
            switch (position) {
                case 0:
                    switch (currIndex) {
                        case 1:
                            // Example: going from tab 1 back to tab 0 slides the cursor from 216
                            // px to 0 px in the 1080 px case.
                            animation = new TranslateAnimation(one, 0, 0, 0);
                            break;
                        case 2:
                            animation = new TranslateAnimation(two, 0, 0, 0);
                            break;
                        case 3:
                            animation = new TranslateAnimation(three, 0, 0, 0);
                            break;
                        case 4:
                            animation = new TranslateAnimation(four, 0, 0, 0);
                            break;
                    }
                    break;
                case 1:
                    switch (currIndex) {
                        case 0:
                            animation = new TranslateAnimation(0, one, 0, 0);
                            break;
                        case 2:
                            animation = new TranslateAnimation(two, one, 0, 0);
                            break;
                        case 3:
                            animation = new TranslateAnimation(three, one, 0, 0);
                            break;
                        case 4:
                            animation = new TranslateAnimation(four, one, 0, 0);
                            break;
                    }
                    break;
                case 2:
                    switch (currIndex) {
                        case 0:
                            animation = new TranslateAnimation(0, two, 0, 0);
                            break;
                        case 1:
                            animation = new TranslateAnimation(one, two, 0, 0);
                            break;
                        case 3:
                            animation = new TranslateAnimation(three, two, 0, 0);
                            break;
                        case 4:
                            animation = new TranslateAnimation(four, two, 0, 0);
                            break;
                    }
                    break;
                case 3:
                    switch (currIndex) {
                        case 0:
                            animation = new TranslateAnimation(0, three, 0, 0);
                            break;
                        case 1:
                            animation = new TranslateAnimation(one, three, 0, 0);
                            break;
                        case 2:
                            animation = new TranslateAnimation(two, three, 0, 0);
                            break;
                        case 4:
                            animation = new TranslateAnimation(four, three, 0, 0);
                            break;
                    }
                    break;
                case 4:
                    switch (currIndex) {
                        case 0:
                            animation = new TranslateAnimation(0, four, 0, 0);
                            break;
                        case 1:
                            animation = new TranslateAnimation(one, four, 0, 0);
                            break;
                        case 2:
                            animation = new TranslateAnimation(two, four, 0, 0);
                            break;
                        case 3:
                            animation = new TranslateAnimation(three, four, 0, 0);
                            break;
                    }
                    break;

            }
            // Updated before the labels are styled, so the next selection starts its animation
            // from this tab.
            currIndex = position;
            setTabText(currIndex);
            // Fill-after only keeps the drawn position; the view itself never moves, which is why
            // every from and to value is measured from tab 0.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // Each move takes 300 ms, whatever the distance.
            animation.setDuration(300);
            cursor.startAnimation(animation);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}
