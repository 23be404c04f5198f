/*
 * Login screen that checks the entered username, password and agreement toggle, then posts the
 * credentials with time, device and language fields to the login endpoint. On a reply with code 1
 * it stores the returned user through PrefUtil and UserInfo, broadcasts SET_ALIAS and
 * Action_UpdateLanguage, and closes itself. OnUpdateLanguageView reloads every label and rebuilds
 * the language spinner, whose selection saves the choice and broadcasts Action_UpdateLanguage.
 * mResources and spinnerUtil are set only there, so the login and language listeners depend on it
 * having run first. Other links open QuickLoginActivity, ForgetPwdActivity or two agreement pages
 * in WebViewActivity.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.LoginResultNew;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.spinner.AbstractSpinerAdapter;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.MD5Utils;
import com.lorvotra.ccsmobile.util.PrefUtil;
import com.lorvotra.ccsmobile.util.SpinnerUtil;
import com.lorvotra.ccsmobile.util.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    private EditText username_edit;
    private EditText password_edit;
    private Button login_btn;
    private TextView login_title;
    private ImageView exit_btn;
    private TextView username;
    private TextView password;
    private TextView quicklogin;
    private TextView forgetpwd;
    private TextView select_language_text;
    private SpinnerUtil spinnerUtil;
    /**
     * Filled in OnUpdateLanguageView: index 0 holds the Chinese label and index 1 the English one,
     * matching the spinner positions handled in onItemClick.
     */
    private String[] languageData = new String[2];
    /**
     * Language code last read from preferences by OnUpdateLanguageView.
     */
    private String currentLanguage = "";
    /**
     * Used by the login validation toasts; it stays null until OnUpdateLanguageView assigns it.
     */
    public Resources mResources;
    /**
     * These three fields are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in
     * init.
     */
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_agreement1)
    TextView tvAgreement1;
    @BindView(R.id.tv_agreement3)
    TextView tvAgreement3;
    /**
     * Agreement toggle state; it starts false, and login is refused until the user turns it on.
     */
    private boolean isSelPri;


    @Override
    protected void init() {
        setContentView(R.layout.activity_login);
        // bind must follow setContentView, because the binding looks up the three agreement views
        // in the inflated layout and throws if any is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {
        // Checks run in order: empty trimmed username, then empty trimmed password, then the
        // agreement flag. Only when all pass is newLogin called, with both values trimmed, so
        // spaces at the ends of a password are dropped too.
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = username_edit.getText().toString().trim();
                String password = password_edit.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(mContext, mResources.getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(mContext, mResources.getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                } else {
                    if (!isSelPri) {
                        showToast(R.string.login_agreement_hint);
                        return;
                    }
                    newLogin(username, password);
                }
            }
        });

        select_language_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spinnerUtil exists only once OnUpdateLanguageView has built it; the popup takes
                // the label's current width.
                spinnerUtil.showSpinner(select_language_text.getWidth(), select_language_text);
            }
        });

        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Quick login and forgot password each finish this screen after starting theirs, so back
        // does not return here.
        quicklogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, QuickLoginActivity.class));
                finish();
            }
        });

        forgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void setDefault() {

    }

    @Override
    protected void findView() {
        login_btn = findViewById(R.id.login_btn);
        login_title = findViewById(R.id.login_title);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        password_edit = findViewById(R.id.password_edit);
        username_edit = findViewById(R.id.username_edit);
        exit_btn = findViewById(R.id.exit_btn);
        quicklogin = findViewById(R.id.quicklogin);
        forgetpwd = findViewById(R.id.forgetpwd);
        select_language_text = findViewById(R.id.select_language_text);
    }

    /**
     * tv_agreement toggles the agreement flag; the other two open the privacy policy or agreement
     * page in WebViewActivity with a localized title.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_agreement1, R.id.tv_agreement3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon is picked from the old value before the flip: true shows kuang and the flag
            // becomes false, false shows kuang_n and the flag becomes true.
            case R.id.tv_agreement:
                // 同意协议
                if (isSelPri) {
                    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang, 0, 0, 0);
                } else {
                    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
                }
                isSelPri = !isSelPri;
                break;
            case R.id.tv_agreement1:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://portal.example/html/#/pages/utils/document/privacyPolicy?system=mobile")
                        .putExtra("title", getResources().getString(R.string.login_agreement1)));
                break;
            case R.id.tv_agreement3:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://portal.example/html/#/pages/utils/document/agreement?system=mobile")
                        .putExtra("title", getResources().getString(R.string.login_agreement3)));
                break;
        }
    }

    /**
     * h is the MD5Utils.stringToMD5 hash of the time string t, the Constant.getAndroid_id value
     * and a fixed string, and that same t and ID are sent as separate fields, so h and t must come
     * from one call. Unlike login, this does not use Constant.t or Constant.getEncryption.
     */
    private void newLogin(String username, String password) {
        LogUtil.showLog("newapi_url ==  " + "https://portal.example/mobile-client/loginAppOepas");
        String t = TimeUtils.getTime();
        String h = MD5Utils.stringToMD5(t + Constant.getAndroid_id(context) + "YOUR_APP_SALT");
        String l = MyApplication.language.equals("zh") ? "cn" : "en";
        String s = Constant.getAndroid_id(context);
        String y = Constant.y;
        String n = Constant.n;
        String o = Constant.mobileType;
        LogUtil.showLog("params ==  " + "\nh：" + h + "\nt：" + t+"\n");
        OkGo.<String>post("https://portal.example/mobile-client/loginAppOepas")
                .params("user", username)
                .params("pwd", password)
                .params("h", h)
                .params("l", l)
                .params("s", s)
                .params("t", t)
                .params("y", y)
                .params("n", n)
                .params("o", o)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String loginResult, Call call, Response response) {
                        LogUtil.showLog("loginResult=" + loginResult);
                        if (!TextUtils.isEmpty(loginResult)) {
                            LoginResultNew result = new Gson().fromJson(loginResult, LoginResultNew.class);
                            // The server message is shown for every parsed reply, whether or not
                            // login succeeded; only code 1 goes on to store the user.
                            Toast.makeText(mContext, result.msg, Toast.LENGTH_SHORT).show();
                            if (result.code == 1) {
                                // The user is saved to preferences and set as the UserInfo
                                // instance before either broadcast is sent, and the screen closes
                                // last.
                                PrefUtil.saveUserInfo(mContext, result.data);
                                UserInfo.setInstance(result.data);
                                sendBroadcast(new Intent(Constant.SET_ALIAS));
                                sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
                                LoginActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Beyond the superclass handling, a failure is only logged.
                        LogUtil.showLog("Error---");
                    }
                });
    }

    /**
     * Posts to the other endpoint with a userName field, a fixed m value and the shared Constant
     * time and encryption values; the reply is handled the same way as in newLogin.
     */
    private void login(String username, String password) {
        LogUtil.showLog("login ==  " + "https://portal.example/mobile/con/app");
        OkGo.<String>post("https://portal.example/mobile/con/app")
                .params("userName", username)
                .params("pwd", password)
                .params("m", "L2Nvbi9hcHBMb2dpbg==")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s", Constant.getAndroid_id(context))
                .params("t", Constant.t)
                .params("y", Constant.y)
                .params("n", Constant.n)
                .params("o", Constant.mobileType)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String loginResult, Call call, Response response) {
                        LogUtil.showLog("loginResult=" + loginResult);
                        if (!TextUtils.isEmpty(loginResult)) {
                            LoginResultNew result = new Gson().fromJson(loginResult, LoginResultNew.class);
                            Toast.makeText(mContext, result.msg, Toast.LENGTH_SHORT).show();
                            if (result.code == 1) {
                                PrefUtil.saveUserInfo(mContext, result.data);
                                UserInfo.setInstance(result.data);
                                sendBroadcast(new Intent(Constant.SET_ALIAS));
                                sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
                                LoginActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtil.showLog("Error---");
                    }
                });
    }

    @Override
    protected void OnUpdateLanguageView() {
        // This is where mResources first gets a value; every label and hint is then reset from it.
        mResources = getResources();
        login_btn.setText(mResources.getString(R.string.login));
        login_title.setText(mResources.getString(R.string.login_title));
        username.setText(mResources.getString(R.string.username));
        password.setText(mResources.getString(R.string.password));
        username_edit.setHint(mResources.getString(R.string.please_input_username));
        password_edit.setHint(mResources.getString(R.string.please_input_password));
        quicklogin.setText(mResources.getString(R.string.quicklogin));
        forgetpwd.setText(mResources.getString(R.string.forgetpwd));
        languageData[0] = mResources.getString(R.string.Chinese);
        languageData[1] = mResources.getString(R.string.English);

        currentLanguage = PrefUtil.getCurrentLanguage(mContext);
        // Only the exact value "en" selects the English label; an empty preference or any other
        // code falls back to the Chinese one.
        if (!TextUtils.isEmpty(currentLanguage) && currentLanguage.equals("en"))
            select_language_text.setText("Language:  " + languageData[1]);
        else
            select_language_text.setText("语言：" + languageData[0]);

        // A new SpinnerUtil is built on each refresh so its entries use the labels just loaded.
        // Position 0 stores "zh" and any other position stores "en", in both the preferences and
        // MyApplication.language, before Action_UpdateLanguage is broadcast.
        spinnerUtil = new SpinnerUtil(mContext, languageData, new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                select_language_text.setText(languageData[pos]);
                if (pos == 0) {
                    PrefUtil.setCurrentLanguage(mContext, "zh");
                    MyApplication.language = "zh";
                } else {
                    PrefUtil.setCurrentLanguage(mContext, "en");
                    MyApplication.language = "en";
                }
                sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
            }
        }, true);

    }
}
