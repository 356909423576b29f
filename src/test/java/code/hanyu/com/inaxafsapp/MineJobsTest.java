/*
 * Exercises the Mine tab and the screens reached from it by clicking real views under Robolectric:
 * profile, skills, invite, settings, earnings and role gates. Results are read back both from the
 * screens and from blocking ApiManager calls. Small helpers wrap the repeated steps. mine logs in
 * and opens the tab, opened clicks a view and names the activity class it started, and classOf
 * turns an intent into that class. Some tests change account data on the server with blocking
 * calls and then reload a screen to see the change. The nickname test puts the original name back
 * before it ends.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.click;
import static code.hanyu.com.inaxafsapp.AppHost.clickRow;
import static code.hanyu.com.inaxafsapp.AppHost.find;
import static code.hanyu.com.inaxafsapp.AppHost.handBackResult;
import static code.hanyu.com.inaxafsapp.AppHost.latestPopupWindow;
import static code.hanyu.com.inaxafsapp.AppHost.rows;
import static code.hanyu.com.inaxafsapp.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import javax.imageio.ImageIO;

import code.hanyu.com.inaxafsapp.bean.MyInfoBean;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.activity.mine.MyBankActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.SettingActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.VerActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.earnings.HistoryEarningsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.earnings.MyEarningsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.verification.VerificationActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.MineFragment;
import code.hanyu.com.inaxafsapp.util.ShareDialogClick;

/** Mine tab, profile, skills, invite, settings and earnings, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        AppHost.fresh();
    }

    /**
     * Logs in, opens the Mine tab and waits until the nickname is non-empty, which means the tab's
     * account call has answered. Every test that starts here can read the tab's fields at once.
     */
    static MainActivity mine(String phone) {
        AppHost.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_mine));
        assertTrue(AppHost.waitFor(() -> !text(main, R.id.tv_nickname).isEmpty()));
        return main;
    }

    /**
     * Pops the next started intent, so each call sees only what its own click started. It returns
     * null when the click started nothing, and the role-gate tests rely on that to show a gate
     * stopped navigation.
     */
    static Class<?> opened(Activity from, int id) {
        click(from.findViewById(id));
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * Resolves the intent's component class name to a Class, so it only works for intents that
     * name a component. A missing class becomes an unchecked IllegalStateException so callers need
     * no throws clause.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a text from the content view of the most recently created popup window.
     */
    static String popupText(int id) {
        return text(latestPopupWindow().getContentView(), id);
    }

    @Test
    public void mineTabShowsTheAccountAndBadgesReloadsOnPullAndRetriesAfterAFailedLoad() {
        MainActivity main = mine("13800000000");
        assertEquals("张三", text(main, R.id.tv_nickname));
        assertEquals("初级顾问", text(main, R.id.tv_job));
        // The wait-pay and wait-receive badges show 1 and 2 for this account, while the finished
        // badge is hidden.
        assertEquals("1", text(main, R.id.tv_wait_pay_circle));
        assertEquals("2", text(main, R.id.tv_wait_get_circle));
        assertEquals(View.GONE, main.findViewById(R.id.tv_finish_circle).getVisibility());
        // toBlocking().first() waits for the server's answer, so the nickname has changed before
        // the tab is refreshed.
        ApiManager.getService().changeMyInfo(GlobalParam.getUserToken(main), "张三丰", null, null, null, null, null, null)
                .toBlocking().first();
        mineTab(main).onRefresh();
        assertTrue(AppHost.waitFor(() -> "张三丰".equals(text(main, R.id.tv_nickname))));

        // With an unknown token the tab's load fails. The server's "login expired" message then
        // appears in the progress layout's error text.
        GlobalParam.saveUserToken("expired");
        mineTab(main).loadData();
        assertTrue(AppHost.waitFor(() -> "登录已失效，请重新登录".equals(text(main, R.id.tv_progress_error))));
        // Logging in again restores a valid token. The nickname is set back so the retry shows the
        // original name and the account ends unchanged.
        AppHost.login("13800000000");
        ApiManager.getService().changeMyInfo(GlobalParam.getUserToken(main), "张三", null, null, null, null, null, null)
                .toBlocking().first();
        click(main.findViewById(R.id.btn_progress_retry));
        assertTrue(AppHost.waitFor(() -> "张三".equals(text(main, R.id.tv_nickname))));
        // A successful retry must hide the error view, not just fill the nickname behind it.
        assertFalse(main.findViewById(R.id.tv_progress_error).isShown());
    }

    private static MineFragment mineTab(MainActivity main) {
        // Searches the activity's fragments for the Mine tab. If none is attached it fails with an
        // AssertionError rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    @Test
    public void eachRowOpensItsPage() {
        MainActivity main = mine("13800000000");
        // The other rows are opened by the tests of their pages.
        assertEquals(VerActivity.class, opened(main, R.id.iv_auth));
        assertEquals(SettingActivity.class, opened(main, R.id.iv_setting));
        // The wait-pay row opens the order list on the tab for type 1. The -1 default makes a
        // missing extra fail the check instead of reading 0.
        click(main.findViewById(R.id.rl_wait_pay));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class, classOf(orders));
        assertEquals(1, orders.getIntExtra("type", -1));
    }

    @Test
    public void roleGatesStopJuniorsAndStoresAndLetSeniorsThrough() {
        MainActivity junior = mine("13800000000");
        // A junior adviser is stopped at earnings by a popup instead of a new screen. Its confirm
        // button sends them to VerActivity.
        assertEquals(null, opened(junior, R.id.ll_my_earnings));
        assertEquals("很抱歉，初级顾问无法获得收益", popupText(R.id.tv_message));
        latestPopupWindow().getContentView().findViewById(R.id.tv_commit).performClick();
        assertEquals(VerActivity.class, classOf(shadowOf(junior).getNextStartedActivity()));
        assertEquals(null, opened(junior, R.id.ll_verification));
        assertEquals("很抱歉,只有高级顾问才可以核销", popupText(R.id.tv_message));
        // Dismissing the verification gate with the acknowledge button closes the popup and starts
        // nothing.
        AppHost.clickText(latestPopupWindow().getContentView(), "我知道了");
        assertFalse(latestPopupWindow().isShowing());
        assertEquals(null, shadowOf(junior).getNextStartedActivity());

        // A store account has a different role label and no auth icon. It is refused verification
        // by toast rather than popup, and its avatar opens the store's own data page.
        MainActivity store = mine("13800000003");
        assertEquals("门店", text(store, R.id.tv_job));
        assertEquals(View.GONE, store.findViewById(R.id.iv_auth).getVisibility());
        assertEquals(null, opened(store, R.id.ll_verification));
        assertEquals("很抱歉，您的账号不支持核销功能", ShadowToast.getTextOfLatestToast());
        click(store.findViewById(R.id.civ_avatar));
        Activity storeData = AppHost.next(store);
        assertTrue(AppHost.waitFor(() -> "示例卫浴旗舰店".equals(text(storeData, R.id.tv_store_name))));
        click(store.findViewById(R.id.ll_my_earnings));
        Activity storeEarnings = AppHost.next(store);
        assertTrue(AppHost.waitFor(() -> bars(storeEarnings) != null));
        // A store's earnings chart has two bar entries, where a senior adviser's has three.
        assertEquals("a store has no install bar", 2, bars(storeEarnings).getEntryCount());

        // A senior adviser passes both gates and reaches the earnings and verification screens
        // directly.
        MainActivity senior = mine("13800000002");
        assertEquals("高级顾问", text(senior, R.id.tv_job));
        assertEquals(MyEarningsActivity.class, opened(senior, R.id.ll_my_earnings));
        assertEquals(VerificationActivity.class, opened(senior, R.id.ll_verification));
    }

    /**
     * Returns the chart's data, which stays null until the earnings call has filled the chart.
     */
    private static BarData bars(Activity earnings) {
        return ((BarChart) earnings.findViewById(R.id.bar_chart)).getData();
    }

    /**
     * Opens the profile screen through the Mine tab avatar. It returns once the screen shows the
     * account's name, so the profile call has answered.
     */
    private static Activity profile() {
        MainActivity main = mine("13800000000");
        click(main.findViewById(R.id.civ_avatar));
        Activity data = AppHost.next(main);
        assertTrue(AppHost.waitFor(() -> "张三".equals(text(data, R.id.tv_name))));
        return data;
    }

    @Test
    public void profileShowsTheAdviserAndSavesDetailAreaAndACroppedAvatar() throws Exception {
        Activity data = profile();
        assertEquals("13800000000", text(data, R.id.tv_phone));
        assertEquals("未申请", text(data, R.id.tv_apply));
        ((EditText) data.findViewById(R.id.et_detail)).setText("十年卫浴安装经验");
        // The saved text is checked on the server through info(), not only on the screen.
        click(data.findViewById(R.id.tv_save_detail));
        AppHost.waitForToast("保存成功");
        assertEquals("十年卫浴安装经验", info(data).detail);

        click(data.findViewById(R.id.ll_area));
        // The area picker's result is supplied directly with the three names. The screen joins
        // them with single spaces.
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("provinceName", "上海").putExtra("cityName", "上海市").putExtra("areaName", "浦东新区"));
        assertTrue(AppHost.waitFor(() -> "上海 上海市 浦东新区".equals(text(data, R.id.tv_area))));

        // Writes a real 200 by 150 PNG into the cache directory, so the picked URI below points to
        // a file that decodes as an image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        click(data.findViewById(R.id.ll_avatar));
        // The dialog entry whose text is R.string.camera is the one that leads to a GET_CONTENT
        // intent here, as the next assertion checks.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), data.getString(R.string.camera)));
        Intent gallery = shadowOf(data).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked file comes back as the result. That opens the crop screen, whose commit
        // result is then handed back to the profile so the avatar is uploaded.
        shadowOf(data).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity crop = AppHost.next(data);
        assertTrue(shadowOf(crop).clickMenuItem(R.id.action_commit));
        handBackResult(crop, data);
        AppHost.waitForToast("头像修改成功");
        assertFalse(info(data).avatar == null || info(data).avatar.isEmpty());
    }

    private static MyInfoBean.InfoBean info(Activity a) {
        // Fetches the account's profile from the server with a blocking call, so checks see what
        // was actually stored.
        return ApiManager.getService().getMyInfo(GlobalParam.getUserToken(a)).toBlocking().first().data.info;
    }

    @Test
    public void skillsArePickedOneToThreeAndSavedToTheProfile() {
        Activity data = profile();
        click(data.findViewById(R.id.ll_skill));
        Activity skills = AppHost.next(data);
        RecyclerView list = (RecyclerView) skills.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> find(rows(list), "防水施工") != null));
        // Committing with nothing picked must toast the minimum of one skill.
        shadowOf(skills).clickMenuItem(R.id.action_commit);
        assertEquals("至少选择一项技能", ShadowToast.getTextOfLatestToast());
        // Picking four skills breaks the maximum of three. The commit is refused with a toast and
        // the screen stays open.
        for (String s : new String[]{"坐便器安装", "台盆安装", "淋浴安装", "防水施工"}) {
            clickRow(list, s);
        }
        shadowOf(skills).clickMenuItem(R.id.action_commit);
        assertEquals("最多选择三项技能", ShadowToast.getTextOfLatestToast());
        assertFalse(skills.isFinishing());
        // Clicking a picked skill again unpicks it, leaving three. The saved value is those three
        // joined by "、", both on the profile and on the server.
        clickRow(list, "台盆安装");
        shadowOf(skills).clickMenuItem(R.id.action_commit);
        handBackResult(skills, data);
        assertTrue(AppHost.waitFor(() -> "坐便器安装、淋浴安装、防水施工".equals(text(data, R.id.tv_skill))));
        assertEquals("坐便器安装、淋浴安装、防水施工", info(data).skill);
    }

    @Test
    public void inviteShowsThePosterAndTheServedQrCodeAndSharesThroughTheDialog() throws Exception {
        MainActivity main = mine("13800000000");
        click(main.findViewById(R.id.ll_share));
        Activity share = AppHost.next(main);
        ImageView code = (ImageView) share.findViewById(R.id.iv_code);
        // The QR code image is set only after its download, so the drawable stays null until then.
        assertTrue(AppHost.waitFor(() -> code.getDrawable() != null));

        click(share.findViewById(R.id.tv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The logo file at LOGO_IMG_PATH must exist and decode as an image once the share dialog
        // has opened.
        assertNotNull("the logo asset is copied for the share", ImageIO.read(new File(ShareDialogClick.LOGO_IMG_PATH)));
        // The log is cleared so the loop below only sees what the WeChat share click logged under
        // "shareSDK".
        ShadowLog.clear();
        click(dialog.findViewById(R.id.tv_share_wechat));
        assertFalse(dialog.isShowing());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shareSDK")) {
            reported |= "错误".equals(item.msg);
        }
        assertTrue("the share stand-in reports that no WeChat client is here", reported);
    }

    @Test
    public void settingsMeasureAndClearTheImageCacheAndOpenAboutServiceAndBankCards() throws Exception {
        AppHost.login("13800000000");
        File cache = Glide.getPhotoCacheDir(GlobalApplication.mContext);
        // Writes 2048 bytes into Glide's photo cache. The settings screen shows that as 2048 /
        // 1024 = "2.00KB", and after clearing the cache it shows "0K".
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.00KB", text(setting, R.id.tv_cache));
        click(setting.findViewById(R.id.ll_clear_cache));
        assertEquals("0K", text(setting, R.id.tv_cache));

        click(setting.findViewById(R.id.ll_about));
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class, classOf(about));
        assertEquals("关于我们", about.getStringExtra("title"));
        // The about page's content must itself contain its title, not only the intent extra.
        String page = AppHost.page(about.getStringExtra("url"));
        assertTrue(page, page.contains("关于我们"));

        click(setting.findViewById(R.id.ll_kefu));
        // The service row starts a dial intent rather than a call, with the number as a tel: URI.
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        assertEquals(MyBankActivity.class, opened(setting, R.id.ll_bank));
    }

    @Test
    public void earningsShowTheMonthSwitchMonthAndListHistory() {
        MainActivity main = mine("13800000002");
        click(main.findViewById(R.id.ll_my_earnings));
        Activity earnings = AppHost.next(main);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added. March, for example, is month 2 and shows as
        // "3月", without zero padding.
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertTrue(AppHost.waitFor(() -> ("收入明细 (" + month + ")").equals(text(earnings, R.id.tv_detail))));
        assertEquals(month + " 总收益(元)", text(earnings, R.id.tv_curmoney_total));
        // The headline total must equal what earningInfo returns when called with two empty
        // strings.
        String total = ApiManager.getService().earningInfo(GlobalParam.getUserToken(earnings), "", "")
                .toBlocking().first().data.nn.total;
        assertEquals(total, text(earnings, R.id.tv_total_earnings));
        assertEquals(3, bars(earnings).getEntryCount());

        click(earnings.findViewById(R.id.iv_calender));
        // The calendar popup lists months. Picking the first closes the popup and switches the
        // detail header to that month's label.
        RecyclerView months = rows((RecyclerView) latestPopupWindow().getContentView().findViewById(R.id.recycler_view));
        String first = ((TextView) months.getChildAt(0).findViewById(R.id.tv_month)).getText().toString();
        months.getChildAt(0).performClick();
        assertFalse(latestPopupWindow().isShowing());
        assertTrue(AppHost.waitFor(() -> ("收入明细 (" + first + ")").equals(text(earnings, R.id.tv_detail))));

        click(earnings.findViewById(R.id.ll_history_earnings));
        Activity history = AppHost.next(earnings);
        assertTrue(history instanceof HistoryEarningsActivity);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> rows(list).getChildCount() > 0));
        // The history list must contain a row showing the "代购收益" earnings type.
        assertNotNull(find(list, "代购收益"));
    }
}
