/*
 * Drives the app's verification flow under Robolectric, from the home tile through scanning,
 * unlocking, filling and submitting, then the record list, refusals and which accounts may open
 * the screen. Helpers chain screens by hand: started drains the shadow's record of started
 * activities and keeps only the newest, open builds that activity from its own intent, and the
 * scan, camera, crop and city steps pass results back with handBackResult. Because each helper
 * reads the latest start, clicks and handbacks must happen in the order a user would make them.
 * Every test logs in by phone number before building any screen, after AppHost.fresh has run.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.click;
import static code.hanyu.com.inaxafsapp.AppHost.clickText;
import static code.hanyu.com.inaxafsapp.AppHost.find;
import static code.hanyu.com.inaxafsapp.AppHost.handBackResult;
import static code.hanyu.com.inaxafsapp.AppHost.popupView;
import static code.hanyu.com.inaxafsapp.AppHost.text;
import static code.hanyu.com.inaxafsapp.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ipd.east.jumpboxlibrary.kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import code.hanyu.com.inaxafsapp.bean.VerificationBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.BigImageActivity;
import code.hanyu.com.inaxafsapp.ui.activity.home.HomeVerifyActivity;
import code.hanyu.com.inaxafsapp.ui.activity.home.ScannActivity;
import code.hanyu.com.inaxafsapp.ui.activity.home.VerifyResultActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CitySelectActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CropPhotoActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.VerActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.verification.VerificationActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.verification.VerificationCodeActivity;

/**
 * Native graphics gives real Bitmap decoding and pixels under Robolectric, which the QR and photo
 * steps rely on since they hand the app real PNG files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationJobsTest {

    @Before
    public void setUp() {
        AppHost.fresh();
    }

    /** The screen the app started last (with its request code); older starts are dropped. */
    private static ShadowActivity.IntentForResult started(Activity from) {
        // Null stays when nothing was started, which the list and refusal checks assert on.
        ShadowActivity.IntentForResult last = null;
        for (ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult(); r != null;
                r = shadowOf(from).getNextStartedActivityForResult()) {
            // Each pass pops one record and overwrites the last, so when a click starts several
            // screens only the newest is returned.
            last = r;
        }
        // Clearing afterwards keeps the starts seen here from being returned again by a later
        // call.
        shadowOf(from).clearNextStartedActivities();
        return last;
    }

    /** The screen the app started last, created and shown. */
    private static Activity open(Activity from) {
        ShadowActivity.IntentForResult last = started(from);
        if (last == null) {
            // With no start recorded the caller gets null, so its instanceof check fails instead
            // of this helper throwing.
            return null;
        }
        try {
            // The class comes from the intent's component name and is built with that same intent,
            // so the extras the app put in reach the new screen's onCreate.
            return Robolectric.buildActivity(Class.forName(last.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), last.intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Only reached if the intent names a class not on the classpath; wrapped so callers
            // need no checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static HomeVerifyActivity fromHome() {
        AppHost.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_home_verify));
        // The cast holds only while this account may verify; other accounts get a popup instead,
        // as the last test shows.
        return (HomeVerifyActivity) open(main);
    }

    /** Takes a picture with the camera app: writes a PNG where the camera intent asks for it. */
    private static Intent takePicture(Activity screen, BufferedImage image) throws Exception {
        ShadowActivity.IntentForResult camera = started(screen);
        // Fails at once if the newest start is not the camera, so callers must click the camera
        // action right before.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri is used as a file path, so the app must pass a file Uri; the PNG is
        // written before the result arrives, as a camera app would.
        ImageIO.write(image, "png", new File(out.getPath()));
        // RESULT_OK with no data intent: the app has to read the picture from the file it named,
        // not from the result.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return camera.intent;
    }

    private static BufferedImage qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Dark modules become black (0) and light ones white; BitMatrix.get takes x then
                // y, the same order as setRGB.
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return img;
    }

    /** Scans the order code with the camera through the scan screen. */
    private static void scan(HomeVerifyActivity verify, String code) throws Exception {
        click(verify.findViewById(R.id.ll_scan));
        ShadowActivity.IntentForResult started = started(verify);
        // 100 is the request code the verify screen uses for the scanner, and checking it also
        // proves the scanner was started for a result.
        assertEquals(100, started.requestCode);
        Activity scanner = Robolectric.buildActivity(ScannActivity.class, started.intent).setup().get();
        // The title text confirms the scan screen is laid out before its camera button is clicked.
        assertTrue(AppHost.texts(scanner).contains("扫一扫"));
        click(scanner.findViewById(R.id.tv_camera));
        // The order code reaches the app only by decoding this QR picture.
        takePicture(scanner, qr(code));
        handBackResult(scanner, verify);
    }

    /** Adds a photo into the slot: sheet item "拍照", the camera, then the crop screen. */
    private static void addPhoto(HomeVerifyActivity verify, int slot) throws Exception {
        click(verify.findViewById(slot));
        // The slot click opens a sheet dialog; the newest dialog is taken since nothing else has
        // opened since.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "拍照");
        BufferedImage picture = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        // One coloured pixel at (10, 10) keeps the 200 by 150 picture from being a single colour.
        picture.setRGB(10, 10, 0x3366CC);
        takePicture(verify, picture);
        // After the camera result the verify screen starts the crop screen; takePicture already
        // drained the camera start, so this one is the crop.
        ShadowActivity.IntentForResult started = started(verify);
        assertEquals(CropPhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropPhotoActivity.class, started.intent).setup().get();
        // Asserts the commit menu item was handled; it ends the crop screen with the result handed
        // back next.
        assertTrue(shadowOf(crop).clickMenuItem(R.id.action_commit));
        handBackResult(crop, verify);
    }

    /** Picks a time in the wheel popup; the hour wheel is turned to the given item. */
    private static String pickTime(HomeVerifyActivity verify, int button, int hourItem) {
        click(verify.findViewById(button));
        ((WheelView) popupView(R.id.hour)).setCurrentItem(hourItem);
        click(popupView(R.id.tv_commit));
        // Hour item n shows as hour n+1 in the checks below: item 8 gives 09:00, item 10 gives
        // 11:00; any button other than the start one reads end_time.
        return text(verify, button == R.id.ll_start_time ? R.id.start_time : R.id.end_time);
    }

    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** Unlocks the customer fields with the code the customer's phone received. */
    private static void unlock(HomeVerifyActivity verify, String phone) {
        // tv_motify opens a confirm popup, and 我确定 in it sends the SMS to the customer's phone.
        click(verify.findViewById(R.id.tv_motify));
        clickText(popupView(R.id.tv_commit).getRootView(), "我确定");
        // The code is read only after the send toast shows, so it has been issued by then.
        waitForToast("发送成功");
        ((EditText) popupView(R.id.et_code)).setText(AppHost.code("SMS code for " + phone + ": "));
        click(popupView(R.id.tv_commit));
        waitForToast("验证成功");
    }

    @Test
    public void aSeniorScansUnlocksPicksAddsPhotosSubmitsAndTheCustomerConfirms() throws Exception {
        HomeVerifyActivity verify = fromHome();
        EditText name = verify.findViewById(R.id.et_name);
        scan(verify, "INS0005");
        // The order lookup is asynchronous, so the test waits for the name field to fill before
        // reading the phone.
        assertTrue(AppHost.waitFor(() -> name.getText().length() > 0));
        // Scanned customer fields stay locked until the customer's code is checked.
        assertFalse(name.isEnabled());
        String phone = ((EditText) verify.findViewById(R.id.et_phone)).getText().toString();

        unlock(verify, phone);
        assertTrue(name.isEnabled());
        name.setText("陈先生");

        click(verify.findViewById(R.id.ll_region));
        ShadowActivity.IntentForResult started = started(verify);
        Activity city = Robolectric.buildActivity(CitySelectActivity.class, started.intent).setup().get();
        for (String place : new String[]{"上海", "上海市", "浦东新区"}) {
            // Each level loads after the previous pick, so the test waits for the place to appear;
            // the place is the failure message if it never does.
            assertTrue(place, AppHost.waitFor(() -> find(city.getWindow().getDecorView(), place) != null));
            clickText(city.getWindow().getDecorView(), place);
        }
        handBackResult(city, verify);
        // The three picks come back joined by single spaces.
        assertEquals("上海 上海市 浦东新区", text(verify, R.id.tv_region));

        String start = pickTime(verify, R.id.ll_start_time, 8);
        String end = pickTime(verify, R.id.ll_end_time, 10);
        // The start time is checked as a full date and time, the end only by its hour.
        assertTrue(start, start.matches("\\d{4}-\\d\\d-\\d\\d 09:00"));
        assertTrue(end, end.endsWith(" 11:00"));

        addPhoto(verify, R.id.iv_camera);
        addPhoto(verify, R.id.iv_camera2);
        addPhoto(verify, R.id.iv_camera3);
        // Three photos fill slots one to three and make slot four visible as the next add button.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.iv_camera4).getVisibility());

        // View the first photo and delete it: the rest move up.
        click(verify.findViewById(R.id.iv_camera));
        Activity big = open(verify);
        assertTrue(big instanceof BigImageActivity);
        // 1/3 is the viewed photo's position over the count.
        assertTrue(AppHost.texts(big).contains("1/3"));
        click(big.findViewById(R.id.tv_right));
        // Two photos remain after the delete, so slot four hides and slot three becomes the add
        // button, which the next addPhoto uses.
        assertEquals(View.INVISIBLE, verify.findViewById(R.id.iv_camera4).getVisibility());
        click(verify.findViewById(R.id.tv_commit));
        assertEquals("请至少上传3张图片", toast());

        addPhoto(verify, R.id.iv_camera3);
        click(verify.findViewById(R.id.tv_commit));
        // A successful submit finishes the verify screen and opens the result screen.
        assertTrue(AppHost.waitFor(verify::isFinishing));
        Activity result = open(verify);
        assertTrue(result instanceof VerifyResultActivity);

        // The list shows the new record waiting for the customer's code; the code confirms it.
        click(result.findViewById(R.id.tv_look));
        Activity list = open(result);
        assertTrue(list instanceof VerificationActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("待提交")));
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        click(rows.getChildAt(0).findViewById(R.id.tv_input_code));
        Activity code = open(list);
        assertTrue(code instanceof VerificationCodeActivity);
        click(code.findViewById(R.id.tv_send));
        waitForToast("发送成功");
        ((EditText) code.findViewById(R.id.et_code)).setText(AppHost.code("SMS code for " + phone + ": "));
        click(code.findViewById(R.id.tv_commit));
        waitForToast("提交成功，正在审核");
        assertTrue(code.isFinishing());
        assertTrue(AppHost.waitFor(() -> !AppHost.texts(list).contains("待提交")));
        // The refreshed list holds 5 records, the new one among them with its new status.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void eachFieldIsCheckedInTurnAndRefusalsAreShown() throws Exception {
        HomeVerifyActivity verify = fromHome();
        click(verify.findViewById(R.id.tv_motify));
        // Unlocking is refused before any order is scanned.
        assertEquals("请扫描得到客户信息", toast());
        click(verify.findViewById(R.id.tv_commit));
        // The name is checked first, so an empty form names the name field.
        assertEquals("请输入姓名", toast());

        // An order already verified does not qualify.
        scan(verify, "INS0001");
        assertTrue(AppHost.waitFor(() -> popupView(R.id.tv_message) != null));
        assertEquals("很抱歉，该订单不符合核销条件", ((TextView) popupView(R.id.tv_title)).getText().toString());
        assertEquals("该订单已申请过核销", ((TextView) popupView(R.id.tv_message)).getText().toString());
        click(popupView(R.id.tv_commit));
        assertEquals("", ((EditText) verify.findViewById(R.id.et_name)).getText().toString());

        scan(verify, "INS0006");
        EditText name = verify.findViewById(R.id.et_name);
        assertTrue(AppHost.waitFor(() -> name.getText().length() > 0));
        click(verify.findViewById(R.id.tv_commit));
        // With name, phone and address filled from INS0006, the checks run on to start time, end
        // time and then the photo count, one per submit.
        assertEquals("请选择开始时间", toast());
        pickTime(verify, R.id.ll_start_time, 8);
        click(verify.findViewById(R.id.tv_commit));
        assertEquals("请选择结束时间", toast());
        pickTime(verify, R.id.ll_end_time, 10);
        click(verify.findViewById(R.id.tv_commit));
        assertEquals("请至少上传3张图片", toast());

        // A wrong customer code keeps the fields locked and the code popup open.
        String phone = ((EditText) verify.findViewById(R.id.et_phone)).getText().toString();
        click(verify.findViewById(R.id.tv_motify));
        clickText(popupView(R.id.tv_commit).getRootView(), "我确定");
        waitForToast("发送成功");
        click(popupView(R.id.tv_commit));
        // An empty code is refused before it is checked.
        assertEquals("验证吗不能为空", toast());
        ((EditText) popupView(R.id.et_code)).setText("000000".equals(AppHost.code("SMS code for " + phone + ": ")) ? "111111" : "000000");
        click(popupView(R.id.tv_commit));
        waitForToast("短信验证码错误或已失效");
        // After a wrong code the popup stays open and the fields stay locked.
        assertNotNull(popupView(R.id.et_code));
        assertFalse(name.isEnabled());
        click(popupView(R.id.tv_cancel));

        unlock(verify, phone);
        name.setText("");
        click(verify.findViewById(R.id.tv_commit));
        assertEquals("请输入姓名", toast());
        name.setText("郑先生");
        ((EditText) verify.findViewById(R.id.et_phone)).setText("1390000");
        click(verify.findViewById(R.id.tv_commit));
        // A seven-digit phone is refused; the scanned phone is put back before the address check.
        assertEquals("请输入正确的手机号", toast());
        ((EditText) verify.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) verify.findViewById(R.id.et_address)).setText("");
        click(verify.findViewById(R.id.tv_commit));
        assertEquals("请输入地址", toast());
    }

    @Test
    public void theListShowsEachStateAndAFailedRecordIsEditedAndSentAgain() {
        AppHost.login("13800000002");
        Activity list = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        // The list loads asynchronously; waiting for the failed state means the rows are in before
        // the texts are read.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(list).contains("核销失败")));
        java.util.List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.contains("待审核") && texts.contains("核销成功"));
        assertTrue(texts.toString(), texts.contains("安装完成照片不清晰，请重新上传"));
        assertTrue(texts.toString(), texts.contains("INS0003") && texts.contains("150.00"));

        RecyclerView rows = list.findViewById(R.id.swipe_target);
        View failed = null;
        // Only laid-out rows are visited, so the failed row must be among them or failed stays
        // null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("核销失败".equals(text(row, R.id.tv_status))) {
                failed = row;
            } else {
                click(row.findViewById(R.id.ll_root_view));
                // Rows in any other state open nothing when clicked.
                assertNull(started(list));
            }
        }
        click(failed.findViewById(R.id.ll_root_view));
        HomeVerifyActivity edit = (HomeVerifyActivity) open(list);
        assertEquals("郑先生", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        // A record being edited keeps its scanned order, so scanning is turned off.
        assertFalse(edit.findViewById(R.id.ll_scan).isClickable());
        // A refused submit (the login ran out) and the next one send the kept photos once.
        String id = ((VerificationBean.ListBean) ReflectionHelpers.getField(edit, "bean")).id;
        String photos = photos(id);
        String token = GlobalParam.getUserToken(edit);
        // A token the server does not know makes the next submit fail with the login-expired
        // message.
        GlobalParam.saveUserToken("expired");
        click(edit.findViewById(R.id.tv_commit));
        waitForToast("登录已失效，请重新登录");
        // The real token is put back so the second submit is accepted.
        GlobalParam.saveUserToken(token);
        click(edit.findViewById(R.id.tv_commit));
        waitForToast("修改成功，正在重新审核");
        // The server's pic value is unchanged across both submits.
        assertEquals(photos, photos(id));
        assertTrue(edit.isFinishing());
        assertTrue(AppHost.waitFor(() -> !AppHost.texts(list).contains("核销失败")));
    }

    /** The photos the server keeps for the verification. */
    private static String photos(String id) {
        // Records are read reflectively by their id and pic fields.
        for (Object v : AppHost.state("verifications")) {
            if (id.equals(ReflectionHelpers.getField(v, "id"))) {
                return ReflectionHelpers.getField(v, "pic");
            }
        }
        // A missing record fails the test with the id as message.
        throw new AssertionError(id);
    }

    @Test
    public void onlySeniorAdvisersMayVerify() {
        AppHost.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_home_verify));
        // 13800000000 gets a popup that offers the senior application.
        assertEquals("很抱歉，无法申请安装费核销", ((TextView) popupView(R.id.tv_title)).getText().toString());
        clickText(popupView(R.id.tv_commit).getRootView(), "立即申请");
        // 立即申请 opens the application screen.
        assertTrue(open(main) instanceof VerActivity);

        AppHost.login("13800000003");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_home_verify));
        Dialog refused = ShadowDialog.getLatestDialog();
        // 13800000003 gets a plain refusal with no application offered.
        assertNotNull(find(refused.getWindow().getDecorView(), "很抱歉，您无法安装费核销"));
        clickText(refused.getWindow().getDecorView(), "确定");
        assertFalse(refused.isShowing());
        // Confirming closes the dialog and starts no screen.
        assertNull(started(main));
    }
}
