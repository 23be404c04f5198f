/*
 * Shows a screen of grouped apps loaded from one server request. getAppInfo posts the request and,
 * on success, parses the JSON into InspectEntity, loads its header image and hands its category
 * list to setAppList. A fetch starts when OnUpdateLanguageView runs, on pull-to-refresh, and when
 * the no-data text is tapped. setAppList switches between the list and the no-data text; it builds
 * a two-level adapter once (one list row per category, with a grid of app tiles inside) and
 * afterwards only swaps its data. refreshType and currentPage are shared by the refresh listener,
 * refreshDataFinish and the error handler, and a tile tap checks login before opening a native
 * screen or a web page chosen by APP_PATH.
 */
package com.lorvotra.ccsmobile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.ShipProductsActivity;
import com.lorvotra.ccsmobile.activity.StartQrCodeActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.base.BaseFragment;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.InspectEntity;
import com.lorvotra.ccsmobile.model.InspectListEntity;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class inspectFragment extends BaseFragment {

    private TextView title;
    private ImageView test_img;
    private TextView no_data_text;
    private ListView listview;

    /**
     * Null until the first non-empty list arrives; that list creates the adapter and attaches it
     * to listview, and later lists reuse it.
     */
    private CommonAdapter<InspectListEntity> appListAdapter;
    private FrameLayout progress;

    RefreshLayout refreshLayout;
    /**
     * Empty until OnUpdateLanguageView loads the localized please_login text; this is the message
     * toasted when a tile that needs login is tapped.
     */
    private String login_message = "";
    private int type = 0;
    /**
     * A value of 0 makes refreshDataFinish close the pull-to-refresh indicator; any other value
     * closes the load-more indicator, and a value of 1 also rolls back currentPage on error.
     */
    private int refreshType = 0; // 刷新还是加载更多
    /**
     * Reset to 1 by pull-to-refresh; on a failed request it is lowered by one only when
     * refreshType is 1.
     */
    private int currentPage = 1; // 当前请求页码
    @Override
    protected View init(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_test, null, false);
    }

    @Override
    protected void findView() {
        title = (TextView) view.findViewById(R.id.top_bar_title);
        test_img = (ImageView) view.findViewById(R.id.test_img);
        no_data_text = (TextView) view.findViewById(R.id.no_data_text);
        listview = (ListView) view.findViewById(R.id.listview_test);
        progress = (FrameLayout) view.findViewById(R.id.progress);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                currentPage = 1;
                getAppInfo();
            }

        });
    }

    @Override
    protected void setListener() {

        no_data_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppInfo();
            }
        });
    }

    @Override
    protected void setDefault() {
    }

    @Override
    protected void OnUpdateLanguageView() {
        login_message = mResources.getString(R.string.please_login);
        getAppInfo();
    }

    /**
     * 获取检验应用列表
     */
    private void getAppInfo() {
        String url = "https://app-server.example/mobile/con/app";

        LogUtil.showLog("queryTestFragment == queryTestFragment " + url);

        // The l parameter is cn when MyApplication.language is zh and en for any other value; for
        // example, fr gives en. h and s are derived from the context, token comes from
        // Constant.getUserToken(), and the other values are read from Constant.
        PostRequest request = OkGo.post(url)
                .params("m", "L2FwcEluZm8vZ2V0SW5zcGVjdEFwcERhdGFOZXc=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s",Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("token", Constant.getUserToken())
                .params("o", Constant.mobileType);

        // Both outcomes hide the progress overlay and close the active refresh indicator, passing
        // true on success and false on error.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                progress.setVisibility(View.GONE);
                refreshDataFinish(true);
                LogUtil.showLog("queryTestFragment result ==  queryTestFragment" + result);

                // An empty body, or a reply after the fragment has left its activity, leaves the
                // current image and list as they are. A reply without data (an error) switches to
                // the no-data view. On a failed image load the launcher icon is shown.
                if (!TextUtils.isEmpty(result) && getActivity() != null) {
                    InspectEntity inspectEntity = new Gson().fromJson(result, InspectEntity.class);
                    if (inspectEntity.data == null) {
                        setAppList(null);
                        return;
                    }
                    Glide.with(getActivity())
                            .load(inspectEntity.data.imgUrl)
                            .error(R.drawable.ic_launcher)
                            .into(test_img);
                    // A null or empty inspectList reaches setAppList, which then shows the no-data
                    // text.
                    setAppList(inspectEntity.data.inspectList);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After a failed load-more (refreshType 1), the page number is rolled back so the
                // next attempt asks for the same page; a failed refresh leaves currentPage
                // unchanged.
                super.onError(call, response, e);
                progress.setVisibility(View.GONE);
                refreshDataFinish(false);
                if (refreshType == 1) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * A null or empty list hides the header image and the list and shows the no-data text, which
     * setListener has made a retry button. Otherwise the image and the list are shown and the list
     * is bound to the adapter.
     */
    private void setAppList(final ArrayList<InspectListEntity> appList) {
        if (appList == null || appList.size() == 0) {
            test_img.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            no_data_text.setVisibility(View.VISIBLE);
            no_data_text.setText(mResources.getString(R.string.no_data));
        } else {
            test_img.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            no_data_text.setVisibility(View.GONE);
            if (appListAdapter == null) {

                // Each outer row is one category: it shows the category name, and a nested grid
                // adapter renders that category's apps as tiles.
                appListAdapter = new CommonAdapter<InspectListEntity>(getActivity(), appList, R.layout.item_for_inspect_listview2) {
                    @Override
                    public void convert(ViewHolder viewHolder, InspectListEntity inspectListEntity) {
                        final TextView category_name = (TextView) viewHolder.getView(R.id.category_name);

                        // Concatenating with "" turns a null name into the text null.
                        category_name.setText(inspectListEntity.appCategoryName+"");

                        GridView subGridView = (GridView) viewHolder.getView(R.id.sub_gridview);

                        // A new grid adapter is made on every bind, so a recycled row always shows
                        // the apps of the category it is now bound to.
                        subGridView.setAdapter(new CommonAdapter<InspectListEntity.appInfoList>(getActivity(), inspectListEntity.appInfoList, R.layout.item_for_inspect_gridview) {
                            @Override
                            public void convert(ViewHolder viewHolder, final InspectListEntity.appInfoList appInfoList) {
                                ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
                                final TextView descs = (TextView) viewHolder.getView(R.id.descs);
                                TextView app_name = (TextView) viewHolder.getView(R.id.app_name);

                                // A null ICON is replaced with an empty string before loading; a
                                // failed load shows the myship drawable.
                                Glide.with(getActivity())
                                        .load(appInfoList.ICON == null ? "" : appInfoList.ICON)
                                        .error(R.drawable.myship)
                                        .into(icon);

                                app_name.setText(appInfoList.APP_NAME);

                                // The listener is set on the tile's root view, so the whole tile
                                // responds to taps; it is replaced each time the view is bound.
                                viewHolder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An EXT_1 of 1 marks a tile that needs login; when there
                                        // is no UserInfo instance, the login screen opens,
                                        // login_message is toasted and nothing else happens.
                                        if (appInfoList.EXT_1.equals("1") && UserInfo.getInstance() == null) {
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            Toast.makeText(getActivity(), login_message, Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        // A null or empty APP_PATH shows a not-yet-available toast
                                        // instead of navigating.
                                        if (TextUtils.isEmpty(appInfoList.APP_PATH)) {
                                            Toast.makeText(getActivity(), "该功能正在开发，敬请期待！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Two APP_PATH values open native screens:
                                            // ProductBusiness opens ShipProductsActivity with
                                            // APP_ID and APP_NAME, and E-CertVerification opens
                                            // StartQrCodeActivity with no extras.
                                            if (appInfoList.APP_PATH.equals("ProductBusiness")) {
                                                Intent intent = new Intent(getActivity(), ShipProductsActivity.class);
                                                intent.putExtra("APP_ID", appInfoList.APP_ID);
                                                intent.putExtra("APP_NAME", appInfoList.APP_NAME);
                                                startActivity(intent);
                                            }else if(appInfoList.APP_PATH.equals("E-CertVerification")){
                                                Intent intent = new Intent(getActivity() , StartQrCodeActivity.class);
                                                startActivity(intent);
                                            } else {
                                                // Any other APP_PATH is treated as a web address and
                                                // opened in WebViewActivity.
                                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                                if (Constant.getUserToken() != null) {
                                                    // The token is added as a query parameter with & if
                                                    // the path already contains ? and with ? otherwise.
                                                    // For example, path a?x=1 with token T gives
                                                    // a?x=1&token=T, and path a gives a?token=T. With no
                                                    // token the parameter is still added, with an empty
                                                    // value.
                                                    if (appInfoList.APP_PATH.contains("?")) {
                                                        intent.putExtra("url", appInfoList.APP_PATH + "&token=" + Constant.getUserToken());
                                                    } else {
                                                        intent.putExtra("url", appInfoList.APP_PATH + "?token=" + Constant.getUserToken());
                                                    }
                                                } else {
                                                    if (appInfoList.APP_PATH.contains("?")) {
                                                        intent.putExtra("url", appInfoList.APP_PATH + "&token=");
                                                    } else {
                                                        intent.putExtra("url", appInfoList.APP_PATH + "?token=");
                                                    }
                                                }
                                                intent.putExtra("title", appInfoList.APP_NAME);
                                                intent.putExtra("appId", appInfoList.APP_ID);
                                                intent.putExtra("states", appInfoList.STATES);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                };
                listview.setAdapter(appListAdapter);
            } else {
                appListAdapter.setmDatas(appList);
                appListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Closes the indicator the current request used: refreshType 0 finishes the refresh and any
     * other value finishes load-more. Both wait 500 ms and pass the success flag to the layout.
     */
    private void refreshDataFinish(boolean success) {
        if (refreshType == 0) {
            refreshLayout.finishRefresh(500, success);
        } else {
            refreshLayout.finishLoadmore(500, success);
        }
    }
}
