/*
 * Shows a product screen for the app id passed in the intent: an image and a list of entries are
 * filled in from the server's reply, or a no-data text appears instead. getAppInfo runs every time
 * the language view is updated and again when the no-data text is tapped, which acts as a retry.
 * Tapping an entry that has a path opens WebViewActivity on that path with the user token added as
 * a query parameter, while an entry without a path only shows a toast.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AppList;
import com.lorvotra.ccsmobile.model.ShipProductsEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.GlideUtils;
import com.bellezo.toolkit.util.ViewHolder;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 船级产品页面
 *
 */
public class ShipProductsActivity extends BaseActivity {

    private TextView no_data_text;
    private ImageView test_img;
    private FrameLayout progress;
    private ListView listview;

    /**
     * Created for the first non-empty reply and reused for later ones.
     */
    private CommonAdapter<AppList> appListAdapter;

    /**
     * Sent as appId; it stays empty until setDefault reads APP_ID from the intent.
     */
    private String appId = "";
    private String title;

    // 登录信息
    private String login_message = "";


    @Override
    protected void init() {
        setContentView(R.layout.activity_ship_products);

    }

    @Override
    protected void findView() {
        test_img = (ImageView) findViewById(R.id.test_img);
        no_data_text = (TextView) findViewById(R.id.no_data_text);
        listview = (ListView) findViewById(R.id.listview_test);
        progress = (FrameLayout) findViewById(R.id.progress);

    }

    @Override
    protected void setDefault() {
        setTopBarBackBtn();
        // Both values come from the launching intent; APP_NAME also becomes the top bar title.
        appId = getIntent().getStringExtra("APP_ID");
        title = getIntent().getStringExtra("APP_NAME");
        setTopBarTitle(title);
    }

    @Override
    protected void setListener() {
        // The no-data text works as a retry button that sends the request again.
        no_data_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppInfo();
            }
        });
    }

    @Override
    protected void OnUpdateLanguageView() {
        // Each language update reloads, so the reply follows the current language through the l
        // parameter.
        getAppInfo();
    }

    private void getAppInfo() {
        //船级产品
        String url = "https://mobile-server.example/server/con/app";
        LogUtil.showLog(" getShipProducts == " + url);

        // l carries cn when the app language is zh and en otherwise; the other short-named fields
        // are taken from Constant.
        PostRequest postRequest = OkGo.post(url)
                .params("m", "L2FwcEluZm8vZ2V0UHJvZHVjdEFwcERhdGE=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s",Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("o", Constant.mobileType)
                .params("token", Constant.getUserToken())//用户唯一标示
                .params("appId", appId);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The spinner is hidden on both success and error, so it never stays up once the
                // request ends.
                progress.setVisibility(View.GONE);
                LogUtil.showLog("getShipProducts result ==" + result);
                if (!TextUtils.isEmpty(result)) {
                    ShipProductsEntity entity = new Gson().fromJson(result, ShipProductsEntity.class);
                    // An error reply carries no data; like a failed request, it leaves the screen as it is.
                    if (entity.data == null) return;
                    // When the image cannot be loaded, the launcher icon is shown in its place.
                    Glide.with(ShipProductsActivity.this).load(entity.data.imgUrl).error(R.drawable.ic_launcher).into(test_img);
                    setAppList(entity.data.appList);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void setAppList(ArrayList<AppList> dataList) {
        // With no entries the image and list are hidden and the no-data text is shown, which can
        // then be tapped to retry.
        if (dataList == null || dataList.size() == 0) {
            test_img.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            no_data_text.setVisibility(View.VISIBLE);
            no_data_text.setText(mResources.getString(R.string.no_data));

        } else {
            test_img.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
            no_data_text.setVisibility(View.GONE);

            // Later replies reuse the adapter and only hand it the new list.
            if (appListAdapter == null) {
                appListAdapter = new CommonAdapter<AppList>(this, dataList, R.layout.item_for_inspect_listview) {
                    @Override
                    public void convert(ViewHolder holder, final AppList t) {
                        ImageView icon = (ImageView) holder.getView(R.id.icon);
                        TextView app_name = (TextView) holder.getView(R.id.app_name);
                        TextView descs = (TextView) holder.getView(R.id.descs);
                        GlideUtils.loadImageView(ShipProductsActivity.this,t.ICON,icon);
                        app_name.setText(t.APP_NAME);
                        descs.setText(t.DESCS);


                        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An entry without a path has no page to open, so a coming-soon
                                // toast is shown instead.
                                if (TextUtils.isEmpty(t.APP_PATH)) {
                                    Toast.makeText(ShipProductsActivity.this, "该功能正在开发，敬请期待！", Toast.LENGTH_SHORT).show();

                                } else {
                                    // Web页面
                                    Intent intent = new Intent(ShipProductsActivity.this, WebViewActivity.class);

                                    // 登录
                                    if (Constant.getUserToken() != null) {
                                        // The token joins an existing query with & or starts one
                                        // with ?: page?id=1 becomes page?id=1&token=T, and page
                                        // becomes page?token=T.
                                        if (t.APP_PATH.contains("?")){
                                            intent.putExtra("url", t.APP_PATH + "&token=" + Constant.getUserToken());

                                        }else{
                                            intent.putExtra("url", t.APP_PATH + "?token=" + Constant.getUserToken());
                                        }

                                    } else {
                                        // 未登录
                                        if (t.APP_PATH.contains("?")){
                                            // Without a user token the parameter is still added,
                                            // with an empty value.
                                            intent.putExtra("url", t.APP_PATH + "&token=");

                                        }else{
                                            intent.putExtra("url", t.APP_PATH + "?token=");

                                        }
                                    }

                                    // The entry's name, id and states are passed along for the web
                                    // screen.
                                    intent.putExtra("title",t.APP_NAME);
                                    intent.putExtra("appId",t.APP_ID);
                                    intent.putExtra("states",t.STATES);
                                    startActivity(intent);

                                }

                            }
                        });
                    }

                };
                listview.setAdapter(appListAdapter);
            } else {
                appListAdapter.setmDatas(dataList);
                appListAdapter.notifyDataSetChanged();
            }


        }
    }
}
