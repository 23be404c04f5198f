/*
 * Builds the profile screen: a header showing login state, user name and company, and a column of
 * menu rows that open feedback, share, about, settings or web pages. OnUpdateLanguageView
 * relocalizes every label and then checks UserInfo.getInstance(). When no user is logged in it
 * shows a login link; when one is, it shows the name and calls getData, whose response goes to
 * setInfo to fill the company and wire the personal-info row. Rows that need an account share one
 * guard, which opens LoginActivity with the localized login_message and stops. The title field
 * carries the tapped row's label into toWebview, so it has to be set before that call.
 */
package com.lorvotra.ccsmobile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.activity.AboutActivity;
import com.lorvotra.ccsmobile.activity.FeedbackActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.SettingActivity;
import com.lorvotra.ccsmobile.activity.ShareActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.base.BaseFragment;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.model.UserInfoDataEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends BaseFragment {

    /**
     * Label views; their texts are reset in OnUpdateLanguageView, and some row handlers read a
     * label's current text as the next screen's title.
     */
    private TextView my_message, personInfo,my_collection,feedback,share,about,setting,
            username,login,company,personnel_management;
    /**
     * Holds the last tapped row's label; toWebview reads it rather than taking a title argument.
     */
    private String title = "";
    /**
     * Filled in OnUpdateLanguageView; used by every login guard's toast.
     */
    private String login_message = "";

    /**
     * Clickable row containers; the click handlers are attached to these rather than to the label
     * text views.
     */
    private LinearLayout my_message_layout,person_layout,my_collection_layout,feedback_layout,share_layout,about_layout,setting_layout,personnel_layout;
    @Override
    protected View init(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my, null, false);
    }

    @Override
    protected void findView() {
        my_message = view.findViewById(R.id.my_message);//我的信息
        personInfo = view.findViewById(R.id.personInfo);//个人信息
        my_collection = view.findViewById(R.id.my_collection);//我的收藏
        feedback = view.findViewById(R.id.feedback);//意见反馈
        share = view.findViewById(R.id.share);//分享
        about = view.findViewById(R.id.about);//关于
        setting = view.findViewById(R.id.setting);//设置
        username = view.findViewById(R.id.username);//用户名
        login = view.findViewById(R.id.login);//登录账号.注册
        company = view.findViewById(R.id.company);//公司
        personnel_management = view.findViewById(R.id.personnel_management);//人员管理


        // Row containers are looked up separately from their labels, because setListener wires
        // clicks on the rows while OnUpdateLanguageView sets text on the labels.
        my_message_layout = (LinearLayout) view.findViewById(R.id.my_message_layout);//我的信息
        person_layout = (LinearLayout) view.findViewById(R.id.person_layout);//个人信息
        my_collection_layout = (LinearLayout) view.findViewById(R.id.my_collection_layout);//我的收藏
        feedback_layout = (LinearLayout) view.findViewById(R.id.feedback_layout);//意见反馈
        share_layout = (LinearLayout) view.findViewById(R.id.share_layout);//分享
        about_layout = (LinearLayout) view.findViewById(R.id.about_layout);//关于
        setting_layout = (LinearLayout) view.findViewById(R.id.setting_layout);//设置
        personnel_layout = (LinearLayout) view.findViewById(R.id.personnel_layout);//人员管理
    }

    @Override
    protected void setListener() {

        // Needs a login. Once logged in, it opens Constant.newsUrl in the web screen with the top
        // bar shown.
        my_message_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(),login_message, Toast.LENGTH_LONG).show();
                    return;
                }
                // Assigned before toWebview because that method reads the title field.
                title = my_message.getText().toString();
                toWebview(Constant.newsUrl,false);
            }
        });


        // Same login guard as the other account rows.
        personnel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //人员管理
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(),login_message, Toast.LENGTH_LONG).show();
                    return;
                }
                title = personnel_management.getText().toString();
            }
        });

        my_collection_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的收藏
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(),login_message, Toast.LENGTH_LONG).show();
                    return;
                }
                title = my_collection.getText().toString();

            }
        });

        // Feedback needs a login; the share, about and settings rows below open without any check.
        feedback_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(),login_message, Toast.LENGTH_LONG).show();
                    return;
                }

                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
            }
        });
        about_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关于
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });

        setting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void setDefault() {

    }

    /**
     * Posts the device, language, app and token fields to the fixed endpoint. The language field
     * "l" is "cn" for the "zh" setting and "en" for any other. The parsed data goes to setInfo.
     */
    private void getData() {
        LogUtil.showLog("getUserInfoData ==  "+ "https://mobile-api.example/api/con/app");
        OkGo.post("https://mobile-api.example/api/con/app")
                .params("m", "L2FwcEluZm8vZ2V0VXNlckluZm9EYXRh")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh")? "cn" : "en")
                .params("s", Constant.getAndroid_id(context))
                .params("t", Constant.t)
                .params("y", Constant.y)
                .params("n", Constant.n)
                .params("o", Constant.mobileType)
                .params("token", Constant.getUserToken())
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog("getUserInfoData ="+result);
                        // An empty body is ignored, so the company text and the personal-info row
                        // keep their earlier state.
                        if(!TextUtils.isEmpty(result)){
                            UserInfoDataEntity entity = new Gson().fromJson(result, UserInfoDataEntity.class);
                            setInfo(entity.data);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors are only logged; the header stays as OnUpdateLanguageView left
                        // it.
                        super.onError(call, response, e);
                        LogUtil.showLog("Error---");
                    }
                });
    }

    /**
     * The two fields are copied into finals so the click handler can capture them. Each successful
     * fetch replaces the personal-info listener with one holding the newest values. Null data
     * returns before the listener is set.
     */
    private void setInfo(UserInfoDataEntity.Data data) {
        if(data == null ) return;

        final String topType = data.topType;
        final String pathUrl = data.userInfoUrl;
        // The company label shows the client name from the nested userInfo object.
        company.setText(data.userInfo.CLIENT_NAME);

        person_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //个人信息
                if (UserInfo.getInstance() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(),login_message, Toast.LENGTH_LONG).show();
                    return;
                }
                // topType "0" keeps the web screen's top bar; any other value, such as "1", hides
                // it. In both cases the personal-info title and pathUrl are passed.
                if(topType.equals("0")){ //不隐藏top_bar
                    startActivity(new Intent( getActivity(), WebViewActivity.class)
                            .putExtra("hideTopbar", false)
                            .putExtra("title", mResources.getString(R.string.personInfo))
                            .putExtra("url", pathUrl));
                } else {
                    startActivity(new Intent( getActivity(), WebViewActivity.class)
                            .putExtra("hideTopbar", true)
                            .putExtra("title", mResources.getString(R.string.personInfo))
                            .putExtra("url", pathUrl));
                }
            }
        });
    }

    /**
     * A null or empty URL opens nothing. The title comes from the field set by the calling row
     * handler.
     */
    private void toWebview(String url, boolean hideTopbar) {
        if(!TextUtils.isEmpty(url)){
            startActivity(new Intent( getActivity(), WebViewActivity.class)
                    .putExtra("hideTopbar", hideTopbar)
                    .putExtra("title", title)
                    .putExtra("url", url));
        }
    }

    @Override
    protected void OnUpdateLanguageView() {
        my_message.setText(mResources.getString(R.string.my_message));
        personInfo.setText(mResources.getString(R.string.personInfo));

        personnel_management.setText(mResources.getString(R.string.personnel_management));
        my_collection.setText(mResources.getString(R.string.my_collection));
        feedback.setText(mResources.getString(R.string.feedback));
        share.setText(mResources.getString(R.string.share));
        about.setText(mResources.getString(R.string.about));
        setting.setText(mResources.getString(R.string.setting));
        login_message = mResources.getString(R.string.please_login);

        // Logged out: the name and company are hidden and a login link is shown. Logged in: the
        // link is hidden and the user's data is fetched.
        if (UserInfo.getInstance()==null){
            username.setVisibility(View.GONE);
            company.setVisibility(View.GONE);
            login.setText(mResources.getString(R.string.login));
            login.setVisibility(View.VISIBLE);
            // The login link is rewired on every language update while logged out, and opens the
            // login screen without a toast.
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        }else {
            // The fetch runs in the background, so the company text fills in later while the
            // visibility changes below apply at once.
            getData();
            company.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            username.setVisibility(View.VISIBLE);
            // An empty or null name is shown as an empty string.
            username.setText(TextUtils.isEmpty( UserInfo.getInstance().getNAME() )? "" : UserInfo.getInstance().getNAME() );
        }

    }

}
