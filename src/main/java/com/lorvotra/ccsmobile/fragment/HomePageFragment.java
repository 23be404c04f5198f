/*
 * Drives the home screen: getOwnerShipsBig posts a request for the home data on resume (skipped on
 * the first run), on pull-to-refresh, on a language change and on a tap of the no-data text. A
 * reply with data goes to initViewPagerNew for the carousel, setAppInfoBig for three large tiles,
 * setAppList for the app grid and getMessageNew for the news panel. setAppList merges the server
 * catalogue with the menu saved through MyApplication under "All" and "Users". Tile taps route by
 * APP_PATH to native screens, the QR scanner or a WebView with the token appended.
 */
package com.lorvotra.ccsmobile.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.activity.ActionActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.MenuManageActivity;
import com.lorvotra.ccsmobile.activity.ShipProductsActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.adapter.IndexDataAdapter;
import com.lorvotra.ccsmobile.base.BaseFragment;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AppInfo;
import com.lorvotra.ccsmobile.model.AppList;
import com.lorvotra.ccsmobile.model.BaseEntity;
import com.lorvotra.ccsmobile.model.HomePageResult;
import com.lorvotra.ccsmobile.model.HomePageResultNew;
import com.lorvotra.ccsmobile.model.HostAppList;
import com.lorvotra.ccsmobile.model.LoopPic;
import com.lorvotra.ccsmobile.model.LoopPicEntity;
import com.lorvotra.ccsmobile.model.MessageEntity;
import com.lorvotra.ccsmobile.model.MessageResult;
import com.lorvotra.ccsmobile.model.NewsMsg;
import com.lorvotra.ccsmobile.model.ShipInfo;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.KFUtils;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lorvotra.ccsmobile.view.GridViewForScrollView;
import com.lorvotra.ccsmobile.view.ListViewForScrollView;
import com.lorvotra.ccsmobile.zxing.activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kcode.autoscrollviewpager.view.AutoScrollViewPager;
import com.kcode.autoscrollviewpager.view.BaseViewPagerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.GlideUtils;
import com.bellezo.toolkit.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds the home layout's views, their adapters and the lists behind the app grid. Every view
 * field is assigned in findView, and the listeners and network callbacks read those fields
 * directly.
 */
public class HomePageFragment extends BaseFragment {

    private TextView search_hint,checking_info,more,remark,time1,time2,message1,message2,unread;
    private LinearLayout cheking_layout,message_layout,search_layout;
    private ImageView scan_img;
    private TextView no_check_info_data_text,no_app_info_data_text;
    /**
     * Auto-scrolling carousel shared by both carousel builders; each builder call replaces its
     * adapter.
     */
    private AutoScrollViewPager mViewPager;
    /**
     * Carousel adapters for the older and the newer picture types; each builder call creates a
     * fresh one.
     */
    private BaseViewPagerAdapter<LoopPicEntity> mBaseViewPagerAdapter;
    private BaseViewPagerAdapter<LoopPic> mBaseViewPagerAdapterNew;
    private GridViewForScrollView gridview;
    private GridViewForScrollView gridviewbig;
    private ListViewForScrollView listview;
    private ScrollView scrollView;
    private ArrayList<String> pathList = new ArrayList<>();
    private FrameLayout progress,message_btn;
    /**
     * Adapter for the small grid, rebuilt on every setAppList call rather than refilled.
     */
    private IndexDataAdapter adapter;
    /**
     * Full app catalogue from the last reply, cleared and refilled on each setAppList call and
     * saved under the key "All".
     */
    private List<AppList> indexDataAll = new ArrayList<>();
    /**
     * Apps shown in the small grid: the saved "Users" menu (or the server's list), plus a trailing
     * "more" tile, minus the three big tiles. The grid's click listener reads this field by
     * position when a tap happens, so it always sees the list from the latest setAppList call.
     */
    private List<AppList> indexDataList = new ArrayList<>();
    /**
     * Unlike the small grid's adapter, these are created on first use and later refilled with
     * setmDatas and notifyDataSetChanged.
     */
    private CommonAdapter<AppInfo> appInfoAdapter;
    private CommonAdapter<HostAppList> hostAppListAdapter;
    private CommonAdapter<AppList> appListAdapter;
    private CommonAdapter<ShipInfo> checkingInfoAdapter;
    /**
     * Ship list and ship detail addresses taken from the older home reply. They stay empty until
     * getOwnerShips receives non-empty values, and the "more" tap does nothing while moreUrl is
     * empty.
     */
    private String moreUrl = "",mdetailUrl = "";
    /**
     * Localized titles and the login prompt, filled by OnUpdateLanguageView and read by the click
     * handlers at the moment they fire.
     */
    private String checkingTitle = "",login_message = "",myMessagetitle = "",searchTitle = "";
    /**
     * refreshType selects which animation refreshDataFinish closes: 0 for pull-to-refresh, any
     * other value for load-more. currentPage is reset to 1 by pull-to-refresh and decremented
     * after a failed request when refreshType is 1.
     */
    private int type = 0,refreshType =0,currentPage =1;
    /**
     * Static, assigned in init from the host activity's application; setAppList uses it to save
     * and read the "All" and "Users" lists.
     */
    public static MyApplication myApplication;
    RefreshLayout refreshLayout;
    public LocationClient mLocationClient = null;
    private final int REQUEST_LOCATION_CODE = 100;

    @Override
    protected View init(LayoutInflater inflater) {
        // Must run before any reply reaches setAppList, which calls saveObject and readObject
        // through this reference.
        myApplication = (MyApplication) getActivity().getApplication();
        return inflater.inflate(R.layout.fragment_firstpage, null, false);
    }

    /**
     * Pauses the carousel's auto-scroll when the fragment is hidden and resumes it when shown
     * again, but only while the pager reports itself activated.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mViewPager.isActivated()) {
            if (!hidden) {
                mViewPager.onResume();
            } else {
                mViewPager.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the carousel is released.
        super.onDestroyView();
            mViewPager.onDestroy();
    }

    @Override
    protected void findView() {
        // All views are looked up from the inflated layout here; the refresh listener below is
        // also set up here.
        mViewPager = view.findViewById(R.id.view_pager);
        gridview = view.findViewById(R.id.gridview);
        gridviewbig = view.findViewById(R.id.gridviewbig);
        listview = view.findViewById(R.id.listview);
        checking_info = view.findViewById(R.id.checking_info);
        more = view.findViewById(R.id.more);
        unread = view.findViewById(R.id.unread);
        no_app_info_data_text =  view.findViewById(R.id.no_app_info_data_text);
        no_check_info_data_text =  view.findViewById(R.id.no_check_info_data_text);
        scan_img = view.findViewById(R.id.scan_img);
        search_layout = view.findViewById(R.id.search_layout);
        cheking_layout = view.findViewById(R.id.cheking_layout);
        scrollView = view.findViewById(R.id.scrollView);
        message_btn = view.findViewById(R.id.message_btn);
        message_layout = view.findViewById(R.id.message_layout);
        message1 = view.findViewById(R.id.message1);
        message2 = view.findViewById(R.id.message2);
        time1 = view.findViewById(R.id.time1);
        time2 = view.findViewById(R.id.time2);
        search_hint = view.findViewById(R.id.search_hint);
        progress = view.findViewById(R.id.progress);
        remark = view.findViewById(R.id.remark);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh resets the mode to 0 and the page to 1 before reloading, so
                // refreshDataFinish later calls finishRefresh rather than finishLoadmore.
                refreshType = 0;
                currentPage =1;
                getOwnerShipsBig();
            }
        });

    }

    @Override
    public void onResume() {
        // The "isFirstRun" flag in the "share" preferences defaults to true. The first resume only
        // clears it and sends no request; every later resume reloads the home data through
        // addList.
        SharedPreferences share = getActivity().getSharedPreferences("share",Context.MODE_PRIVATE);
        boolean isFirstRun = share.getBoolean("isFirstRun", true);
        SharedPreferences.Editor edit = share.edit();
        if(isFirstRun){
            edit.putBoolean("isFirstRun",false);
            // commit writes synchronously, so the cleared flag is stored before the next resume
            // reads it.
            edit.commit();
        }else{
            addList();
        }

        super.onResume();
    }

    /**
     * The single step onResume uses to reload the home data.
     */
    private void addList() {

        getOwnerShipsBig();

    }

    /**
     * Fetches the user's messages and fills the two-row message panel and the unread badge. With
     * no logged-in user the panel and badge are hidden and no request is sent.
     */
    private void getMessage(){
        if(UserInfo.getInstance()==null){
            message_layout.setVisibility(View.GONE);
            unread.setVisibility(View.GONE);
            return;
        }

        // Device fields, the user token and the language go with the request; language "zh" is
        // sent as "cn", any other as "en".
        OkGo.<String>post(UrlConstant.getMessages())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(getActivity()))
                .params("appVersion", Constant.getVersionName(getActivity()))
                .params("token",Constant.getUserToken())
                .params("language",MyApplication.language.equals("zh")?"cn":"en")
                .params("appId","")
                .params("userId",UserInfo.getInstance().ID)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String ret, Call call, Response response) {
                        LogUtil.showLog("getMessages" + ret);
                        if (!TextUtils.isEmpty(ret)) {
                            Gson gson = new Gson();
                            MessageResult result = gson.fromJson(ret, MessageResult.class);
                            // The panel is shown only when the reply holds at least one message;
                            // an empty or missing list hides it.
                            if (result.data.messageList != null && result.data.messageList.size() > 0) {
                                message_layout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(result.data.messageCount)) {
                                    // The badge caps at two digits: a count of 150 shows "99", 7
                                    // shows "7", and 0 or less hides it. A blank messageCount
                                    // leaves the badge as it was.
                                    int count = Integer.parseInt(result.data.messageCount);
                                    if (count > 0) {
                                        unread.setVisibility(View.VISIBLE);
                                        if (count > 99) {
                                            unread.setText("99");
                                        } else {
                                            unread.setText(count + "");
                                        }
                                    } else {
                                        unread.setVisibility(View.GONE);
                                    }
                                }
                                // Two or more messages fill both rows from the first two entries,
                                // with times made relative by KFUtils.friendly_time. A single
                                // message fills only the first row and clears its time.
                                if (result.data.messageList.size() >= 2) {
                                    MessageEntity messageEntity = result.data.messageList.get(0);
                                    MessageEntity messageEntity1 = result.data.messageList.get(1);
                                    time1.setText(KFUtils.friendly_time(messageEntity.getSEND_DATE(),getActivity()));
                                    time2.setText(KFUtils.friendly_time(messageEntity1.getSEND_DATE(),getActivity()));
                                    message1.setText(messageEntity.getTITLE() + ":" + messageEntity.getCONTENT());
                                    message2.setText(messageEntity1.getTITLE() + ":" + messageEntity1.getCONTENT());
                                } else {
                                    MessageEntity messageEntity = result.data.messageList.get(0);
                                    message1.setText(messageEntity.getTITLE() + ":" + messageEntity.getCONTENT());
                                    time1.setText("");
                                }
                            } else {
                                message_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Binds the news panel to the item from the home reply. The listeners set here replace the
     * ones from setListener, since a view keeps one OnClickListener. message_btn then opens
     * newsMsgUrl for a logged-in user, or goes to login with the prompt.
     */
    private void getMessageNew(String newsMsgUrl,NewsMsg data){

        message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                }else {
                    toWebview(newsMsgUrl,myMessagetitle);
                }
            }
        });



        // message_btn's new listener is already in place before this check, so it applies even
        // when there is no news item.
        if(data == null ){
            message_layout.setVisibility(View.GONE);
            unread.setVisibility(View.GONE);
            return;
        }else{

            message_layout.setVisibility(View.VISIBLE);
            message1.setText(data.TITLE+":"+data.CONTENT);
            // PUSH_TIME is shown as received, without the relative formatting getMessage applies.
            time1.setText(data.PUSH_TIME);

            // Read once here so the listener opens this item's page and mode.
            String pathUrl = data.PATH_URL;
            String infoType = data.INFO_TYPE;
            message_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constant.userIsLogin()){
                        // INFO_TYPE "0" opens the page with hideTopbar false; any other value
                        // opens it with hideTopbar true. A user who is not logged in goes to login
                        // with the prompt instead.
                        if(infoType.equals("0")){//全屏
                            startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("hideTopbar",false).putExtra("title",myMessagetitle).putExtra("url",pathUrl));
                        }else {//正常
                            startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("hideTopbar",true).putExtra("title",myMessagetitle).putExtra("url",pathUrl));
                        }
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
    /**
     * Older home request: shows the progress overlay, then fills the carousel, the app grid, the
     * remark and the ship list from a HomePageResult. The overlay is hidden on both success and
     * error.
     */
    private void getOwnerShips() {
        progress.setVisibility(View.VISIBLE);
        LogUtil.showLog("queryAppshouyeInfo ==  " + UrlConstant.queryAppshouyeInfo());
        OkGo.<String>post(UrlConstant.queryAppshouyeInfo())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(getActivity()))
                .params("appVersion", Constant.getVersionName(getActivity()))
                .params("token",Constant.getUserToken())
                .params("language",MyApplication.language.equals("zh")?"cn":"en")
                .params("appId","").execute(new StringCallback () {

            @Override
            public void onSuccess(String ret, Call call, Response response) {
                progress.setVisibility(View.GONE);
                LogUtil.showLog("queryAppshouyeInfo result ==  " + ret);
                if (!TextUtils.isEmpty(ret)) {
                    Gson gson = new Gson();
                    HomePageResult result = gson.fromJson(ret, HomePageResult.class);

                    ArrayList<String> hotWord = result.data.hotWordSearch;
                    LogUtil.showLog("hotWord=="+result.data.hotWordSearch);

                    initViewPager(result.data.loopPic);
                    setAppInfo(result.data.appInfo);

                    if(!TextUtils.isEmpty(result.data.remark)){
                        remark.setText(result.data.remark);
                    }
                    setCheckingInfo(result.data.myshipList);

                    // Each address is overwritten only by a non-empty value, so a reply without it
                    // keeps the previous address.
                    if(!TextUtils.isEmpty(result.data.myShipListURL)){
                        moreUrl = result.data.myShipListURL;
                    }
                    if(!TextUtils.isEmpty(result.data.myShipViewURL)){
                        mdetailUrl = result.data.myShipViewURL;
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progress.setVisibility(View.GONE);
            }

        });
    }


    /**
     * Fills the grid from AppInfo items, or hides it and shows the no-data text when the list is
     * null or empty.
     */
    private void setAppInfo(ArrayList<AppInfo> appInfos) {
        if(appInfos==null||appInfos.size()==0){
            gridview.setVisibility(View.GONE);
            no_app_info_data_text.setVisibility(View.VISIBLE);
            no_app_info_data_text.setText(mResources.getString(R.string.no_data));
        }else{
            gridview.setVisibility(View.VISIBLE);
            no_app_info_data_text.setVisibility(View.GONE);
            if(appInfoAdapter==null){
                appInfoAdapter = new CommonAdapter<AppInfo> (getActivity(),appInfos,R.layout.item_for_homepage_gridview){
                    @Override
                    public void convert(ViewHolder viewHolder, final AppInfo appInfo) {
                        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
                        TextView app_name = (TextView) viewHolder.getView(R.id.app_name);
                        GlideUtils.loadImageView(getActivity(), appInfo.icon, icon);
                        app_name.setText(appInfo.appName);
                        viewHolder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ext1 "1" marks a login-only app. Without a user the tap goes to
                                // login with a prompt instead of opening the page.
                                if (appInfo.ext1.equals("1")) {//为1时，登录可以使用该功能
                                    if (UserInfo.getInstance() == null) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }

                                Intent intent = new Intent(getActivity(),WebViewActivity.class);
                                intent.putExtra("url",appInfo.appPath);
                                intent.putExtra("title",appInfo.appName);
                                intent.putExtra("appId",appInfo.appId);
                                intent.putExtra("states",appInfo.states);
                                startActivity(intent);

                            }
                        });
                    }
                };
                gridview.setAdapter(appInfoAdapter);
            }else{
                appInfoAdapter.setmDatas(appInfos);
                appInfoAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Main home request. A non-empty reply with data feeds, in order, the carousel, the big tiles,
     * the app grid and the news panel.
     */
    private void getOwnerShipsBig() {
        LogUtil.showLog("queryAppshouyeInfo == getOwnerShipsBig " + "https://mobile-api.example/portal/con/app");
        // Keys are single letters: "m" is a fixed string, "h" and "s" come from Constant's device
        // helpers, and "l" is the "cn"/"en" language code. The user token is sent as well.
        OkGo.<String>post("https://mobile-api.example/portal/con/app")
                .params("m", "L2FwcEluZm8vZ2V0QXBwSG9tZURhdGE=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh")?"cn":"en")
                .params("s", Constant.getAndroid_id(context))
                .params("t", Constant.t)
                .params("y", Constant.y)
                .params("n", Constant.n)
                .params("o", Constant.mobileType)
                .params("token",Constant.getUserToken()).execute(new StringCallback () {

            @Override
            public void onSuccess(String ret, Call call, Response response) {
                // Called before parsing, so the refresh animation closes even when the body is
                // empty or lacks data.
                refreshDataFinish(true);
                LogUtil.showLog("queryAppshouyeInfo result ==  " + "getOwnerShipsBig" + ret);

                if (!TextUtils.isEmpty(ret)) {

                    Gson gson = new Gson();
                    HomePageResultNew result = gson.fromJson(ret, HomePageResultNew.class);
                    // A reply without data stops here, leaving the previous carousel, tiles and
                    // grid in place.
                    if (result.data == null) {
                        return;
                    }

                    initViewPagerNew(result.data.loopPic);
                    // appList feeds both the big tiles, which take its first three entries, and
                    // the grid, which drops those same three.
                    setAppInfoBig(result.data.appList);

                    setAppList(result.data.appList, result.data.allAppList);


                    // Logs the size of each list, counting a missing list as 0.
                    Log.i("TAGS","轮播图=" + (result.data.loopPic == null ? 0 : result.data.loopPic.size())
                            + " 主按钮=" + (result.data.hostAppList == null ? 0 : result.data.hostAppList.size())
                            + " 子应用=" + (result.data.appList == null ? 0 : result.data.appList.size())
                            + " 全应用=" + (result.data.allAppList == null ? 0 : result.data.allAppList.size()));


                    // Stored globally in Constant.newsUrl and also passed to getMessageNew for the
                    // panel's button.
                    Constant.newsUrl = result.data.newsMsgUrl;
                    LogUtil.showLog("newsUrl-------->"+Constant.newsUrl);

                    getMessageNew(result.data.newsMsgUrl,result.data.newsMsg);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshDataFinish(false);
                // When refreshType is 1 (load-more), a failed request steps currentPage back by
                // one.
                if(refreshType==1){
                    currentPage--;
                }

            }

        });
    }

    /**
     * Closes the refresh animation after a 500 ms delay and marks it as success or failure.
     * refreshType 0 closes pull-to-refresh; any other value closes load-more.
     */
    private void refreshDataFinish(boolean isSuc){

        if(refreshType == 0){
            refreshLayout.finishRefresh(500,isSuc);
        }else{
            refreshLayout.finishLoadmore(500,isSuc);
        }

    }

    //初始化轮播
    private void initViewPagerNew(List<LoopPic> data) {

        // Without data, show one empty placeholder picture
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            LoopPic entity = new LoopPic();
            entity.PATHS = "";
            data.add(entity);
        }
        // The click listener indexes this list by position, so it must be the same list given to
        // the adapter, placeholder included.
        final List<LoopPic> finalData = data;

        // A new adapter is built on each reply. Tapping a picture opens its URL in the WebView,
        // titled with PICTURE_NAME. A picture without a URL, such as the placeholder, ignores the
        // tap.
        mBaseViewPagerAdapterNew = new BaseViewPagerAdapter<LoopPic>(getActivity(), new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {

                if (TextUtils.isEmpty(finalData.get(position).URL)) {
                    return;
                }
                LogUtil.showLog("WebViewActivity"+finalData.get(position).URL);
                startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",finalData.get(position).URL).putExtra("title", finalData.get(position).PICTURE_NAME ));

            }
        }) {
            @Override
            public void loadImage(ImageView imageView, int position, LoopPic entity) {
                // A failed image load shows the login_bg drawable.
                Glide.with(getActivity()).load(entity.PATHS).error(R.drawable.login_bg).into(imageView);
            }

            @Override
            public void setSubTitle(TextView textView, int position, LoopPic entity) {
            }
        };

        mViewPager.setAdapter(mBaseViewPagerAdapterNew);
        mBaseViewPagerAdapterNew.add(data);

    }

    /**
     * Builds the three big tiles by copying the first three entries of appLists into HostAppList
     * objects. With fewer than three entries it returns and leaves the big grid as it was.
     */
    private void setAppInfoBig(ArrayList<AppList> appLists) {
        ArrayList list = new ArrayList();
        if(appLists==null||appLists.size()<3){
            return;
        }

        // Exactly three entries are copied. A fourth or later entry can appear only in the small
        // grid, through setAppList.
        for(int i=0;i<3;i++){

            HostAppList hostAppList = new HostAppList();
            hostAppList.APP_NAME = appLists.get(i).APP_NAME;
            hostAppList.ICON = appLists.get(i).ICON;
            hostAppList.EXT_1 = appLists.get(i).EXT_1;
            hostAppList.APP_ID = appLists.get(i).APP_ID;
            hostAppList.STATES = appLists.get(i).STATES;
            hostAppList.APP_PATH = appLists.get(i).APP_PATH;

            list.add(hostAppList);
        }

        if(list.size()==0){
            gridviewbig.setVisibility(View.GONE);
            no_app_info_data_text.setVisibility(View.VISIBLE);
            no_app_info_data_text.setText(mResources.getString(R.string.no_data));
        }else{
            gridviewbig.setVisibility(View.VISIBLE);
            no_app_info_data_text.setVisibility(View.GONE);
            // The adapter is created once; later calls swap in the new three items with setmDatas.
            if(hostAppListAdapter==null){
                hostAppListAdapter = new CommonAdapter<HostAppList> (getActivity(),list,R.layout.item_for_homepage_gridview){
                    @Override
                    public void convert(ViewHolder viewHolder, final HostAppList hostAppList) {
                        LogUtil.showLog("\n"+hostAppList.ICON);
                        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
                        TextView app_name = (TextView) viewHolder.getView(R.id.app_name);
                        GlideUtils.loadImageView(getActivity(), hostAppList.ICON, icon);
                        app_name.setText(hostAppList.APP_NAME);
                        viewHolder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login-only tiles send a user who is not logged in to login
                                // before any other check.
                                if (hostAppList.EXT_1.equals("1")) {//为1时，登录可以使用该功能
                                    if (UserInfo.getInstance() == null) {
                                        startActivity(new Intent(getActivity(), LoginActivity.class));
                                        Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }

                                // An empty APP_PATH only shows a notice that the feature is not
                                // yet available.
                                if(TextUtils.isEmpty(hostAppList.APP_PATH)){
                                    Toast.makeText(getActivity(), "该功能正在开发，敬请期待！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Two APP_PATH values open native screens: "ShipInspection" opens
                                // ActionActivity, and "ProductBusiness" opens ShipProductsActivity
                                // with the app's id and name. Every other path is loaded in the
                                // WebView.
                                if (hostAppList.APP_PATH.equals("ShipInspection")) {
                                    Intent intent = new Intent(getActivity(), ActionActivity.class);
                                    startActivity(intent);
                                }else  if (hostAppList.APP_PATH.equals("ProductBusiness")) {
                                    Intent intent = new Intent(getActivity(), ShipProductsActivity.class);
                                    intent.putExtra("APP_ID", hostAppList.APP_ID);
                                    intent.putExtra("APP_NAME", hostAppList.APP_NAME);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    // The token is joined with "&" when the path already has a
                                    // query and with "?" otherwise. "page?x=1" becomes
                                    // "page?x=1&token=abc" and "page" becomes "page?token=abc";
                                    // with no token the parameter is sent empty.
                                    if (Constant.getUserToken() != null) {
                                        if (hostAppList.APP_PATH.contains("?")) {
                                            intent.putExtra("url", hostAppList.APP_PATH + "&token=" + Constant.getUserToken());
                                        } else {
                                            intent.putExtra("url", hostAppList.APP_PATH + "?token=" + Constant.getUserToken());
                                        }
                                    } else {
                                        if (hostAppList.APP_PATH.contains("?")) {
                                            intent.putExtra("url", hostAppList.APP_PATH + "&token=");
                                        } else {
                                            intent.putExtra("url", hostAppList.APP_PATH + "?token=");
                                        }
                                    }

                                    intent.putExtra("title", hostAppList.APP_NAME);
                                    intent.putExtra("appId",hostAppList.APP_ID);
                                    intent.putExtra("states",hostAppList.STATES);
                                    startActivity(intent);
                                }


                            }
                        });
                    }
                };
                gridviewbig.setAdapter(hostAppListAdapter);
            }else{
                hostAppListAdapter.setmDatas(list);
                hostAppListAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Rebuilds the small grid. It copies both server lists into AppList objects and saves the
     * catalogue as "All". It refreshes the saved menu from the catalogue and saves it as "Users".
     * It then adds a "more" tile and removes the three apps already shown as big tiles.
     */
    private void setAppList(List<AppList> appLists, List<?> allLists) {

        // With no apps the grid is hidden and the no-data text is shown; tapping that text reloads
        // through setListener.
        if(appLists==null||appLists.size()==0){
            gridview.setVisibility(View.GONE);
            no_app_info_data_text.setVisibility(View.VISIBLE);
            no_app_info_data_text.setText(mResources.getString(R.string.no_data));
            return;
        }
        gridview.setVisibility(View.VISIBLE);
        no_app_info_data_text.setVisibility(View.GONE);

        // The Gson round trip turns each element of the untyped allLists, and of appLists, into a
        // newly built AppList. The stored lists therefore do not share objects with the reply.
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        String allListsJson = gson.toJson(allLists);
        LogUtil.showLog("gsonString==" + allListsJson);
        JsonArray allListsArray = parser.parse(allListsJson).getAsJsonArray();
        // Both lists are cleared before filling, so repeated replies do not pile up entries.
        indexDataAll.clear();
        for (JsonElement json : allListsArray) {
            AppList app = gson.fromJson(json, AppList.class);
            indexDataAll.add(app);
        }


        String appListsJson = gson.toJson(appLists);
        LogUtil.showLog("gsonString1==" + appListsJson);
        JsonArray appListsArray = parser.parse(appListsJson).getAsJsonArray();
        indexDataList.clear();
        for (JsonElement json : appListsArray) {
            AppList app = gson.fromJson(json, AppList.class);
            indexDataList.add(app);
        }

        // "All" is overwritten on each call, before the "Users" merge below reads from
        // indexDataAll.
        myApplication.saveObject((Serializable) indexDataAll, "All");

        // Without a saved "Users" list, the copy of the server's appList made above becomes the
        // menu.
        List<AppList> userApps = (List<AppList>)myApplication.readObject("Users");

        // The user's apps (menu management) stay, each as the server now sends it (in this language).
        if (userApps != null) {
            // Each saved entry is replaced by the catalogue entry with the same APP_ID. If several
            // catalogue entries share an id, the last one wins; a saved entry with no match stays
            // as it was.
            for (int i = 0; i < userApps.size(); i++) {
                for (AppList app : indexDataAll) {
                    if (app.APP_ID.equals(userApps.get(i).APP_ID)) {
                        userApps.set(i, app);
                    }
                }
            }
            indexDataList = userApps;
        }

        // The menu is saved before the "more" tile is added, so the stored "Users" list holds no
        // "more" entry.
        myApplication.saveObject((Serializable) indexDataList, "Users");

        // indexDataList becomes what readObject returns for "Users"; the tile and the removals
        // below apply to that list.
        indexDataList = (List<AppList>)myApplication.readObject("Users");
        // The "more" tile has no icon. Its APP_PATH "more" routes the tap to menu management, and
        // EXT_1 "0" lets it pass the login-only check.
        AppList appList = new AppList();
        appList.setICON("");
        appList.setAPP_ID("more");
        appList.setAPP_PATH("more");
        appList.setEXT_1("0");
        appList.setAPP_NAME("更多");

        indexDataList.add(appList);


        // The server's first three apps are the big ones above; the grid holds the user's others.
        for (int i = 0; i < 3 && appLists.size() >= 3; i++) {
            // Scanning from the end keeps the remaining indices valid as entries are removed, and
            // removes every entry with a big-tile id, not just the first.
            for (int j = indexDataList.size() - 1; j >= 0; j--) {
                if (appLists.get(i).APP_ID.equals(indexDataList.get(j).APP_ID)) {
                    indexDataList.remove(j);
                }
            }
        }
        // A new adapter and a new item listener replace the earlier ones on every call.
        adapter = new IndexDataAdapter(getActivity(), indexDataList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                String APP_NAME = indexDataList.get(position).getAPP_NAME();
                String APP_ID = indexDataList.get(position).getAPP_ID();
                String APP_PATH = indexDataList.get(position).getAPP_PATH();

                // Checks run in order: an empty APP_PATH shows a notice, then a login-only app
                // without a user goes to login, and only then does the path pick the target.
                if(TextUtils.isEmpty(indexDataList.get(position).APP_PATH)){
                    Toast.makeText(getActivity(), "该功能正在开发，敬请期待！", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (indexDataList.get(position).EXT_1.equals("1")) {//为1时，登录可以使用该功能
                    if (UserInfo.getInstance() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Path "more" opens menu management for a logged-in user, and otherwise goes to
                // login with a prompt in the current language. "ProductBusiness" opens the product
                // screen, and "E-CertVerification" opens the QR scanner.
                if (APP_PATH.equals("more")) {
                    if(UserInfo.getInstance() != null){
                        intent.setClass(getActivity(), MenuManageActivity.class);
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getActivity(),UrlConstant.isChinese()?"请先登录":"Please Login",Toast.LENGTH_LONG).show();
                  }
                } else if (APP_PATH.equals("ProductBusiness")) {
                    Intent intent1 = new Intent(getActivity(), ShipProductsActivity.class);
                    intent1.putExtra("APP_ID", APP_ID);
                    intent1.putExtra("APP_NAME", APP_NAME);
                    startActivity(intent1);
                }else if (APP_PATH.equals("E-CertVerification")) {
                    startQrCode();
                } else {
                    Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                    // Same token rule as the big tiles: "&token=" after an existing query,
                    // "?token=" otherwise, and an empty value when no token is stored.
                    if (Constant.getUserToken() != null) {
                        if (indexDataList.get(position).APP_PATH.contains("?")) {
                            intent2.putExtra("url", indexDataList.get(position).APP_PATH + "&token=" + Constant.getUserToken());
                        } else {
                            intent2.putExtra("url", indexDataList.get(position).APP_PATH + "?token=" + Constant.getUserToken());
                        }
                    } else {
                        if (indexDataList.get(position).APP_PATH.contains("?")) {
                            intent2.putExtra("url", indexDataList.get(position).APP_PATH + "&token=");
                        } else {
                            intent2.putExtra("url", indexDataList.get(position).APP_PATH + "?token=");
                        }
                    }

                    intent2.putExtra("title", indexDataList.get(position).APP_NAME);
                    intent2.putExtra("appId",indexDataList.get(position).APP_ID);
                    intent2.putExtra("states",indexDataList.get(position).STATES);
                    startActivity(intent2);
                }
            }
        });
    }

    /**
     * Binds the ship list from the older home reply, or shows the no-data text when the list is
     * null or empty. The adapter is created once and later refilled.
     */
    private void setCheckingInfo( ArrayList<ShipInfo> checkingInfo) {

        if(checkingInfo==null||checkingInfo.size()==0){
            listview.setVisibility(View.GONE);
            no_check_info_data_text.setVisibility(View.VISIBLE);
            no_check_info_data_text.setText(mResources.getString(R.string.no_data));
            cheking_layout.setVisibility(View.GONE);
        }else{
            listview.setVisibility(View.GONE);
            no_check_info_data_text.setVisibility(View.GONE);
            cheking_layout.setVisibility(View.GONE);
            if(checkingInfoAdapter==null){
                checkingInfoAdapter = new CommonAdapter<ShipInfo> (getActivity(),checkingInfo,R.layout.item_for_homepage_listview){
                    @Override
                    public void convert(ViewHolder viewHolder, final ShipInfo shipInfo) {
                        ImageView stat = (ImageView) viewHolder.getView(R.id.stat);
                        ImageView flag = (ImageView) viewHolder.getView(R.id.flag);
                        TextView sp_name = (TextView) viewHolder.getView(R.id.sp_name);
                        TextView info1 = (TextView) viewHolder.getView(R.id.info1);
                        TextView info2 = (TextView) viewHolder.getView(R.id.info2);

                        String shipName;
                        // CSPNAME is used when the language is "zh" and the value is present;
                        // otherwise SPNAME.
                        if(MyApplication.language.equals("zh")&&shipInfo.getCSPNAME()!=null){
                            shipName = shipInfo.getCSPNAME();
                        }else{
                            shipName = shipInfo.getSPNAME();
                        }
                        sp_name.setText(shipName);

                        String surveyCode = "";
                        if(!TextUtils.isEmpty(shipInfo.getSURVEY_CODES())){
                            // Only the first code before a comma is shown: "AS,SS" displays "AS".
                            surveyCode = shipInfo.getSURVEY_CODES().split(",")[0];
                        }

                        String nextSurvey = "";
                        if(!TextUtils.isEmpty(shipInfo.getNEXT_SURVEY_DAYS())){
                            // NEXT_SURVEY_DAYS is parsed as an integer: "30" shows "30days", while
                            // "0" or a negative value shows the expired label in the current
                            // language. A blank value leaves the line empty.
                            int next_survey_days = Integer.parseInt(shipInfo.getNEXT_SURVEY_DAYS());
                            if(next_survey_days > 0){
                                nextSurvey = shipInfo.getNEXT_SURVEY_DAYS()+"days";
                            }else{
                                nextSurvey = MyApplication.language.equals("zh")?"已过期":"Expired";
                            }
                        }
                        info1.setText(surveyCode);
                        info2.setText(nextSurvey);


                        String shipStat = shipInfo.getSTAT();
                        // STAT "-1" and any unlisted value show the red marker; "0" shows green
                        // and "1" shows the shield_y image.
                        switch (shipStat){
                            case "-1":
                                stat.setImageResource(R.drawable.stat_red);
                                break;
                            case "0":
                                stat.setImageResource(R.drawable.stat_green);
                                break;
                            case "1":
                                stat.setImageResource(R.drawable.shield_y);
                                break;

                                default:
                                    stat.setImageResource(R.drawable.stat_red);
                        }
                        viewHolder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens mdetailUrl with the ship number as the ccsno query, for
                                // example mdetailUrl + "?ccsno=123", titled with the name chosen
                                // above.
                                startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",mdetailUrl+"?ccsno="+shipInfo.getCCSNO()).putExtra("title", shipName));
                            }
                        });

                    }
                };
                listview.setAdapter(checkingInfoAdapter);
            }else{
                checkingInfoAdapter.setmDatas(checkingInfo);
                checkingInfoAdapter.notifyDataSetChanged();
            }
            // Scrolls the enclosing view back to the top after the list is bound.
            scrollView.smoothScrollTo(0,0);
        }
    }

    /**
     * Carousel builder for the older LoopPicEntity items, called by getOwnerShips. It works like
     * initViewPagerNew, but titles every opened page with the My_fleet string.
     */
    private void initViewPager(List<LoopPicEntity> list) {

        // Without data, show one empty placeholder picture
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            LoopPicEntity entity = new LoopPicEntity();
            entity.paths = "";
            list.add(entity);
        }
        // The click listener indexes this list, placeholder included.
        final List<LoopPicEntity> finalData = list;

        mBaseViewPagerAdapter = new BaseViewPagerAdapter<LoopPicEntity>(getActivity(), new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {

                if (TextUtils.isEmpty(finalData.get(position).url)) {
                    return;
                }

                startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",finalData.get(position).url).putExtra("title", mResources.getString(R.string.My_fleet)));

            }
        }) {
            @Override
            public void loadImage(ImageView imageView, int position, LoopPicEntity entity) {
                // A failed image load shows the login_bg drawable.
                Glide.with(getActivity()).load(entity.paths).error(R.drawable.login_bg).into(imageView);
            }

            @Override
            public void setSubTitle(TextView textView, int position, LoopPicEntity entity) {
            }
        };

        mViewPager.setAdapter(mBaseViewPagerAdapter);
        mBaseViewPagerAdapter.add(list);
    }
    /**
     * Sets up the fixed controls. message_btn and message_layout get only a login redirect here;
     * getMessageNew replaces both listeners once a home reply with a news item arrives.
     */
    @Override
    protected void setListener() {
        no_app_info_data_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-data text retries the home request.
                getOwnerShipsBig();
            }
        });

        // 打开扫描界面扫描条形码或二维码
        scan_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                LogUtil.showLog("saoomiao");
                startQrCode();
            }
		});

        search_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Opens search in the WebView, titled with searchTitle; nothing happens when
                // UrlConstant.searchUrl() is empty.
                toWebview(UrlConstant.searchUrl(),searchTitle);
            }
		});

        more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // moreUrl is set only by getOwnerShips; until then the tap does nothing.
                if(!TextUtils.isEmpty(moreUrl)){
                    startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("title",checkingTitle).putExtra("url",moreUrl));
                }
            }
		});
        message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap from a logged-in user does nothing until getMessageNew installs its own
                // listener.
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                }
            }
        });
        message_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login redirect for the panel, but the check goes through
                // Constant.userIsLogin rather than UserInfo.getInstance.
                if(!Constant.userIsLogin()){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Opens url in the WebView with hideTopbar false; an empty or null url is ignored.
     */
    private void toWebview(String url, String title) {
        if(!TextUtils.isEmpty(url)){
            startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("hideTopbar",false).putExtra("title",title).putExtra("url",url));
        }
    }


    /**
     * 调用zxing扫描二维码
     */
    private void startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission the scanner is not opened: the permission is requested
            // under Constant.REQ_PERM_CAMERA and the method returns. A later call, such as the
            // retry in onRequestPermissionsResult after a grant, opens the scanner.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, Constant.REQ_PERM_CAMERA);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // Started for a result, so the scanned text returns to onActivityResult under
        // Constant.REQ_QR_CODE.
        startActivityForResult(intent, Constant.REQ_QR_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled; the text stored under
        // Constant.INTENT_EXTRA_KEY_QR_SCAN is printed to standard output.
        if (requestCode == Constant.REQ_QR_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString(Constant.INTENT_EXTRA_KEY_QR_SCAN);
            System.out.println(scanResult);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A camera grant retries startQrCode. A denial, or an empty result array from an
        // interrupted request, shows a prompt in the current language to enable the camera in
        // settings.
        if (requestCode == Constant.REQ_PERM_CAMERA) {
            // 摄像头权限申请
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得授权
                startQrCode();
            } else {
                // 被禁止授权
                Toast.makeText(getActivity(), UrlConstant.isChinese()?"请至权限中心打开本应用的相机访问权限":"Please open the camera permissions.", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void setDefault() {

    }

    /**
     * Reply shape that adds a single string data field to BaseEntity.
     */
    private class UnreadEntity extends BaseEntity{
        public String data;
    }

    /**
     * Refreshes the fixed labels, and the titles and login prompt that click handlers read later.
     * It then reloads the home data, because the request carries the language as "cn" or "en".
     */
    @Override
    protected void OnUpdateLanguageView() {
        search_hint.setText(mResources.getString(R.string.Ships_and_information));
        searchTitle = mResources.getString(R.string.search_hint);
        checking_info.setText(mResources.getString(R.string.checking_info));
        more.setText(mResources.getString(R.string.more));
        checkingTitle = mResources.getString(R.string.checking_info);
        login_message= mResources.getString(R.string.please_login);
        myMessagetitle = mResources.getString(R.string.my_message);

        //如果语言改变需要重新拿新的语言的数据
        getOwnerShipsBig();

    }

}
