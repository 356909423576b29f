/*
 * Robolectric tests of the pre-exam study list, the exam and its result screen, the senior-adviser
 * application and the study tab, run against the backend AppHost provides. Each test logs in
 * through AppHost and then drives the real screens with clicks, pulls and popups. The helper exam
 * fetches the same question list the exam screen loads, so a test knows each right answer. page,
 * answer and rightOption then find a question's page and tap a chosen option. popupClick checks
 * and answers the exam's confirmation popups, and pick walks a card photo through the picker sheet
 * and the crop screen back to the application form.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.click;
import static code.hanyu.com.inaxafsapp.AppHost.clickText;
import static code.hanyu.com.inaxafsapp.AppHost.latestPopupWindow;
import static code.hanyu.com.inaxafsapp.AppHost.text;
import static code.hanyu.com.inaxafsapp.AppHost.type;
import static code.hanyu.com.inaxafsapp.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import code.hanyu.com.inaxafsapp.bean.ExamItem;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CropPhotoActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.VerActivity;
import code.hanyu.com.inaxafsapp.ui.activity.study.ProductClassificationActivity;
import code.hanyu.com.inaxafsapp.ui.activity.study.StudyH5ListActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.login.AuthActivity;
import code.hanyu.com.inaxafsapp.ui.login.AuthResultActivity;
import code.hanyu.com.inaxafsapp.ui.login.ExamNoticeActivity;
import code.hanyu.com.inaxafsapp.ui.login.ExamResultActivity;
import code.hanyu.com.inaxafsapp.ui.login.ExaminationActivity;
import code.hanyu.com.inaxafsapp.ui.login.StudyActivity;

/** Pre-exam study, the exam and its result, the senior-adviser application and the study tab. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {

    @Before
    public void setUp() {
        // Each test starts from the state AppHost.fresh sets up.
        AppHost.fresh();
    }

    @Test
    public void preExamStudyPagesOpensAnItemAndLeadsThroughTheNoticeToTheExam() {
        // The exam tests use this account; the later ones read its senior value back through the
        // same login call.
        AppHost.login("13800000001");
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) study.findViewById(R.id.listview);
        ListView list = pull.getRefreshableView();
        // The list gets its adapter only once the server's four items arrive. The short idle after
        // it lets the rows lay out so getChildAt finds them.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
        AppHost.idle(50);
        assertTrue(AppHost.texts(study).contains("产品基础知识"));

        // Row 1 is expected to open the item with id 2 titled 产品基础知识, as a web page built from the
        // base URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent web = shadowOf(study).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiManager.getBaseUrl() + "login/study_content?id=2", web.getStringExtra("url"));
        assertEquals("产品基础知识", web.getStringExtra("title"));

        // Loading past the four items only toasts that there is no more data and leaves the count
        // unchanged, and a refresh ends with the same four.
        pull.doPullLoading();
        waitForToast("没有更多数据了");
        assertEquals(4, list.getAdapter().getCount());
        pull.doPullRefreshing();
        assertTrue(AppHost.waitFor(() -> !pull.isPullRefreshing()));
        assertEquals(4, list.getAdapter().getCount());
        // With the backend offline the refresh must still stop its spinner. Going back online
        // keeps the next steps working.
        AppHost.offline();
        pull.doPullRefreshing();
        assertTrue("a failed pull ends", AppHost.waitFor(() -> !pull.isPullRefreshing()));
        AppHost.online();

        // The study button opens the exam notice; starting the exam from there closes the notice
        // and opens the exam.
        click(study, R.id.tv_study);
        Activity notice = AppHost.next(study);
        assertTrue(notice instanceof ExamNoticeActivity);
        click(notice, R.id.tv_start_exam);
        assertTrue(notice.isFinishing());
        assertTrue(AppHost.next(notice) instanceof ExaminationActivity);
    }

    @Test
    public void anExamWithFourRightAnswersPassesAndStartingCooperationOpensTheMainScreen() {
        AppHost.login("13800000001");
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        // The questions are fetched before the exam starts so the right answers are known. The
        // study screen is kept so the test can check later that starting cooperation closed it.
        List<ExamItem> exam = exam();
        ExaminationActivity act = startExam();

        // A wrong answer reveals the ll_currect block on that question's page, showing the right
        // option's letter and text.
        answer(act, exam.get(0), false);
        View wrongPage = page(act, exam.get(0));
        assertEquals(View.VISIBLE, wrongPage.findViewById(R.id.ll_currect).getVisibility());
        ExamItem.OptionsBean right = rightOption(exam.get(0));
        View shown = wrongPage.findViewById(R.id.ll_currect);
        assertEquals(right.select, text(shown, R.id.rb_currect));
        assertEquals(right.content, text(shown, R.id.tv_currect));
        // The remaining questions are answered right while the counter reads 2, 3 and so on. With
        // the five questions startExam waits for, 4 right out of 5 gives the 80 points checked
        // below.
        for (int i = 1; i < exam.size(); i++) {
            click(act, R.id.tv_next);
            AppHost.idle(50);
            assertEquals(String.valueOf(i + 1), text(act, R.id.tv_current));
            answer(act, exam.get(i), true);
        }
        // Next on the last question opens the "all done" popup, and its submit button sends the
        // answers.
        click(act, R.id.tv_next);
        popupClick("恭喜您!已经做完所有题目", "立即交卷");
        assertTrue(AppHost.waitFor(() -> act.isFinishing()));
        Activity result = AppHost.next(act);
        assertTrue(result instanceof ExamResultActivity);
        assertTrue(AppHost.texts(result).containsAll(List.of("恭喜您", "80分", "开始合作", "了解合作伙伴流程")));
        // On a pass the retake button stays invisible, and tv_restudy (labelled 开始合作) leads on.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.tv_reexam).getVisibility());

        // Starting cooperation opens the main screen and closes the study screen left behind. It
        // saves the first-login flag and role "0", and the server now reports senior "0" for the
        // account.
        click(result, R.id.tv_restudy);
        assertTrue(AppHost.next(result) instanceof MainActivity);
        assertTrue(study.isFinishing());
        assertTrue(GlobalParam.getFirstLogin(result));
        assertEquals("0", GlobalParam.getRole());
        assertEquals("0", AppHost.login("13800000001").senior);
    }

    @Test
    public void aFullyRightExamOfThreeQuestionsScores100() {
        AppHost.login("13800000001");
        // Cuts the backend's question list in place down to its first three, before the exam is
        // fetched or loaded. 3 right out of 3 then scores 100.
        List<?> questions = AppHost.state("exam");
        questions.subList(3, questions.size()).clear();
        List<ExamItem> exam = exam();
        ExaminationActivity act = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> "3".equals(text(act, R.id.tv_total))));
        AppHost.idle(50);
        for (int i = 0; i < exam.size(); i++) {
            if (i > 0) {
                click(act, R.id.tv_next);
                AppHost.idle(50);
            }
            answer(act, exam.get(i), true);
        }
        click(act, R.id.tv_next);
        popupClick("恭喜您!已经做完所有题目", "立即交卷");
        assertTrue(AppHost.waitFor(() -> act.isFinishing()));
        assertTrue(AppHost.texts(AppHost.next(act)).contains("100分"));
    }

    @Test
    public void anExamEndedEarlyFailsAndOffersStudyAgainOrARetake() {
        AppHost.login("13800000001");
        List<ExamItem> exam = exam();
        ExaminationActivity act = startExam();
        // Next without a chosen answer only toasts and stays on the question.
        click(act, R.id.tv_next);
        assertEquals("您没有选择答案", ShadowToast.getTextOfLatestToast());
        // tv_right asks to end the exam; 再想想 closes the popup and keeps the exam open.
        click(act, R.id.tv_right);
        popupClick("您确定要结束考试吗?", "再想想");
        assertFalse(act.isFinishing());

        // One right answer out of five, then ending early, scores 20, a fail.
        answer(act, exam.get(0), true);
        click(act, R.id.tv_right);
        popupClick("您确定要结束考试吗?", "我确定");
        assertTrue(AppHost.waitFor(() -> act.isFinishing()));
        // The result intent is peeked before AppHost.next takes it, so a second result screen can
        // be built from the same intent to test the other button.
        Intent toResult = shadowOf(act).peekNextStartedActivity();
        Activity result = AppHost.next(act);
        assertTrue(AppHost.texts(result).containsAll(List.of("啊哦", "20分", "重新学习", "重新考试")));
        assertFalse(AppHost.texts(result).contains("了解合作伙伴流程"));

        // On a fail, 重新考试 closes the result and starts a new exam.
        click(result, R.id.tv_reexam);
        assertTrue(result.isFinishing());
        assertTrue(AppHost.next(result) instanceof ExaminationActivity);
        Activity again = Robolectric.buildActivity(ExamResultActivity.class, toResult).setup().get();
        click(again, R.id.tv_restudy);
        assertTrue(AppHost.next(again) instanceof StudyActivity);
        // After a fail, both the saved role and the server's senior value stay "-1".
        assertEquals("-1", GlobalParam.getRole());
        assertEquals("-1", AppHost.login("13800000001").senior);
    }

    @Test
    public void refusedStudyAndExamCallsToastTheServerReasonAlsoWhenEndingAnUnloadedExam() {
        AppHost.login("13800000001");
        // An unknown token makes the server refuse, and each screen toasts the server's reason.
        GlobalParam.saveUserToken("expired");
        Robolectric.buildActivity(StudyActivity.class).setup();
        waitForToast("登录已失效，请重新登录");

        ShadowToast.reset();
        ExaminationActivity act = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        waitForToast("登录已失效，请重新登录");
        ShadowToast.reset();
        // With no questions loaded, next shows no toast at all.
        click(act, R.id.tv_next);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        click(act, R.id.tv_right);
        // Ending the empty exam still calls the server. The refusal is toasted and the exam stays
        // open.
        popupClick("您确定要结束考试吗?", "我确定");
        waitForToast("登录已失效，请重新登录");
        assertFalse(act.isFinishing());
    }

    @Test
    public void aSeniorApplicationWithNameIdAndBothCardPhotosIsUnderReview() throws Exception {
        AppHost.login("13800000000");
        Activity ver = Robolectric.buildActivity(VerActivity.class).setup().get();
        // The verification screen has loaded once its 成为高级顾问 text appears, and tv_login on it
        // opens the application form.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(ver).contains("成为高级顾问")));
        click(ver, R.id.tv_login);
        AuthActivity auth = (AuthActivity) AppHost.next(ver);
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_crad_number, "110101199001011234");
        // The front photo comes from the gallery and the back one from the camera, so both picker
        // paths are covered.
        pick(auth, R.id.iv_card_just, false);
        pick(auth, R.id.iv_card_back, true);
        click(auth, R.id.tv_commit);
        assertTrue(AppHost.waitFor(() -> auth.isFinishing()));
        Activity review = AppHost.next(auth);
        assertTrue(review instanceof AuthResultActivity);
        // The review screen shows the submitted name and ID number with 审核中, and the saved apply
        // state becomes "0".
        assertTrue(AppHost.waitFor(() -> AppHost.texts(review).containsAll(List.of("张三", "110101199001011234", "审核中"))));
        assertEquals("0", GlobalParam.getApply());
    }

    @Test
    public void theApplicationAsksForEachMissingFieldAndShowsTheServerRefusal() throws Exception {
        AppHost.login("13800000000");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Each commit with a field missing toasts the first missing one, in order: name, ID
        // number, front photo, back photo.
        click(auth, R.id.tv_commit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_name, "张三");
        click(auth, R.id.tv_commit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_crad_number, "12345");
        click(auth, R.id.tv_commit);
        assertEquals("上传身份证正面", ShadowToast.getTextOfLatestToast());
        pick(auth, R.id.iv_card_just, false);
        click(auth, R.id.tv_commit);
        assertEquals("上传身份证反面", ShadowToast.getTextOfLatestToast());
        // Once every field is filled, the malformed number 12345 reaches the server. Its format
        // refusal is toasted and the form stays open.
        pick(auth, R.id.iv_card_back, false);
        click(auth, R.id.tv_commit);
        waitForToast("身份证号格式不正确");
        assertFalse(auth.isFinishing());
    }

    /**
     * The tall h1600dp screen gives the study tab's lists room to lay out the rows the test looks
     * for by text.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theStudyTabOpensItsArticleListsCategoriesAndProducts() {
        AppHost.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_study);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(main).containsAll(
                List.of("安装顾问入门视频", "智能一体坐便器 S1 安装要点", "浴室柜组合 V4 安装要点"))));
        // The study tab lists only some products, and the H5 shower set is not among them.
        assertFalse(AppHost.texts(main).contains("恒温花洒套装 H5 安装要点"));
        // The banner image opens a player page titled 视频播放, and a product row opens its detail
        // page by id.
        click(main, R.id.iv_study_image);
        assertEquals("视频播放", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        clickText(main.getWindow().getDecorView(), "节水分体坐便器 C2 安装要点");
        assertEquals(ApiManager.getBaseUrl() + "login/study_product_info?id=2", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // The service-standard list shows only that category's articles; the 平台是什么 entry from
        // another list is absent.
        click(main, R.id.ll_service_standard);
        Activity h5 = AppHost.next(main);
        assertTrue(h5 instanceof StudyH5ListActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(h5).containsAll(List.of("服务规范", "上门服务标准", "安装验收标准"))));
        assertFalse(AppHost.texts(h5).contains("平台是什么"));
        clickText(h5.getWindow().getDecorView(), "安装验收标准");
        Intent article = shadowOf(h5).getNextStartedActivity();
        assertEquals(ApiManager.getBaseUrl() + "login/format_service?id=4", article.getStringExtra("url"));

        // Choosing the 台盆与浴室柜 category lists only its products, L3 and V4, and not the S1 toilet
        // from another category.
        click(main, R.id.ll_product_introduce);
        Activity classes = AppHost.next(main);
        assertTrue(classes instanceof ProductClassificationActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(classes).contains("台盆与浴室柜")));
        clickText(classes.getWindow().getDecorView(), "台盆与浴室柜");
        assertTrue(AppHost.waitFor(() -> AppHost.texts(classes).containsAll(
                List.of("台上盆 L3 安装要点", "浴室柜组合 V4 安装要点"))));
        assertFalse(AppHost.texts(classes).contains("智能一体坐便器 S1 安装要点"));
        // The product list's parent SwipeToLoadLayout is forced to load more, which must end in
        // the NO_MORE_DATA toast.
        RecyclerView products = find(classes.getWindow().getDecorView(), "台上盆 L3 安装要点");
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) ((View) products.getParent())).setLoadingMore(true);
        assertTrue(AppHost.waitFor(() -> classes.getString(R.string.NO_MORE_DATA).equals(ShadowToast.getTextOfLatestToast())));
        clickText(classes.getWindow().getDecorView(), "台上盆 L3 安装要点");
        Intent detail = shadowOf(classes).getNextStartedActivity();
        assertEquals("产品介绍详情", detail.getStringExtra("title"));
        assertEquals(ApiManager.getBaseUrl() + "login/study_product_info?id=3", detail.getStringExtra("url"));
        // Back from the product list shows the category 智能坐便器 again instead of closing the screen.
        classes.onBackPressed();
        AppHost.idle(50);
        assertTrue(AppHost.texts(classes).contains("智能坐便器"));
    }

    // ------------------------------------------------------------------ helpers

    private static List<ExamItem> exam() {
        // A blocking call with the current token; the first emission's data.list is the question
        // list in the order the screen pages through it.
        return ApiManager.getService().getExam(GlobalParam.getUserToken(RuntimeEnvironment.getApplication()))
                .toBlocking().first().data.list;
    }

    /**
     * The exam is ready once tv_total reads 5, the full question count, and the short idle lets
     * the pages lay out.
     */
    private static ExaminationActivity startExam() {
        ExaminationActivity act = Robolectric.buildActivity(ExaminationActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> "5".equals(text(act, R.id.tv_total))));
        AppHost.idle(50);
        return act;
    }

    /**
     * The right option is the one whose id equals the question's answer; the question's name is
     * the failure message if none matches.
     */
    private static ExamItem.OptionsBean rightOption(ExamItem q) {
        for (ExamItem.OptionsBean o : q.options) {
            if (o.id.equals(q.answer)) {
                return o;
            }
        }
        throw new AssertionError(q.name);
    }

    /** The exam page showing the question. */
    private static View page(ExaminationActivity act, ExamItem q) {
        // Looks through the pager's current children for the one whose exam_title equals the
        // question's name, and fails if none does.
        ViewGroup pager = (ViewGroup) act.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (q.name.equals(text(pager.getChildAt(i), R.id.exam_title))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError(q.name);
    }

    /** Taps the right option of the question, or the first wrong one. */
    private static void answer(ExaminationActivity act, ExamItem q, boolean right) {
        // Row i of the option list is taken to be option i. The first option whose rightness
        // equals right is tapped, and nothing is tapped if none matches.
        ListView options = (ListView) page(act, q).findViewById(R.id.listview);
        for (int i = 0; i < q.options.size(); i++) {
            if (q.options.get(i).id.equals(q.answer) == right) {
                options.getChildAt(i).findViewById(R.id.rootView).performClick();
                return;
            }
        }
    }

    private static void popupClick(String title, String button) {
        // The latest popup must be showing with the given title and must close once the button is
        // tapped.
        PopupWindow popup = latestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(title, text(popup.getContentView(), R.id.tv_title));
        clickText(popup.getContentView(), button);
        assertFalse(popup.isShowing());
    }

    /** Picks a card photo through the sheet: the gallery or the camera, then the crop screen. */
    private static void pick(AuthActivity auth, int view, boolean camera) throws Exception {
        click(auth, view);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With camera set, the R.string.photo entry is tapped, otherwise the R.string.camera one.
        // The action checks below confirm which picker each entry opened.
        clickText(sheet.getWindow().getDecorView(), auth.getString(camera ? R.string.photo : R.string.camera));
        Intent picker = shadowOf(auth).getNextStartedActivity();
        File photo;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.getAction());
            // The camera result carries no data, so the picture is written to the file the capture
            // intent named in EXTRA_OUTPUT. A gallery pick instead returns the URI of a cache
            // file.
            photo = new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 320 by 200 PNG is enough for the crop screen to accept.
            ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        Activity crop = AppHost.next(auth);
        assertTrue(crop instanceof CropPhotoActivity);
        // Confirming the crop hands its result back to the form, which then shows the photo for
        // that card side.
        assertTrue(shadowOf(crop).clickMenuItem(R.id.action_commit));
        AppHost.handBackResult(crop, auth);
    }

    /** The list that shows the text. */
    private static RecyclerView find(View root, String text) {
        // Climbs from the view showing the text up to its nearest RecyclerView. If none is found
        // the loop runs out of parents and throws.
        View v = AppHost.find(root, text);
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return (RecyclerView) v;
    }
}
