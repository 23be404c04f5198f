/*
 * Settings screen for interface language, push notifications and logout. setDefault shows the
 * logout button only when a UserInfo instance exists and sets the switch from the saved push
 * state. OnUpdateLanguageView sets the texts and also builds the language spinner and the logout
 * dialog; the click listeners use both, so it has to have run before they fire. Choosing a
 * language saves it, updates MyApplication.language and broadcasts Action_UpdateLanguage. Logout
 * clears the saved user, the UserInfo instance and the JPush aliases, broadcasts the same action
 * and closes the screen.
 */
package com.lorvotra.ccsmobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lorvotra.ccsmobile.Jpushs.TagAliasOperatorHelper;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.spinner.AbstractSpinerAdapter;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.PrefUtil;
import com.lorvotra.ccsmobile.util.SpinnerUtil;

import java.util.ArrayList;

//设置
public class SettingActivity extends BaseActivity {

    private TextView select_language_text;
    private TextView ccs_news2;
    private TextView notifications;

    private TextView chinese_en_swicth;
    private Button logout;

    private AlertDialog dialog;


    private Switch swicth_btn;

    private SpinnerUtil spinnerUtil;
    /**
     * Index 0 holds Chinese and index 1 English; spinner positions use the same indexes, and they
     * map to "zh" and "en".
     */
    private String[] languageData = new String[2];
    private String currentLanguage = "";

    @Override
    protected void init() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void findView() {
        select_language_text = (TextView) findViewById(R.id.select_language_text);
        ccs_news2 = (TextView) findViewById(R.id.ccs_news2);
        notifications = (TextView) findViewById(R.id.notifications);

        chinese_en_swicth = (TextView) findViewById(R.id.chinese_en_swicth);

        logout = (Button) findViewById(R.id.logout);

        swicth_btn = (Switch) findViewById(R.id.swicth_btn);
    }

    @Override
    protected void setDefault() {
        setTopBarBackBtn();

        // With no logged-in user there is nothing to log out of, so the button is hidden.
        if(UserInfo.getInstance() ==null){
            logout.setVisibility(View.GONE);
        }else{
            logout.setVisibility(View.VISIBLE);
        }

        if(PrefUtil.JPushIsopen(mContext)){
            swicth_btn.setChecked(true);
        }else{
            swicth_btn.setChecked(false);
        }
    }

    @Override
    protected void setListener() {
        select_language_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerUtil.showSpinner(select_language_text.getWidth(), select_language_text);//调用下啦筛选
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        swicth_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning the switch on or off resumes or stops JPush, and the choice is saved so
                // setDefault can restore the switch on the next visit.
                if(isChecked){
                    //开启对应的服务
                    JPushInterface.resumePush(mContext);
                }else{
                    //停止接收对应的服务
                    JPushInterface.stopPush(mContext);
                }
                PrefUtil.saveJPushState(mContext,isChecked);
            }
        });

    }

    private void logout(){
        // Logs only whether a token exists, masked as "***", never the token itself.
        LogUtil.showLog("token="+(TextUtils.isEmpty(Constant.getUserToken()) ? "" : "***"));
        // The saved user and the in-memory instance are both cleared, so no stale login survives a
        // restart or remains during this run.
        PrefUtil.saveUserInfo(mContext,null);
        UserInfo.setInstance(null);
        removeAllAlias();
        //通知创建动态页面改变
        sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
        finish();
    }

    private void removeAllAlias(){
        // Each stored sequence is passed to deleteAlias, and the stored list is then saved as null
        // so the same aliases are not deleted again.
        ArrayList<Integer> mSequences = PrefUtil.getSequences(mContext);
        for(int i=0;i<mSequences.size();i++){
            LogUtil.showLog("sequences"+mSequences.get(i));
            LogUtil.showLog("cache"+ TagAliasOperatorHelper.getInstance().setActionCache.size());
            JPushInterface.deleteAlias(mContext,mSequences.get(i));
        }
        PrefUtil.saveSequences(mContext,null);
    }

    @Override
    protected void OnUpdateLanguageView() {
        logout.setText(mResources.getString(R.string.logout));
        ccs_news2.setText(mResources.getString(R.string.ccs_news));
        notifications.setText(mResources.getString(R.string.notifications));
        chinese_en_swicth.setText(mResources.getString(R.string.chinese_en_swicth));
        setTopBarTitle(mResources.getString(R.string.setting));

        languageData[0] = mResources.getString(R.string.Chinese);
        languageData[1] = mResources.getString(R.string.English);

        currentLanguage = PrefUtil.getCurrentLanguage(mContext);
        // An empty saved language, or any value other than "en", shows Chinese.
        if (TextUtils.isEmpty(currentLanguage)) {
            select_language_text.setText(languageData[0]);
        } else if(currentLanguage.equals("en")) {
            select_language_text.setText(languageData[1]);
        } else select_language_text.setText(languageData[0]);

        // Rebuilt on each language update so its entries use the current strings; position 0 saves
        // and applies "zh", any other position "en".
        spinnerUtil = new SpinnerUtil(mContext, languageData, new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                select_language_text.setText(languageData[pos]);
                if(pos == 0) {
                    PrefUtil.setCurrentLanguage(mContext,"zh");
                    MyApplication.language = "zh";
                }else {
                    PrefUtil.setCurrentLanguage(mContext,"en");
                    MyApplication.language = "en";
                }

                //通知创建动态页面改变
                sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
            }
        }, true);

        // Rebuilt with current-language texts; only the positive button calls logout, the negative
        // one just closes the dialog.
        dialog = new AlertDialog.Builder(mContext)
                .setTitle(mResources.getString(R.string.hint))
                .setMessage(mResources.getString(R.string.logout_message))
                .setPositiveButton(mResources.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(mResources.getString(R.string.cancel), null)
                .create();
    }
}
