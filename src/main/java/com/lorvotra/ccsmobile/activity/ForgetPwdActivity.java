/*
 * Resets a password by phone: one button requests a verification code and starts a 60-second
 * countdown on that button, the other validates phone, code and the two passwords and posts the
 * reset. Both requests go to the same endpoint and differ in the m value and in the fields they
 * carry. A reset whose response code is 1 opens LoginActivity and closes this screen; any other
 * code only shows the server message. The countdown is a TimeCount created in init and cancelled
 * in onDestroy.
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

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.BaseEntityNew;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPwdActivity extends BaseActivity {
    private TextView verification;

    private ImageView back;
    private EditText phone_num, verification_code, pwd, pwd_again;
    private Button get_verification, confirm;
    /**
     * Created in init with 60000 ms total and 1000 ms steps; while running it locks and relabels
     * the get-code button.
     */
    private TimeCount time;
    
    /**
     * Copied from the inputs on each click; get_verification and confirm_edit receive them as
     * arguments.
     */
    private String phone,code,password,password_again;
    
    @Override
    protected void init() {
        setContentView(R.layout.activity_forgetpwd);
        time = new TimeCount(60000, 1000);
    }

    

    @Override
    protected void findView() {
        back = (ImageView) findViewById(R.id.exit_btn);
        phone_num = (EditText) findViewById(R.id.phone_num);
        verification = (TextView) findViewById(R.id.verification);
        verification_code = (EditText) findViewById(R.id.verification_code);
        get_verification = (Button) findViewById(R.id.get_verification);
        pwd = (EditText) findViewById(R.id.pwd);
        pwd_again = (EditText) findViewById(R.id.pwd_again);
        confirm = (Button) findViewById(R.id.login_btn);

    }

    @Override
    protected void setDefault() {

    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        get_verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phone_num.getText().toString().trim();
                // Only length is checked: any trimmed input of 11 or more characters is sent, so
                // 12 digits also pass.
                if (TextUtils.isEmpty(phone) || phone.length() < 11){
                    get_verification.setFocusable(false);
                    Toast.makeText(mContext,mResources.getString(R.string.please_check_phone),Toast.LENGTH_SHORT).show();
                    return;
                }
                get_verification(phone);
            }
        });
        
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phone_num.getText().toString().trim();
                code = verification_code.getText().toString().trim();
                password = pwd.getText().toString().trim();
                password_again = pwd_again.getText().toString().trim();
                // Same phone rule as the code button, then a non-empty code, the password pattern,
                // and equality with the confirmation, in that order.
                if (TextUtils.isEmpty(phone) || phone.length() < 11){
                    Toast.makeText(mContext,mResources.getString(R.string.please_check_phone),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    Toast.makeText(mContext,mResources.getString(R.string.please_check_verificatin),Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the first password is empty, submission stops here with the pattern toast. An
                // empty confirmation goes on to the equality check below.
                if (TextUtils.isEmpty(password)){

                    if (!isPassword(password)) {
                        Toast.makeText(mContext, "密码必须包含大、小写字母和数字", Toast.LENGTH_LONG).show();
                    }

                    return;
                }
                
                // Example: abc123 fails here for lacking a special character, while abc12! passes.
                if (!isPassword(password)) {
                    Toast.makeText(mContext, "密码必须包含字母、数字以及特殊字符", Toast.LENGTH_LONG).show();
                    return;
                }

                // Compared after trimming both fields, so trailing spaces on either side do not
                // cause a mismatch.
                if (!password.equals(password_again)){
                    Toast.makeText(mContext,mResources.getString(R.string.please_check_pwd),Toast.LENGTH_SHORT).show();
                    return;
                }
                confirm_edit(phone,code,password,password_again);

            }
        });


    }

    /**
     * Accepts 6 to 18 characters from digits, letters and non-word characters (\W, so underscore
     * is outside the set), and the lookaheads reject strings made only of digits, only letters,
     * only letters and digits, only digits and symbols, or only letters and symbols. In effect a
     * letter, a digit and a symbol are all required: Ab1! is too short, abcd1234 has no symbol,
     * ab1!xy passes, and an empty string fails on length.
     */
    public boolean isPassword(String str) {

        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)(?![0-9a-zA-Z]+$)(?![0-9\\W]+$)(?![a-zA-Z\\W]+$)[0-9A-Za-z\\W]{6,18}$");
        Matcher matcher = pattern.matcher(str);
        boolean flag = matcher.matches();

        LogUtil.showLog("isPassword: 是否密码正则匹配  " + flag);
        return flag;
    }

    /**
     * Sends the code and both passwords with the m value, the language in l (cn for zh, otherwise
     * en) and the shared device fields; Gson yields null for an empty body, which the null check
     * turns into a silent return.
     */
    private void confirm_edit(String phone, String code, String pwd, String pwd_again) {
        LogUtil.showLog("forgetPwd ==  https://mobile-api.example/app/con/app");
        OkGo.<String>post("https://mobile-api.example/app/con/app")//
                .params("phoneNumber",phone)
                .params("phoneCode", code)//
                .params("password",pwd)
                .params("confirmPassword",pwd_again)
                .params("m","dXBkYXRlVXNlclB3ZA==")
                .params("h",Constant.getEncryption(context))
                .params("l",MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s",Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("o", Constant.mobileType)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("forgetPwd=" + s);
                        BaseEntityNew baseEntityNew = new Gson().fromJson(s, BaseEntityNew.class);
                        if (baseEntityNew == null) return;
                        // Code 1 means success: the server message is shown, LoginActivity is
                        // started and this screen finishes; other codes keep the form filled.
                        if (baseEntityNew.code == 1){
                            Toast.makeText(mContext,baseEntityNew.msg, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                            finish();
                        }else {
                            Toast.makeText(mContext,baseEntityNew.msg, Toast.LENGTH_SHORT).show();

                        }


                    }
                });

    }

    /**
     * The countdown starts before the request is sent, so it runs whether or not the request
     * succeeds.
     */
    private void get_verification(String phone) {
        time.start();
        LogUtil.showLog("get_verification ==  https://mobile-api.example/app/con/app");
        OkGo.<String>post("https://mobile-api.example/app/con/app")//
                .params("phoneNumber",phone)
                .params("m","c2VuZFZlcmlmeUNvZGU=")
                .params("h",Constant.getEncryption(context))
                .params("l",MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s",Constant.getAndroid_id(context))
                .params("t",Constant.t)
                .params("y",Constant.y)
                .params("n",Constant.n)
                .params("o", Constant.mobileType)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("get_verification=" + s);
                        // An empty body shows nothing; otherwise the server message is shown
                        // whatever its code.
                        if (!TextUtils.isEmpty(s)) {
                            BaseEntityNew baseEntityNew = new Gson().fromJson(s, BaseEntityNew.class);
                            Toast.makeText(mContext,baseEntityNew.msg, Toast.LENGTH_SHORT).show();


                        }

                    }
                });


    }


    @Override
    protected void OnUpdateLanguageView() {
        phone_num.setHint(mResources.getString(R.string.please_enter_phone));
        verification.setText(mResources.getString(R.string.verification));
        verification_code.setHint(mResources.getString(R.string.please_enter_verificatin));
        get_verification.setText(mResources.getString(R.string.get_verification));
        pwd.setHint(mResources.getString(R.string.please_edit_pwd));
        pwd_again.setHint(mResources.getString(R.string.please_edit_pwd_again));
        confirm.setText(mResources.getString(R.string.confirm_edit));

    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer touch the button after the activity is gone.
        time.cancel();
    }

    /**
     * Drives the get-code button: each tick disables it, greys it and shows whole seconds left,
     * and onFinish resets its label, clickability and colour.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            get_verification.setText("重新获取验证码");
            get_verification.setClickable(true);
            get_verification.setBackgroundColor(Color.parseColor("#007BFF"));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            get_verification.setBackgroundColor(Color.parseColor("#B6B6D8"));
            get_verification.setClickable(false);
            // Integer division truncates, e.g. 45900 ms remaining shows 45.
            get_verification.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }
}
