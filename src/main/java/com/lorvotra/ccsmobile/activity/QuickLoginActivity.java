/*
 * Lets a user sign in with a phone number and a verification code. One button requests a code and
 * starts a 60-second countdown that locks that button. The login button posts the phone and code,
 * and when the reply carries code 1 it stores the returned user data and opens MainActivity. Both
 * requests post to the same endpoint; they differ in the fixed m selector and in whether phoneCode
 * is sent. setListener depends on findView having run first, because it attaches listeners to the
 * views findView fills in.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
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
import com.lorvotra.ccsmobile.model.BaseEntityNew;
import com.lorvotra.ccsmobile.model.LoginResultNew;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.PrefUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class QuickLoginActivity extends BaseActivity {

    private ImageView back;
    private TextView title;
    private EditText phone_num;
    private EditText verification_code;
    private TextView verification;
    private Button get_verification;
    private Button login_btn;
    /**
     * Hold the last trimmed inputs, read again from the fields on every click rather than kept in
     * sync while typing.
     */
    private String phone;
    private String code;
    /**
     * Countdown that locks the code button; created in init so onDestroy always has an instance to
     * cancel.
     */
    private TimeCount time;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_agreement1)
    TextView tvAgreement1;
    @BindView(R.id.tv_agreement3)
    TextView tvAgreement3;

    @Override
    protected void init() {
        // The layout must be set before ButterKnife.bind, because the binding looks up the
        // agreement labels in the window's decor view and fails on a missing id.
        setContentView(R.layout.activity_quicklogin);
        time = new TimeCount(60000, 1000);
        ButterKnife.bind(this);
    }

    @Override
    protected void findView() {
        back = (ImageView) findViewById(R.id.exit_btn);
        title = (TextView) findViewById(R.id.login_title);
        phone_num = (EditText) findViewById(R.id.phone_num);
        verification = (TextView) findViewById(R.id.verification);
        verification_code = (EditText) findViewById(R.id.verification_code);
        get_verification = (Button) findViewById(R.id.get_verification);
        login_btn = (Button) findViewById(R.id.login_btn);
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickLoginActivity.this.finish();
            }
        });

        get_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phone_num.getText().toString().trim();
                // Only emptiness and length are checked: a 10-character entry is rejected, while
                // any 11 characters, digits or not, pass.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    get_verification.setFocusable(false);
                    Toast.makeText(mContext, mResources.getString(R.string.please_check_phone), Toast.LENGTH_SHORT).show();
                } else {
                    get_verification(phone);
                }
            }
        });

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phone_num.getText().toString().trim();
                code = verification_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    Toast.makeText(mContext, mResources.getString(R.string.please_check_phone), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(mContext, mResources.getString(R.string.please_check_verificatin), Toast.LENGTH_SHORT).show();
                } else {
                    login(phone, code);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish from touching the button after the
        // activity is gone.
        time.cancel();
    }
    /**
     * 自定义CountDownTimer类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        /**
         * 计时完毕时触发
         */
        @Override
        public void onFinish() {
            // Runs once the 60000 ms have elapsed: the button is made clickable again and gets its
            // resend label and original colour back.
            get_verification.setText("重新获取验证码");
            get_verification.setClickable(true);
            get_verification.setBackgroundColor(Color.parseColor("#007BFF"));
        }

        /**
         * 计时过程显示
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys the button and blocks clicks, so a second code request cannot start
            // while the count runs.
            get_verification.setBackgroundColor(Color.parseColor("#B6B6D8"));
            get_verification.setClickable(false);
            // Integer division drops the fraction; for example, 42700 ms left shows as 42.
            get_verification.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
         }
    }

    /**
     * Toggle state for the first agreement label; it starts false, and each tap flips it.
     */
    private boolean isSelPri;

    @OnClick({R.id.tv_agreement, R.id.tv_agreement1, R.id.tv_agreement3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                //用户协议
                if (isSelPri) {
                    // Trace: starting from false, the first tap takes the else branch, shows
                    // kuang_n, then sets the flag to true; the next tap shows kuang and sets it
                    // back to false.
                    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang, 0, 0, 0);
                } else {
                    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuang_n, 0, 0, 0);
                }
                isSelPri = !isSelPri;
                break;
            // Both document links open WebViewActivity with a url and a localized title extra.
            case R.id.tv_agreement1:
                //隐私协议
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://portal.example/html/#/pages/utils/document/privacyPolicy?system=app")
                        .putExtra("title", getResources().getString(R.string.login_agreement1))
                );
                break;
            case R.id.tv_agreement3:
                //用户协议
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://portal.example/html/#/pages/utils/document/agreement?system=app")
                        .putExtra("title", getResources().getString(R.string.login_agreement3))
                );
                break;
        }
    }

    private void login(String phone, String code) {
        LogUtil.showLog("login ==  https://portal.example/app/con/app");

        // The l parameter maps the app language "zh" to "cn" and every other language to "en"; the
        // other keyed values come from Constant.
        OkGo.<String>post("https://portal.example/app/con/app")
                .params("phoneNumber", phone)
                .params("phoneCode", code)
                .params("m", "bG9naW5BcHBCeUNvZGU=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s",Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("o",Constant.mobileType)
                .execute(new StringDialogCallback(QuickLoginActivity.this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("loginResult received");
                        // An empty body is skipped, since Gson would return null for it and the
                        // field reads below would fail.
                        if (!TextUtils.isEmpty(s)) {
                            LoginResultNew loginResult = new Gson().fromJson(s, LoginResultNew.class);
                            // The server message is shown whatever the result code is, so failures
                            // are reported through the same toast.
                            Toast.makeText(mContext, loginResult.msg, Toast.LENGTH_SHORT).show();

                            // Only code 1 counts as success; any other code leaves the user on
                            // this screen.
                            if (1 == loginResult.code) {
                                // The session is written to preferences and to the UserInfo
                                // singleton before the broadcasts and navigation run.
                                PrefUtil.saveUserInfo(mContext, loginResult.data);
                                UserInfo.setInstance(loginResult.data);
                                sendBroadcast(new Intent(Constant.SET_ALIAS));
                                sendBroadcast(new Intent(Constant.Action_UpdateLanguage));
                                // This activity is not finished here, so it stays on the back
                                // stack beneath MainActivity.
                                startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                            }
                        }
                    }
                });
    }

    private void get_verification(String phone) {
        // The countdown starts before the request is sent, so the button stays locked for the full
        // minute even if the request fails.
        time.start();
        LogUtil.showLog("get_verification ==  https://portal.example/app/con/app");

        OkGo.<String>post("https://portal.example/app/con/app")
                .params("phoneNumber", phone)
                .params("m", "c2VuZFZlcmlmeUNvZGU=")
                .params("h", Constant.getEncryption(context))
                .params("l", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s",Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("o",Constant.mobileType)
                .execute(new StringDialogCallback(QuickLoginActivity.this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("get_verification=" + s);
                        if (!TextUtils.isEmpty(s)) {
                            BaseEntityNew baseEntityNew = new Gson().fromJson(s, BaseEntityNew.class);
                            // Only the message is shown; the result code is not inspected, and the
                            // countdown keeps running either way.
                            Toast.makeText(mContext, baseEntityNew.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void OnUpdateLanguageView() {
        // Re-applies the localized texts; during a countdown the button label is replaced until
        // the next tick writes the remaining seconds again.
        phone_num.setHint(mResources.getString(R.string.please_enter_phone));
        verification.setText(mResources.getString(R.string.verification));
        verification_code.setHint(mResources.getString(R.string.please_enter_verificatin));
        get_verification.setText(mResources.getString(R.string.get_verification));
        login_btn.setText(mResources.getString(R.string.login));
    }

    @Override
    protected void setDefault() {

    }
}
