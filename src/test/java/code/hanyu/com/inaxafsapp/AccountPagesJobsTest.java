/*
 * Drives the account screens of the app under Robolectric against the in-process backend, clicking
 * from screen to screen and asserting on visible texts, toasts, started intents and what the
 * backend's API returns afterwards. Each test either enters through the mine tab via
 * MineJobsTest.mine or logs a seeded account in and builds a screen directly. Screens a click
 * starts are built with AppHost.next. Results reach their caller through handBackResult or an
 * injected receiveResult. Some tests switch the app offline to check that a failed load ends and
 * reports instead of hanging.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.click;
import static code.hanyu.com.inaxafsapp.AppHost.clickRow;
import static code.hanyu.com.inaxafsapp.AppHost.find;
import static code.hanyu.com.inaxafsapp.AppHost.handBackResult;
import static code.hanyu.com.inaxafsapp.AppHost.latestPopupWindow;
import static code.hanyu.com.inaxafsapp.AppHost.row;
import static code.hanyu.com.inaxafsapp.AppHost.rows;
import static code.hanyu.com.inaxafsapp.AppHost.text;
import static code.hanyu.com.inaxafsapp.AppHost.type;
import static code.hanyu.com.inaxafsapp.AppHost.waitForToast;
import static code.hanyu.com.inaxafsapp.MineJobsTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsListActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddAddressActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddBankActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CitySelectActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CouponReceiveActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.MyBankActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.MyIntegralActivity;

/** Coupons, points, favourites, addresses, the city picker and bank cards, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesJobsTest {

    @Before
    public void setUp() {
        // A new backend with the seed state for every test, so that coupons claimed or addresses
        // and cards added in one test never show up in another.
        AppHost.fresh();
    }

    /**
     * True when some visible, non-blank text on the screen equals the given text exactly once
     * trimmed; hidden views are skipped by AppHost.texts.
     */
    private static boolean shows(Activity a, String text) {
        return AppHost.texts(a).contains(text);
    }

    /**
     * Clicks the view with that id, then builds and shows the screen the click started; null when
     * the click started none.
     */
    private static Activity opened(Activity from, int id) {
        click(from.findViewById(id));
        return AppHost.next(from);
    }

    /**
     * Reads the address list straight from the backend through the app's own service, blocking,
     * with the stored user token, so a test can check server state apart from what the list shows.
     */
    private static List<AddressBean.ListBean> addresses(Activity a) {
        return ApiManager.getService().getAddressList(GlobalParam.getUserToken(a)).toBlocking().first().data.list;
    }

    /**
     * The rows live in the inner ListView, not in the pull-to-refresh wrapper that holds the id.
     */
    private static ListView pulled(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * Text of the row's action button, or "" when the row has no such view.
     */
    private static String receive(View row) {
        return text(row, R.id.tv_receive);
    }

    @Test
    public void myCouponsListClaimOneAndUseOne() {
        // Account 13800000000 is seeded with coupons.
        Activity coupons = opened(mine("13800000000"), R.id.ll_my_coupon);
        ListView list = pulled(coupons);
        // rows lays the list out on a tall screen so every loaded row is a child; without it find
        // would see only rows already laid out, and waitFor keeps the looper running until the
        // list call answers.
        assertTrue(AppHost.waitFor(() -> find(rows(list), "全品类优惠券") != null));
        assertNotNull(find(list, "满1000.00可用"));
        // The use button only starts the goods list; the started intent is checked without
        // building that screen.
        click(find(list, "使用"));
        assertEquals(GoodsListActivity.class.getName(),
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        // The bottom bar opens the screen for claiming coupons.
        Activity offers = opened(coupons, R.id.rl_bottom);
        ListView offered = pulled(offers);
        assertTrue(AppHost.waitFor(() -> find(rows(offered), "智能一体坐便器 S1 专用") != null));
        View offer = row(offered, "智能一体坐便器 S1 专用");
        assertEquals("领取", receive(offer));
        click(offer.findViewById(R.id.tv_receive));
        waitForToast("领取成功");
        // The row is looked up again after the claim, since the list is laid out anew; its button
        // now reads "已领取" instead of "领取".
        assertEquals("已领取", receive(row(rows(offered), "智能一体坐便器 S1 专用")));

        // The claimed coupon appears in the first list as well, and there its button leads to
        // goods details instead of the goods list.
        assertTrue(AppHost.waitFor(() -> find(rows(list), "智能一体坐便器 S1 专用") != null));
        click(row(list, "智能一体坐便器 S1 专用").findViewById(R.id.tv_receive));
        assertEquals(GoodsDetailsActivity.class.getName(),
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        PullToRefreshListView pull = coupons.findViewById(R.id.listview);
        // With the server unreachable, the pull must still end rather than spin for good.
        AppHost.offline();
        pull.doPullRefreshing();
        assertTrue("a failed pull ends", AppHost.waitFor(() -> !pull.isPullRefreshing()));
    }

    @Test
    public void anAccountWithoutCouponsIsOfferedToClaimSome() {
        // 13800000005 has no coupons, so the screen is built directly with type extra 1.
        AppHost.login("13800000005");
        Activity coupons = Robolectric.buildActivity(code.hanyu.com.inaxafsapp.ui.activity.mine.CouponActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertTrue(AppHost.waitFor(() -> shows(coupons, "没有优惠劵")));
        // With an empty list the bottom claim bar is hidden; the empty state's link is the way to
        // the claim screen instead.
        assertEquals(View.GONE, coupons.findViewById(R.id.rl_bottom).getVisibility());
        assertTrue(opened(coupons, R.id.tv_stroll) instanceof CouponReceiveActivity);
    }

    @Test
    public void pointsShowTheTotalAndHistoryAndAnEmptyAccountSaysSo() {
        MainActivity main = mine("13800000000");
        Activity points = opened(main, R.id.ll_integral);
        // The total arrives from a background call, so it is waited for rather than read at once.
        assertTrue(AppHost.waitFor(() -> "5149".equals(text(points, R.id.tv_total_integral))));
        RecyclerView list = (RecyclerView) points.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> find(rows(list), "注册奖励") != null));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) points.findViewById(R.id.swipe_load_layout);
        // Loading more past the single seeded page gives the no-more-data toast and keeps the rows
        // already shown.
        swipe.setLoadingMore(true);
        waitForToast("没有更多数据了");
        assertNotNull(find(rows(list), "注册奖励"));
        AppHost.offline();
        swipe.setRefreshing(true);
        waitForToast("加载数据失败");
        // The layout keeps its refreshing flag private, so it is read by reflection; it must be
        // false after the failed call.
        assertFalse("a failed refresh ends", (Boolean) ReflectionHelpers.getField(swipe, "mRefreshing"));
        // Back online before the next login, which calls the server through the app's API.
        AppHost.online();

        AppHost.login("13800000001");
        MyIntegralActivity none = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> shows(none, "暂无积分记录")));
    }

    @Test
    public void addressesAddAsDefaultEditAndDeleteWithItsConfirmation() {
        MainActivity main = mine("13800000000");
        Activity manage = opened(main, R.id.ll_address);
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) manage.findViewById(R.id.recycler_view);
        // The account starts with two addresses, and the first row carries the default marker.
        assertTrue(AppHost.waitFor(() -> rows(list).getChildCount() == 2));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_isnormal).getVisibility());
        assertNotNull(find(list, "上海上海市浦东新区世纪大道 1 号 1001 室"));

        Activity add = opened(manage, R.id.ll_add_address);
        type(add, R.id.ed_name, "王五");
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_detail_address, "天河路 1 号");
        type(add, R.id.et_postcode, "510000");
        // The city picker is not run here; its result is injected with the three names, and the
        // label joins them with single spaces.
        click(add.findViewById(R.id.ll_address));
        Intent toCity = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("provinceName", "广东省")
                .putExtra("cityName", "广州市").putExtra("areaName", "天河区"));
        assertEquals("广东省 广州市 天河区", text(add, R.id.tv_province));
        ((CheckBox) add.findViewById(R.id.cb_normal)).setChecked(true);
        click(add.findViewById(R.id.tv_save));
        // Saving finishes the screen, then the success toast is checked.
        assertTrue(AppHost.waitFor(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new default address moves to the top with the marker, the former default at index 1
        // loses it, and the backend's first entry has main "1".
        assertTrue(AppHost.waitFor(() -> rows(list).getChildCount() == 3 && find(list, "王五") != null));
        assertNotNull(find(list.getChildAt(0), "王五"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_isnormal).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_isnormal).getVisibility());
        assertEquals("1", addresses(manage).get(0).main);

        // Tapping the row opens the edit screen filled from that address, its default box still
        // checked.
        clickRow(list, "王五");
        Activity edit = AppHost.next(manage);
        assertEquals("天河路 1 号", text(edit, R.id.et_detail_address));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_normal)).isChecked());
        type(edit, R.id.ed_name, "王五六");
        ((CheckBox) edit.findViewById(R.id.cb_normal)).setChecked(false);
        click(edit.findViewById(R.id.tv_save));
        assertTrue(AppHost.waitFor(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.waitFor(() -> find(rows(list), "王五六") != null));

        // The count is taken from the backend before the delete, so the check does not rest on the
        // seed size.
        int before = addresses(manage).size();
        // Swipes open the third row's menu; its delete asks through a popup, whose commit button
        // sends the delete.
        list.smoothOpenRightMenu(2);
        click(find(list.getChildAt(2), "删除"));
        assertEquals("您确定要删除吗", text(latestPopupWindow().getContentView(), R.id.tv_title));
        click(latestPopupWindow().getContentView().findViewById(R.id.tv_commit));
        // Both the backend and the list must shrink by one, from three rows back to two.
        assertTrue(AppHost.waitFor(() -> addresses(manage).size() == before - 1 && rows(list).getChildCount() == 2));
    }

    @Test
    public void addressFieldChecksEachShowTheirToast() {
        AppHost.login("13800000001");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each step types one field, given as its id name and value, then saves and expects a
        // toast. The first step saves the blank form. After a name, an empty phone and then a
        // 7-digit one are both refused, as is a 5-digit postcode. With every field valid, the
        // missing region gives the last toast.
        String[][] steps = {
                {"", "收货人姓名不能为空"},
                {"ed_name=王五", "请输入正确的手机号"},
                {"et_phone=1390000", "请输入正确的手机号"},
                {"et_phone=13900000000", "请输入详细收货地址"},
                {"et_detail_address=天河路 1 号", "请输入正确的邮政编码"},
                {"et_postcode=51000", "请输入正确的邮政编码"},
                {"et_postcode=510000", "请选择您所在地区信息"},
        };
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                String[] field = step[0].split("=");
                // The id name is resolved at run time; splitting on "=" means a value must not
                // itself contain "=".
                type(add, add.getResources().getIdentifier(field[0], "id", add.getPackageName()), field[1]);
            }
            click(add.findViewById(R.id.tv_save));
            // The step text is the assertion message, naming the step that failed.
            assertEquals(step[0], step[1], ShadowToast.getTextOfLatestToast());
        }
        // The region is never chosen, so no save gets through and the screen stays open.
        assertFalse(add.isFinishing());

        AppHost.login("13800000001");
        Activity manage = Robolectric.buildActivity(code.hanyu.com.inaxafsapp.ui.activity.mine.AddressActivity.class)
                .setup().get();
        // The same account has no addresses, and the list shows its empty state.
        assertTrue(AppHost.waitFor(() -> shows(manage, "还没有收货地址")));
    }

    @Test
    public void cityPickerGoesProvinceCityDistrictAndTellsWhenNoLocationCanBeHad() {
        AppHost.login("13800000000");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        click(add.findViewById(R.id.ll_address));
        Activity city = AppHost.next(add);
        assertTrue(city instanceof CitySelectActivity);
        RecyclerView list = (RecyclerView) city.findViewById(R.id.recycler_view);
        // The first level lists provinces, 北京 among them.
        assertTrue(AppHost.waitFor(() -> find(rows(list), "江苏省") != null));
        assertNotNull(find(list, "北京"));
        clickRow(list, "江苏省");
        assertTrue(AppHost.waitFor(() -> find(rows(list), "苏州市") != null));
        // Choosing a province replaces the list with its cities, so 北京 is gone; choosing a city
        // gives its districts.
        assertNull(find(list, "北京"));
        clickRow(list, "苏州市");
        assertTrue(AppHost.waitFor(() -> find(rows(list), "姑苏区") != null));
        clickRow(list, "姑苏区");
        // Choosing a district finishes the picker with all three names as extras.
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("江苏省", result.getStringExtra("provinceName"));
        assertEquals("苏州市", result.getStringExtra("cityName"));
        assertEquals("姑苏区", result.getStringExtra("areaName"));
        handBackResult(city, add);
        assertEquals("江苏省 苏州市 姑苏区", text(add, R.id.tv_province));

        // A second picker, built directly; here no location can be had.
        Activity again = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        RecyclerView header = (RecyclerView) again.findViewById(R.id.recycler_view);
        // The header row reports the failure and a toast explains it; tapping the row only toasts
        // again and leaves the picker open.
        assertTrue(AppHost.waitFor(() -> find(rows(header), "定位失败,请重试") != null));
        assertEquals("定位失败，请检查网络和是否禁用定位", ShadowToast.getTextOfLatestToast());
        clickRow(header, "定位失败,请重试");
        assertEquals("定位失败，请刷新", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void bankCardsAddWithTheChosenBankEditAndDelete() {
        // 13800000002 starts with one card ending in 1234 at 招商银行.
        AppHost.login("13800000002");
        MyBankActivity banks = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) banks.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> find(rows(list), "尾号1234借记卡") != null));
        assertNotNull(find(list, "招商银行"));

        Activity add = opened(banks, R.id.ll_add_bank);
        assertTrue(add instanceof AddBankActivity);
        type(add, R.id.et_name, "李四");
        type(add, R.id.et_bank_no, "6217000000005678");
        type(add, R.id.et_bank_info, "建设银行北京分行");
        // The bank comes from a catalogue screen that ll_bank starts; the choice is handed back to
        // the add screen.
        click(add.findViewById(R.id.ll_bank));
        Activity select = AppHost.next(add);
        RecyclerView catalogue = (RecyclerView) select.findViewById(R.id.swipe_target);
        assertTrue(AppHost.waitFor(() -> find(rows(catalogue), "中国建设银行") != null));
        clickRow(catalogue, "中国建设银行");
        handBackResult(select, add);
        assertEquals("中国建设银行", text(add, R.id.tv_bank));
        click(add.findViewById(R.id.tv_save));
        assertTrue(AppHost.waitFor(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list names a card by its last four digits: 6217000000005678 shows as 尾号5678借记卡.
        assertTrue(AppHost.waitFor(() -> find(rows(list), "尾号5678借记卡") != null));

        clickRow(list, "尾号5678借记卡");
        Activity edit = AppHost.next(banks);
        // The edit screen loads the card in the background, so its number is waited for.
        assertTrue(AppHost.waitFor(() -> "6217000000005678".equals(text(edit, R.id.et_bank_no))));
        assertEquals("中国建设银行", text(edit, R.id.tv_bank));
        type(edit, R.id.et_bank_no, "6217000000009999");
        click(edit.findViewById(R.id.tv_save));
        assertTrue(AppHost.waitFor(edit::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Changing the number to …9999 renames the row to 尾号9999借记卡.
        assertTrue(AppHost.waitFor(() -> find(rows(list), "尾号9999借记卡") != null));

        // The card menu is opened on row 0 and its delete is clicked; no confirmation step is
        // clicked here.
        list.smoothOpenRightMenu(0);
        click(find(list.getChildAt(0), "删除"));
        // One of the two cards is left, both in the adapter and on the backend.
        assertTrue(AppHost.waitFor(() -> rows(list).getAdapter().getItemCount() == 1));
        assertEquals(1, ApiManager.getService().getMyBankList(GlobalParam.getUserToken(banks)).toBlocking().first()
                .data.list.size());
    }

    @Test
    public void bankCardFieldChecksEachShowTheirToastAndTheServerRejectsABadNumber() {
        // 13800000000 has no cards, so the add button is the one in the empty state.
        AppHost.login("13800000000");
        MyBankActivity banks = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> shows(banks, "还没有绑定银行卡")));
        click(banks.findViewById(R.id.ll_add));
        Activity add = AppHost.next(banks);
        // Each save with the next field still empty gives that field's toast, in the order the
        // fields are checked.
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入银行账户名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "张三");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请正确填写银行卡号", ShadowToast.getTextOfLatestToast());
        // Four digits are enough to get past the number check that runs before the bank choice.
        type(add, R.id.et_bank_no, "1234");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请选择要转入的银行", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.ll_bank));
        // The bank picker's result is injected with a name and an icon path.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("bankName", "中国银行").putExtra("iconUrl", "bank/boc.png"));
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入此卡开户行", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_bank_info, "中国银行上海分行");
        // Clears earlier toasts, so the one awaited can only come from this save.
        ShadowToast.reset();
        click(add.findViewById(R.id.tv_save));
        // All fields are filled, but the backend refuses the four-digit number with the same text
        // as the earlier local check, and the screen stays open.
        waitForToast("请正确填写银行卡号");
        assertFalse(add.isFinishing());
    }
}
