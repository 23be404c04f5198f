/*
 * Robolectric tests of password login, SMS-code quick login and password reset, run against the
 * server object inherited from AppTest, plus the password rule of ForgetPwdActivity. Helpers type
 * into fields, click and then idle the main looper, read the latest toast, and take the next
 * started activity. A successful login is checked in four places: the UserInfo singleton, the user
 * saved in preferences, the push alias sequences and the push alias itself.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.lorvotra.ccsmobile.activity.ForgetPwdActivity;
import com.lorvotra.ccsmobile.activity.LoginActivity;
import com.lorvotra.ccsmobile.activity.MainActivity;
import com.lorvotra.ccsmobile.activity.QuickLoginActivity;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** J10 password login, J11 quick login, J12 forgotten password; the password rule. */
public class LoginTest extends AppTest {

    /**
     * Application context read by the PrefUtil and JPush checks.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets handlers posted by the click run before assertions read
        // toasts or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent from its queue, so each started
     * activity can be taken only once.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertLoggedIn(String id) {
        assertEquals(id, UserInfo.getInstance().getID());
        assertEquals(id, PrefUtil.getUserInfo(app).getID());
        // Waits for exactly one alias sequence entry, so a repeated alias request would fail the
        // test.
        await(() -> PrefUtil.getSequences(app).size() == 1);
        assertEquals(id, JPushInterface.getAlias());
    }

    @Test
    public void passwordLoginChecksInputAgreementAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order: username, then password, then the agreement box. Each failure
        // shows its own toast and logs nobody in.
        click(login, R.id.login_btn);
        assertEquals("请输入用户名", toast());
        type(login, R.id.username_edit, "zhangsan");
        click(login, R.id.login_btn);
        assertEquals("请输入密码", toast());
        type(login, R.id.password_edit, "wrong#2024");
        click(login, R.id.login_btn);
        assertEquals("请先阅读并同意《隐私政策》和《用户协议》", toast());

        // The agreement link opens WebViewActivity with a privacy policy URL. Taking this intent
        // here keeps it out of later checks.
        click(login, R.id.tv_agreement1);
        Intent page = next(login);
        assertOpens(WebViewActivity.class, page);
        assertTrue(page.getStringExtra("url").contains("privacyPolicy"));

        // Ticking the agreement lets the wrong password reach the server. The error toast arrives
        // later, and the screen stays open.
        click(login, R.id.tv_agreement);
        click(login, R.id.login_btn);
        await(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        // The right password finishes the screen, shows the success toast and logs in U001.
        type(login, R.id.password_edit, "Ccs@2024");
        click(login, R.id.login_btn);
        await(login::isFinishing);
        assertEquals("登录成功", toast());
        assertLoggedIn("U001");
    }

    @Test
    public void quickLoginWithTheTextedCodeOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.quicklogin);
        QuickLoginActivity quick = follow(login, QuickLoginActivity.class);

        // Ten digits are rejected locally: the toast appears and no request is counted.
        type(quick, R.id.phone_num, "1390000000");
        click(quick, R.id.get_verification);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(0, requests());

        type(quick, R.id.phone_num, "13900000002");
        click(quick, R.id.get_verification);
        Button getCode = quick.findViewById(R.id.get_verification);
        // The text may show 60 or 59 depending on whether a countdown tick has already run when it
        // is read.
        assertTrue(getCode.getText().toString().matches("\\((59|60)\\) 秒后可重新发送"));
        assertFalse(getCode.isClickable());
        await(() -> server.lastSmsCode("13900000002") != null);
        // Advancing the looper 61 seconds runs the whole countdown, after which the button text is
        // reset and the button is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // Types back the code the server recorded for this number, so the test never needs to know
        // the code itself.
        type(quick, R.id.verification_code, server.lastSmsCode("13900000002"));
        click(quick, R.id.login_btn);
        await(() -> shadowOf(quick).peekNextStartedActivity() != null);
        assertOpens(MainActivity.class, next(quick));
        assertLoggedIn("U002");
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetpwd);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.phone_num, "13800000001");
        click(forget, R.id.get_verification);
        await(() -> server.lastSmsCode("13800000001") != null);
        type(forget, R.id.verification_code, server.lastSmsCode("13800000001"));

        // abc123 has no special character and fails the rule. New#2024 then fails because the
        // second entry differs. At this point only the code request has reached the server.
        type(forget, R.id.pwd, "abc123");
        type(forget, R.id.pwd_again, "abc123");
        click(forget, R.id.login_btn);
        assertEquals("密码必须包含字母、数字以及特殊字符", toast());
        type(forget, R.id.pwd, "New#2024");
        click(forget, R.id.login_btn);
        assertEquals("两次输入的密码不一致", toast());
        assertEquals(1, requests());

        type(forget, R.id.pwd_again, "New#2024");
        click(forget, R.id.login_btn);
        await(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        assertOpens(LoginActivity.class, next(forget));
        // The server state shows the first account's password replaced.
        JsonElement account = server.state().getAsJsonArray("accounts").get(0);
        assertEquals("New#2024", account.getAsJsonObject().get("pwd").getAsString());
    }

    @Test
    public void passwordRuleNeedsLetterDigitAndSymbolInSixToEighteen() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Accepted: six characters with a letter, a digit and a symbol, and eighteen characters
        // that include spaces. Rejected: missing a digit, a letter or a symbol, an underscore as
        // the only symbol, five characters, and nineteen characters.
        assertTrue(forget.isPassword("abc12!"));
        assertTrue(forget.isPassword("Ccs@2024 long pass"));
        assertFalse(forget.isPassword("abc123"));
        assertFalse(forget.isPassword("abc!@#"));
        assertFalse(forget.isPassword("123!@#"));
        assertFalse(forget.isPassword("ab_123"));
        assertFalse(forget.isPassword("a1!b2"));
        assertFalse(forget.isPassword("Ccs@2024 long passw"));
    }
}
