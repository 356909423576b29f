/*
 * Drives the real login, register, forgotten-password, change-password and settings screens under
 * Robolectric. Each test checks both what the screens show and what the server holds afterwards.
 * Every test starts from AppHost.fresh(). Captcha and SMS codes are read with AppHost.code and a
 * text prefix. Because the screens ask for a new captcha picture when they open or are tapped, the
 * helpers wait for the code to change before using it. Field checks are read from the toast shown
 * right after a click, and server answers are awaited as toasts.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.text;
import static code.hanyu.com.inaxafsapp.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.global.Constant;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.activity.mine.SettingActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.login.ForgetActivity;
import code.hanyu.com.inaxafsapp.ui.login.LoginActivity;
import code.hanyu.com.inaxafsapp.ui.login.ModifyActivity;
import code.hanyu.com.inaxafsapp.ui.login.RegisterActivity;
import code.hanyu.com.inaxafsapp.ui.login.StudyActivity;
import code.hanyu.com.inaxafsapp.util.SharedPreferencesUtil;

/** Log in, register, forgot and change password, log out: through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Text prefix that AppHost.code looks for to find the newest captcha code.
     */
    private static final String CAPTCHA = "captcha issued: ";

    @Before
    public void setUp() {
        AppHost.fresh();
    }

    // ------------------------------------------------------------ helpers

    /** The code of the captcha picture issued after the given one (the picture the screen now shows). */
    private static String newCaptcha(String before) {
        // Polls until the code differs from the earlier one, so the value returned belongs to the
        // picture the screen asked for and not to an older one. Objects.equals also copes with a
        // null value.
        assertTrue("a new captcha picture", AppHost.waitFor(() -> !Objects.equals(AppHost.code(CAPTCHA), before)));
        return AppHost.code(CAPTCHA);
    }

    private static LoginActivity loginScreen() {
        // Read before the screen is built, so newCaptcha can tell the screen's own captcha from
        // the previous one.
        String before = AppHost.code(CAPTCHA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        newCaptcha(before);
        return login;
    }

    /** Clicks and returns the toast shown at once (a field check), or null. */
    private static String click(Activity a, int id) {
        // Resetting first keeps a toast from an earlier step from being taken as this click's
        // result. A null return means the click passed every field check.
        ShadowToast.reset();
        AppHost.click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and waits for the server's answer to show as the given toast. */
    private static void clickUntilToast(Activity a, int id, String toast) {
        click(a, id);
        // The click's own toast is ignored here; the test waits until the server's answer shows.
        AppHost.waitForToast(toast);
    }

    private static void fillLogin(Activity login, String phone, String pass, String captcha) {
        type(login, R.id.et_name, phone);
        type(login, R.id.et_pass, pass);
        type(login, R.id.et_code, captcha);
    }

    private static String token() {
        return SharedPreferencesUtil.getStringData(GlobalApplication.mContext, Constant.USER_TOKEN, "");
    }

    private static int mineCode(String token) {
        // Calls the service directly and blocks for the first reply, skipping the UI. It reports
        // the server's view of the token: 200 for a live one, 401 for one that no longer works.
        return ApiManager.getService().getMineData(token).toBlocking().first().code;
    }

    // ------------------------------------------------------------ log in, log out

    @Test
    public void adviserLogsInToTheMainScreenAndLogsOutFromSettings() {
        LoginActivity login = loginScreen();
        fillLogin(login, "13800000000", "123456", AppHost.code(CAPTCHA));
        click(login, R.id.tv_login);
        // Login finishes only after the server reply, so the test polls instead of checking at
        // once.
        assertTrue(AppHost.waitFor(login::isFinishing));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes when no dialog was shown as well as when one was shown and then closed.
        assertFalse("loading dialog closed", loading != null && loading.isShowing());
        assertTrue(AppHost.next(login) instanceof MainActivity);
        String token = token();
        assertEquals(200, mineCode(token));
        assertTrue(GlobalParam.getFirstLogin(login));
        // Login sets the push alias and the customer-service user; the logout steps below check
        // that both are cleared.
        assertEquals("A" + GlobalParam.getUserId(), JPushInterface.getAlias());
        assertEquals("13800000000", Ntalker.getInstance().getUserId());
        // This account's role "0" leads to the main screen, while the learner's "-1" in the next
        // test leads to the study screen.
        assertEquals("0", GlobalParam.getRole());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.tv_exit);
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each of them is set, whatever other flags the intent
        // carries.
        assertEquals("the main screen is not kept below", clear, next.getFlags() & clear);
        assertEquals("", token());
        assertFalse(GlobalParam.getFirstLogin(setting));
        assertEquals("", JPushInterface.getAlias());
        assertNull(Ntalker.getInstance().getUserId());
    }

    @Test
    public void aLearnerLogsInToTheStudyScreenWithLoginKeptBelow() {
        LoginActivity login = loginScreen();
        fillLogin(login, "13800000001", "123456", AppHost.code(CAPTCHA));
        click(login, R.id.tv_login);
        // Waits for the role instead of a finish, because on this path the login screen stays open
        // below.
        assertTrue(AppHost.waitFor(() -> "-1".equals(GlobalParam.getRole())));
        // A short idle lets any late finish show up before the check that follows.
        AppHost.idle(10);
        assertFalse(login.isFinishing());
        assertFalse(GlobalParam.getFirstLogin(login));
        Activity study = AppHost.next(login);
        assertTrue(study instanceof StudyActivity);
        assertEquals("考试前学习", text(study, R.id.title));
    }

    @Test
    public void loginChecksEachFieldAndShowsTheServersRefusals() {
        LoginActivity login = loginScreen();
        assertEquals("请输入手机号", click(login, R.id.tv_login));
        // The padded number is accepted, because the next toast asks for the password.
        type(login, R.id.et_name, " 13800000000 ");
        assertEquals("请输入密码", click(login, R.id.tv_login));
        type(login, R.id.et_pass, "123456");
        assertEquals("请输入验证码", click(login, R.id.tv_login));
        // No loading dialog means no request was sent while a field was missing.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        fillLogin(login, "13800000000", "123456", "0000");
        clickUntilToast(login, R.id.tv_login, "图片验证码错误或已使用，请刷新");
        fillLogin(login, "13800000000", "wrong1", AppHost.code(CAPTCHA));
        clickUntilToast(login, R.id.tv_login, "密码错误");
        // A lower-cased captcha still logs in, so the server must compare captchas without regard
        // to case.
        fillLogin(login, "13800000000", "123456", AppHost.code(CAPTCHA).toLowerCase());
        click(login, R.id.tv_login);
        assertTrue(AppHost.waitFor(login::isFinishing));
    }

    // ------------------------------------------------------------ register

    @Test
    public void newAdviserRegistersWithAnSmsCodeAndStartsStudying() {
        LoginActivity login = loginScreen();
        // The register screen asks for its own captcha, so the code seen by the login screen
        // cannot be used there.
        String before = AppHost.code(CAPTCHA);
        click(login, R.id.tv_register);
        Activity register = AppHost.next(login);
        assertTrue(register instanceof RegisterActivity);
        String captcha = newCaptcha(before);

        click(register, R.id.tv_settlement);
        Activity web = AppHost.next(register);
        assertTrue(web instanceof WebActivity);
        String page = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The agreement link opens a web page, and its content must hold the agreement title.
        assertTrue(page, AppHost.page(page).contains("注册协议"));

        type(register, R.id.et_phone, "13912345678");
        clickUntilToast(register, R.id.tv_code_message, "发送成功");
        TextView sms = register.findViewById(R.id.tv_code_message);
        // After a successful send, the SMS button counts down from 60 and stays disabled until the
        // countdown ends.
        assertEquals("还剩60秒", sms.getText().toString());
        assertFalse(sms.isEnabled());
        type(register, R.id.et_code, captcha);
        // The SMS code is read under a prefix that names this phone number.
        type(register, R.id.et_message_code, AppHost.code("SMS code for 13912345678: "));
        type(register, R.id.et_pass, "123456");
        ((CheckBox) register.findViewById(R.id.cb_settlement)).setChecked(true);
        click(register, R.id.tv_register);
        assertTrue(AppHost.waitFor(register::isFinishing));
        assertTrue(AppHost.next(register) instanceof StudyActivity);
        assertEquals("-1", GlobalParam.getRole());
        assertEquals(200, mineCode(token()));
        // The new account is stored as a learner, which matches the "-1" role set on the device.
        assertEquals("-1", AppHost.login("13912345678").senior);

        // Once more than 60 seconds pass, the countdown ends and the button can be tapped again.
        AppHost.idle(61_000);
        assertEquals("获取验证码", sms.getText().toString());
        assertTrue(sms.isEnabled());
    }

    @Test
    public void registerChecksEachFieldTheAgreementAndTheSmsCode() {
        // Read before the screen is built, so the captcha the screen asks for can be told apart.
        String before = AppHost.code(CAPTCHA);
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("请输入手机号", click(register, R.id.tv_code_message));
        assertEquals("请输入手机号", click(register, R.id.tv_register));
        // A 10-digit number is rejected as a wrong phone number by both buttons.
        type(register, R.id.et_phone, "1391234567");
        assertEquals("请输入正确手机号", click(register, R.id.tv_code_message));
        assertEquals("请输入正确手机号", click(register, R.id.tv_register));
        type(register, R.id.et_phone, "13912345678");
        assertEquals("请输入验证码", click(register, R.id.tv_register));
        // The code is taken only now; the field checks above did not need it.
        String captcha = newCaptcha(before);
        type(register, R.id.et_code, captcha);
        assertEquals("请输入短信验证码", click(register, R.id.tv_register));
        type(register, R.id.et_message_code, "000000");
        assertEquals("请输入秘密", click(register, R.id.tv_register));
        type(register, R.id.et_pass, "123456");
        assertEquals("请同意《示例注册协议》", click(register, R.id.tv_register));
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        ((CheckBox) register.findViewById(R.id.cb_settlement)).setChecked(true);
        // Every local check passes, so only the server rejects the made-up SMS code, and the
        // screen stays open.
        clickUntilToast(register, R.id.tv_register, "短信验证码错误或已失效");
        assertFalse(register.isFinishing());
    }

    // ------------------------------------------------------------ forgot and change password

    @Test
    public void forgottenPasswordIsResetWithAnSmsCodeAndOnlyTheNewOneLogsIn() {
        LoginActivity login = loginScreen();
        String before = AppHost.code(CAPTCHA);
        click(login, R.id.tv_forget);
        Activity forget = AppHost.next(login);
        assertTrue(forget instanceof ForgetActivity);
        String captcha = newCaptcha(before);

        assertEquals("请输入手机号", click(forget, R.id.tv_commit));
        assertEquals("请输入手机号", click(forget, R.id.tv_code));
        // A 10-digit number starting with 2 fails the phone-number check on both buttons.
        type(forget, R.id.et_phone, "2380000000");
        assertEquals("请输入正确手机号", click(forget, R.id.tv_commit));
        assertEquals("请输入正确手机号", click(forget, R.id.tv_code));
        type(forget, R.id.et_phone, "13800000000");
        assertEquals("请输入验证码", click(forget, R.id.tv_commit));
        type(forget, R.id.et_image_code, captcha);
        assertEquals("请输入短信验证码", click(forget, R.id.tv_commit));
        clickUntilToast(forget, R.id.tv_code, "发送成功");
        assertEquals("还剩60秒", text(forget, R.id.tv_code));
        type(forget, R.id.et_message_code, AppHost.code("SMS code for 13800000000: "));
        assertEquals("请输入秘密", click(forget, R.id.tv_commit));
        type(forget, R.id.et_pass, "654321");
        clickUntilToast(forget, R.id.tv_commit, "密码修改成功");
        assertTrue(forget.isFinishing());

        // The login screen is still below. Tapping its captcha view asks for a new picture, and
        // that one code is used for both attempts that follow.
        String shown = AppHost.code(CAPTCHA);
        click(login, R.id.tv_code);
        String typed = newCaptcha(shown);
        fillLogin(login, "13800000000", "123456", typed);
        // After the reset, the old password is refused.
        clickUntilToast(login, R.id.tv_login, "密码错误");
        fillLogin(login, "13800000000", "654321", typed);
        click(login, R.id.tv_login);
        assertTrue(AppHost.waitFor(login::isFinishing));
    }

    @Test
    public void passwordIsChangedFromSettingsAndTheNewTokenIsStored() {
        // AppHost.login signs the account in directly; the token it returns is compared with the
        // stored one at the end.
        LoginBean user = AppHost.login("13800000000");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.ll_account_safe);
        Activity modify = AppHost.next(setting);
        assertTrue(modify instanceof ModifyActivity);
        assertEquals("修改登录密码", text(modify, R.id.title));

        assertEquals("请输入原密码", click(modify, R.id.tv_sure));
        type(modify, R.id.pass_old, "123455");
        assertEquals("请输入新密码", click(modify, R.id.tv_sure));
        type(modify, R.id.pass_new, "654321");
        assertEquals("请再次输入新密码", click(modify, R.id.tv_sure));
        type(modify, R.id.pass_new_again, "654320");
        assertEquals("两次密码不一致", click(modify, R.id.tv_sure));
        // The trailing space passes the local match check, because the next answer is the server's
        // refusal of the old password.
        type(modify, R.id.pass_new_again, "654321 ");
        // Only the server can judge the old password; after its refusal the screen stays open.
        clickUntilToast(modify, R.id.tv_sure, "原密码错误");
        assertFalse(modify.isFinishing());

        type(modify, R.id.pass_old, "123456");
        clickUntilToast(modify, R.id.tv_sure, "密码修改成功");
        assertTrue(modify.isFinishing());
        // A password change issues a new token, which is stored on the device, and from then on
        // the old token gets 401 from the server.
        assertNotEquals(user.user_token, token());
        assertEquals(200, mineCode(token()));
        assertEquals(401, mineCode(user.user_token));
    }
}
