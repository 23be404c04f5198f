/*
 * Shows a discovery screen: a list of app categories fetched from the server, where each category
 * row holds a nested list of app entries, and tapping an entry opens a native screen or a web
 * page. OnUpdateLanguageView sets the localized title and login prompt, then starts the fetch in
 * getAppInfo. The response is parsed with Gson and handed to setAppInfo, which either shows the
 * empty-state text or fills the outer adapter. The empty-state text view also works as a retry
 * button, because its click runs the fetch again. login_message is assigned just before each
 * fetch, so rows built from that fetch show the localized prompt.
 */
package com.lorvotra.ccsmobile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lorvotra.ccsmobile.model.AppInfo;
import com.lorvotra.ccsmobile.model.FindAppResult;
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

import okhttp3.Call;
import okhttp3.Response;

public class DiscoveryFragment extends BaseFragment {

    private TextView title;
    private ListView listview;
    /**
     * Created on the first non-empty result only; later results swap their list into this same
     * adapter instead of building a new one.
     */
    private CommonAdapter<FindAppResult.FindAppInfo> appInfoAdapter;
    /**
     * Empty until OnUpdateLanguageView runs; shown as the toast when a login-only app is tapped
     * while no user is logged in.
     */
    private String login_message = "";

    /**
     * Shows either the no-data message or the error message with a refresh hint, and is also the
     * tap target for retrying the fetch.
     */
    private TextView no_data_text;

    @Override
    protected View init(LayoutInflater inflater) {
        // With a null parent and no attach, the inflated view is returned as is, and the base
        // class keeps it as the fragment's view.
        return inflater.inflate(R.layout.fragment_discovery, null, false);
    }

    @Override
    protected void findView() {
        title = view.findViewById(R.id.top_bar_title);
        no_data_text = view.findViewById(R.id.no_data_text);
        // The back button of the shared top bar is hidden on this screen.
        view.findViewById(R.id.top_bar_back).setVisibility(View.GONE);
        listview = view.findViewById(R.id.listview);
    }

    /**
     * The token sent is read from Constant.getUserToken() at call time. The language parameter is
     * "cn" when MyApplication.language is "zh" and "en" for any other value. appId is sent empty.
     */
    private void getAppInfo(String userToken){
        LogUtil.showLog("getAppInfo ==  " + UrlConstant.getFindAppList());
        OkGo.post(UrlConstant.getFindAppList())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(getActivity()))
                .params("appVersion", Constant.getVersionName(getActivity()))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh")? "cn" : "en")
                .params("appId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body is ignored, so the list or empty-state text keeps whatever
                        // it showed before.
                        if(!TextUtils.isEmpty(s)){
                            Gson gson = new Gson();
                            FindAppResult result = gson.fromJson(s, FindAppResult.class);
                            // result.data can be null here; setAppInfo treats null the same as an
                            // empty list.
                            setAppInfo(result.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The list is hidden and the refresh prompt is shown; because setListener
                        // made this text clickable, tapping it retries the request.
                        listview.setVisibility(View.GONE);
                        no_data_text.setVisibility(View.VISIBLE);
                        no_data_text.setText(mResources.getString(R.string.nodate_click_to_refresh));
                    }
                });

    }

    /**
     * Toggles between the list and the empty-state text, then binds the two-level list: outer rows
     * are categories, and each one carries its own inner ListView of apps.
     */
    private void setAppInfo(ArrayList<FindAppResult.FindAppInfo> data) {
        // Null or zero categories show the plain no-data message, which differs from the refresh
        // message shown on a network error.
        if(data == null || data.size() == 0){
            listview.setVisibility(View.GONE);
            no_data_text.setVisibility(View.VISIBLE);
            no_data_text.setText(mResources.getString(R.string.no_data));

            return;
        }else{
            listview.setVisibility(View.VISIBLE);
            no_data_text.setVisibility(View.GONE);
        }

        // The list passed here becomes the adapter's data; the else branch replaces it on later
        // calls and notifies the ListView to redraw.
        if(appInfoAdapter == null){
            appInfoAdapter = new CommonAdapter<FindAppResult.FindAppInfo>(getActivity(), data, R.layout.item_for_discovery_listview2) {
                @Override
                public void convert(ViewHolder holder, FindAppResult.FindAppInfo item) {
                    TextView category_name = holder.getView(R.id.category_name);
                    ListView sub_listview = holder.getView(R.id.sub_listview);
                    // Concatenating with an empty string means a null category name shows as the
                    // text null instead of throwing.
                    category_name.setText( ""+ item.appCategoryName );
                    // A new inner adapter is built every time an outer row is bound, so each inner
                    // list always reflects the current category's appInfoList.
                    sub_listview.setAdapter(new CommonAdapter<AppInfo>(getActivity(), item.appInfoList, R.layout.item_for_discovery_listview) {
                        @Override
                        public void convert(ViewHolder holder, AppInfo appInfo) {
                            ImageView icon = holder.getView(R.id.icon);
                            TextView descs = holder.getView(R.id.descs);
                            TextView app_name = holder.getView(R.id.app_name);
                            // A null icon is replaced by an empty string so the load fails and the
                            // myship drawable is shown in its place.
                            Glide.with(getActivity()).load(appInfo.icon == null? "" : appInfo.icon).error(R.drawable.myship).into(icon);

                            app_name.setText(appInfo.appName);
                            descs.setText( "" +appInfo.descs );
                            // The listener is set again on every bind, so a recycled row view
                            // always acts on the app it currently shows.
                            holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ext1 equal to "1" marks an app that needs a login; without a
                                    // UserInfo instance, the login screen opens with the prompt
                                    // toast and the tap stops here.
                                    if (appInfo.ext1.equals("1")) {// 登录
                                        if (UserInfo.getInstance() == null) {
                                            startActivity(new Intent(getActivity(), LoginActivity.class));
                                            Toast.makeText(getActivity(),login_message, Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                    // An app with no path gets a fixed "coming soon" style toast
                                    // instead of navigation.
                                    if (TextUtils.isEmpty(appInfo.appPath)) {
                                        Toast.makeText(getActivity(),"该功能正在开发，敬请期待！",Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The path chooses the target: "ProductBusiness" opens the
                                    // product screen with the app id and name,
                                    // "E-CertVerification" opens the QR screen with no extras, and
                                    // any other value is loaded as a URL.
                                    if (appInfo.appPath.equals("ProductBusiness")) {
                                        Intent intent = new Intent(getActivity(), ShipProductsActivity.class);
                                        intent.putExtra("APP_ID", appInfo.appId);
                                        intent.putExtra("APP_NAME", appInfo.appName);
                                        startActivity(intent);

                                    } else if (appInfo.appPath.equals("E-CertVerification")) { // 二维码电子证书验证
                                        Intent intent = new Intent(getActivity(), StartQrCodeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        // The token is added with "&" when the path already has a
                                        // query and with "?" otherwise. For example, "page" with
                                        // token abc gives "page?token=abc", and "page?a=1" gives
                                        // "page?a=1&token=abc".
                                        if (Constant.getUserToken() != null) {
                                            if(appInfo.appPath.contains("?")){
                                                intent.putExtra("url", appInfo.appPath + "&token="+Constant.getUserToken());
                                            } else {
                                                intent.putExtra("url", appInfo.appPath + "?token="+Constant.getUserToken());
                                            }
                                        } else {
                                            // Without a token, an empty token parameter is still
                                            // added, so the URL has the same shape in both cases.
                                            if(appInfo.appPath.contains("?")){
                                                intent.putExtra("url", appInfo.appPath + "&token=");
                                            } else {
                                                intent.putExtra("url", appInfo.appPath + "?token=");
                                            }
                                        }
                                        // The web screen also receives the app's name as its
                                        // title, plus its id and states.
                                        intent.putExtra("title", appInfo.appName);
                                        intent.putExtra("appId", appInfo.appId);
                                        intent.putExtra("states", appInfo.states);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
                }


            };
            listview.setAdapter(appInfoAdapter);
        } else {
            appInfoAdapter.setmDatas(data);
            appInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListener() {
        // Tapping the empty or error text runs the same fetch that OnUpdateLanguageView starts.
        no_data_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppInfo(Constant.getUserToken());
            }
        });
    }

    @Override
    protected void setDefault() {

    }

    @Override
    protected void OnUpdateLanguageView() {
        // Each language update also refetches the list, so category and app names arrive in the
        // new language.
        title.setText(mResources.getString(R.string.discovery));
        login_message = mResources.getString(R.string.please_login);
        getAppInfo(Constant.getUserToken());
    }
}
