/*
 * Robolectric tests drive the shop screens end to end: goods list and search, goods detail,
 * favourites, the spec picker and the cart. Each test logs in through AppHost, builds real
 * activities, taps views and waits with AppHost.waitFor until the screen shows what the backend is
 * expected to return for that account. The assertions fix a catalogue of six goods whose names and
 * prices the tests rely on. The private helpers at the end read goods names from the RecyclerView
 * grids and the cart ListView, so the checks follow what is on screen rather than adapter data.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.click;
import static code.hanyu.com.inaxafsapp.AppHost.latestPopupWindow;
import static code.hanyu.com.inaxafsapp.AppHost.text;
import static code.hanyu.com.inaxafsapp.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.activity.BigImageActivity;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsListActivity;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsSearchActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CollectActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.cart.EnsureOrderActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.goods.GoodsDetailFragment;
import code.hanyu.com.inaxafsapp.util.LoadingUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a screen tall enough for the whole goods grid and cart
public class ShopJobsTest {
    /**
     * Goods names that recur in several tests. Lists are compared in order, so these strings must
     * match the shown titles exactly.
     */
    private static final String S1 = "智能一体坐便器 S1", C2 = "节水分体坐便器 C2", L3 = "台上盆 L3";

    @Before
    public void setUp() {
        AppHost.fresh();
    }

    @After
    public void closeDialogs() {
        // Runs after every test, even a failed one, so a loading dialog opened through
        // LoadingUtils does not stay open after that test.
        LoadingUtils.dismiss();
    }

    // ------------------------------------------------------------ goods list and search

    @Test
    public void goShoppingFromTheEmptyCartShowsCategoriesSortsAndPagesOfGoods() {
        // This account is expected to start with an empty cart, unlike the 13800000000 account
        // used by the other tests.
        AppHost.login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_cart));
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_no_goods).isShown()));
        assertTrue(AppHost.texts(main).contains("购物车还是空的~"));
        click(main.findViewById(R.id.tv_stroll));
        Activity list = AppHost.next(main);
        assertTrue(list instanceof GoodsListActivity);

        // The tab row is the first child of top_menu. Each tab is a ViewGroup whose first child is
        // its title TextView, which is what menuTitles reads.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.findViewById(R.id.top_menu)).getChildAt(0);
        // Waits for both the categories and the first page of goods, because they arrive
        // separately. Checking only one of them could pass before the other has loaded.
        assertTrue(AppHost.waitFor(() -> menu.getChildCount() == 5 && names(list).size() == 6));
        assertEquals(Arrays.asList("全部", "坐便器", "台盆与浴室柜", "淋浴花洒", "浴缸"), menuTitles(menu));
        assertEquals(Arrays.asList(C2, L3, "恒温花洒套装 H5", S1, "浴室柜组合 V4", "亚克力浴缸 B6"), names(list));

        // Tab 1 is the toilet category, so only C2 and S1 remain. The selected tab's title then
        // takes the curious_blue colour.
        click(menu.getChildAt(1));
        assertTrue(AppHost.waitFor(() -> names(list).equals(Arrays.asList(C2, S1))));
        assertEquals(list.getResources().getColor(R.color.curious_blue),
                ((TextView) ((ViewGroup) menu.getChildAt(1)).getChildAt(0)).getCurrentTextColor());
        // The first price tap puts S1 first and the second tap reverses the order. The two sales
        // taps flip the order the opposite way, starting with C2 first.
        click(list.findViewById(R.id.ll_price));
        assertTrue(AppHost.waitFor(() -> names(list).equals(Arrays.asList(S1, C2))));
        click(list.findViewById(R.id.ll_price));
        assertTrue(AppHost.waitFor(() -> names(list).equals(Arrays.asList(C2, S1))));
        click(list.findViewById(R.id.ll_sales));
        assertTrue(AppHost.waitFor(() -> names(list).equals(Arrays.asList(C2, S1))));
        click(list.findViewById(R.id.ll_sales));
        assertTrue(AppHost.waitFor(() -> names(list).equals(Arrays.asList(S1, C2))));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.findViewById(R.id.swipe_load_layout);
        // Starting a load-more by hand with a single page of results gives the no-more-data toast
        // and turns load-more off. The shown list stays in its last sales order.
        swipe.setLoadingMore(true);
        waitForToast("没有更多数据了");
        assertFalse(swipe.isLoadMoreEnabled());
        assertEquals(Arrays.asList(S1, C2), names(list));

        AppHost.offline();
        swipe.setRefreshing(true);
        waitForToast("加载数据失败");
        // The refreshing flag is read from SwipeToLoadLayout's private field by reflection. It
        // must be false once the failed refresh has been handled.
        assertFalse("a failed refresh ends", (Boolean) ReflectionHelpers.getField(swipe, "mRefreshing"));
    }

    @Test
    public void searchFromHomeFindsGoodsByKeywordAndAsksForOneWhenEmpty() {
        AppHost.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(100);
        click(main.findViewById(R.id.ll_home_search));
        Activity search = AppHost.next(main);
        assertTrue(search instanceof GoodsSearchActivity);
        AppHost.idle(100);

        click(search.findViewById(R.id.iv_search));
        // The empty-input toast is checked without waiting, so it has to be shown synchronously
        // inside the click, before any request is made.
        assertEquals("请输入查找内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("坐便器");
        click(search.findViewById(R.id.iv_search));
        assertTrue(AppHost.waitFor(() -> names(search).equals(Arrays.asList(S1, C2))));

        ((EditText) search.findViewById(R.id.et_search)).setText("马桶盖");
        click(search.findViewById(R.id.iv_search));
        // A keyword with no matches shows the empty-state text instead of the grid. names() would
        // then return an empty list because the hidden grid is skipped.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(search).contains("暂无商品~")));
        assertFalse(AppHost.texts(search).contains(S1));

        click(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }

    // ------------------------------------------------------------ goods detail

    @Test
    public void aGoodsOfTheListShowsItsDetailPicturesPagesAndLeadsToTheCartTab() {
        AppHost.login("13800000000");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        Activity list = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> names(list).size() == 6));
        // Child 3 in the default order is S1, which is goods id 1. That id is why the
        // graphic-detail URL below ends in id=1.
        click(recycler(list).getChildAt(3));
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof GoodsDetailsActivity);
        assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains(S1)));
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("商品详情", "￥4999.00", "原价: ￥5999.00", "收藏")));
        // The badge counts what is already in this account's cart, which is H5 alone as the cart
        // check at the end of this test shows.
        assertEquals("1", text(detail, R.id.tv_cart_number));

        ViewPager pictures = picturePager(detail);
        assertEquals(3, pictures.getAdapter().getCount());
        // The detail page has three pictures. Opening the first shows "1/3" in a viewer with no
        // delete action, unlike an editable image viewer.
        click(pictures.getChildAt(0));
        Activity big = AppHost.next(detail);
        assertTrue(big instanceof BigImageActivity);
        assertTrue(AppHost.texts(big).contains("1/3"));
        assertFalse(AppHost.texts(big).contains("删除"));

        click(detail.findViewById(R.id.ll_goods_parameter));
        // The parameter page is not launched here. Only the started intent is checked, and its url
        // is fetched through AppHost.page to confirm it describes S1.
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("商品参数", web.getStringExtra("title"));
        assertTrue(AppHost.page(web.getStringExtra("url")).contains(S1));
        String graphic = shadowOf((WebView) detail.findViewById(R.id.wb_detail)).getLastLoadedUrl();
        assertEquals(ApiManager.getBaseUrl() + "goods/info_detail?id=1", graphic);
        assertTrue(AppHost.page(graphic).contains(S1));

        click(detail.findViewById(R.id.iv_right));
        Intent toCart = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toCart.getComponent().getClassName());
        // Passing the intent to the existing controller reuses the already created MainActivity,
        // and its cart tab must then show the account's H5 entry.
        mainController.newIntent(toCart); // MainActivity is singleTask
        assertTrue(AppHost.waitFor(() -> AppHost.texts(mainController.get()).contains("恒温花洒套装 H5")));
    }

    @Test
    public void anUnknownGoodsShowsTheServerMessageAndNoPages() {
        AppHost.login("13800000000");
        // Goods 99 is unknown to the server. The page shows the server's message, sets no picture
        // adapter, and add-to-cart opens no sheet.
        Activity detail = openDetail("99");
        waitForToast("商品不存在");
        assertEquals(null, ((ViewPager) detail.findViewById(R.id.vp_detail)).getAdapter());
        click(detail.findViewById(R.id.add_cart));
        assertEquals(null, latestPopupWindow());
    }

    // ------------------------------------------------------------ favourites

    @Test
    public void favouringAndUnfavouringAGoodsIsFollowedByTheFavouritesList() {
        AppHost.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_mine));
        AppHost.idle(100);
        click(main.findViewById(R.id.ll_collect));
        Activity favourites = AppHost.next(main);
        assertTrue(favourites instanceof CollectActivity);
        // The favourites screen stays open for the whole test, so the later checks show that it
        // refreshes itself after favouring and unfavouring on detail pages.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(favourites).contains("收藏夹还是空的")));

        Activity detail = openDetail("3");
        assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains(L3)));
        click(detail.findViewById(R.id.ll_collect));
        waitForToast("收藏成功");
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        assertTrue(((CheckBox) detail.findViewById(R.id.cb_collect)).isChecked());
        assertTrue(AppHost.waitFor(() -> names(favourites).equals(Arrays.asList(L3))));
        assertFalse(AppHost.texts(favourites).contains("收藏夹还是空的"));
        click(recycler(favourites).getChildAt(0));
        assertTrue(AppHost.next(favourites) instanceof GoodsDetailsActivity);

        // A fresh detail page for the same goods must show the favoured state loaded from the
        // server, not state kept by the earlier page.
        Activity again = openDetail("3");
        assertTrue(AppHost.waitFor(() -> AppHost.texts(again).contains("已收藏")));
        click(again.findViewById(R.id.ll_collect));
        waitForToast("取消收藏成功");
        assertEquals("收藏", text(again, R.id.tv_collect));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(favourites).contains("收藏夹还是空的")));
        assertFalse(names(favourites).contains(L3));
    }

    // ------------------------------------------------------------ spec picker and add to cart

    @Test
    public void addingASpecAndQuantityToTheCartUpdatesTheBadgeAndTheCartTab() {
        AppHost.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_cart));
        assertTrue(AppHost.waitFor(() -> cartNames(main).equals(Arrays.asList("恒温花洒套装 H5"))));

        Activity detail = openDetail("1");
        assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains(S1)));
        click(detail.findViewById(R.id.add_cart));
        View sheet = latestPopupWindow().getContentView();
        // Default stock of S1 is 65. Choosing spec 1 changes the price to 5199.00 and the stock to
        // 25.
        assertEquals("库存:65", text(sheet, R.id.tv_stock));
        click(((ViewGroup) sheet.findViewById(R.id.fl_specification)).getChildAt(1));
        assertEquals("￥5199.00", text(sheet, R.id.tv_price));
        assertEquals("库存:25", text(sheet, R.id.tv_stock));
        // The quantity starts at 1: add, add, reduce gives 1 → 2 → 3 → 2.
        click(sheet.findViewById(R.id.iv_add));
        click(sheet.findViewById(R.id.iv_add));
        click(sheet.findViewById(R.id.iv_reduce));
        assertEquals("2", text(sheet, R.id.tv_num));
        click(sheet.findViewById(R.id.tv_add_cart));
        assertFalse(latestPopupWindow().isShowing());
        waitForToast("加入成功");
        // The badge goes from 1 to 3, so it counts quantity (1 earlier plus 2 added) rather than
        // cart rows.
        assertEquals("3", text(detail, R.id.tv_cart_number));
        assertTrue(AppHost.waitFor(() -> cartNames(main).equals(Arrays.asList("恒温花洒套装 H5", S1))));
        assertTrue(AppHost.texts(main).contains("规格:白色 400mm坑距"));
    }

    @Test
    public void theSpecPickerNeedsASpecForgetsItWhenDismissedAndKeepsAtLeastOne() {
        AppHost.login("13800000000");
        Activity detail = openDetail("6");
        assertTrue(AppHost.waitFor(() -> AppHost.texts(detail).contains("亚克力浴缸 B6")));
        click(detail.findViewById(R.id.ll_goods_paramet));
        View sheet = latestPopupWindow().getContentView();
        // Reduce at quantity 1 leaves it at 1, because the picker never goes below one.
        click(sheet.findViewById(R.id.iv_reduce));
        assertEquals("1", text(sheet, R.id.tv_num));
        click(sheet.findViewById(R.id.tv_add_cart));
        // Both add-to-cart and buy refuse while no spec is chosen.
        assertEquals("请选择产品规格", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.tv_buy));
        assertEquals("请选择产品规格", ShadowToast.getTextOfLatestToast());
        click(((ViewGroup) sheet.findViewById(R.id.fl_specification)).getChildAt(1));
        // The spec chosen just before dismissing must not carry over. The next sheet asks for a
        // spec again.
        latestPopupWindow().dismiss(); // back or a touch outside the sheet

        click(detail.findViewById(R.id.add_cart));
        View next = latestPopupWindow().getContentView();
        click(next.findViewById(R.id.tv_add_cart));
        assertEquals("请选择产品规格", ShadowToast.getTextOfLatestToast());

        click(((ViewGroup) next.findViewById(R.id.fl_specification)).getChildAt(1));
        // Starting from 1, six adds request 7, which is more than the spec's stock of 6. The
        // server rejects the request, so the badge stays at 1.
        for (int i = 0; i < 6; i++) {
            click(next.findViewById(R.id.iv_add));
        }
        click(next.findViewById(R.id.tv_add_cart));
        waitForToast("库存不足，当前库存6");
        assertEquals("1", text(detail, R.id.tv_cart_number));
    }

    // ------------------------------------------------------------ cart

    @Test
    public void theCartSelectsCountsDeletesAndSettlesAndReloadsAfterTheOrder() {
        AppHost.login("13800000000");
        // Items are added straight through the API before MainActivity is built, so the cart loads
        // with H5, C2 ×2 and L3 ×1.
        addToCart("TS-C2-300", "2");
        addToCart("LV-L3-500", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_cart));
        assertTrue(AppHost.waitFor(() -> cartNames(main).size() == 3));
        // Nothing is selected at first, so the total is zero and settling is refused.
        assertEquals("￥0.0", text(main, R.id.tv_total_price));
        click(main.findViewById(R.id.tv_settlement));
        assertEquals("没有选择商品", ShadowToast.getTextOfLatestToast());

        click(row(main, 1).findViewById(R.id.rl_select));
        // Selecting C2 (quantity 2) gives 3198.0, so one C2 costs 1599. The count shows 1, which
        // means it counts selected rows, not pieces.
        assertEquals("￥3198.0", text(main, R.id.tv_total_price));
        assertEquals("结算(1)", text(main, R.id.tv_settlement));
        click(row(main, 1).findViewById(R.id.iv_add));
        // Quantity 3 gives 3 × 1599 = 4797.0. The total changes only after the server answers,
        // hence the wait.
        assertTrue(AppHost.waitFor(() -> "￥4797.0".equals(text(main, R.id.tv_total_price))));
        assertEquals("3", text(row(main, 1), R.id.tv_num));
        click(row(main, 1).findViewById(R.id.iv_reduce));
        assertTrue(AppHost.waitFor(() -> "￥3198.0".equals(text(main, R.id.tv_total_price))));
        // L3 has quantity 1, so reduce is refused with the minimum-quantity toast.
        click(row(main, 2).findViewById(R.id.iv_reduce));
        assertEquals("最小购买量了", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.cb_all_select));
        // Selecting all adds H5 and L3 to C2's 3198, for 5796 over three rows. A second tap clears
        // the selection.
        assertEquals("￥5796.0", text(main, R.id.tv_total_price));
        assertEquals("结算(3)", text(main, R.id.tv_settlement));
        click(main.findViewById(R.id.cb_all_select));
        assertEquals("结算(0)", text(main, R.id.tv_settlement));

        // Row 0 is H5, which leaves C2 and L3.
        click(row(main, 0).findViewById(R.id.iv_cart_delect));
        assertTrue(AppHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && cartNames(main).equals(Arrays.asList(C2, L3))));

        click(row(main, 0).findViewById(R.id.rl_select));
        click(main.findViewById(R.id.tv_settlement));
        Activity ensure = AppHost.next(main);
        assertTrue(ensure instanceof EnsureOrderActivity);
        // The order page receives the selected cart ids joined with a trailing comma. Here only
        // one id is selected.
        assertEquals("2,", ensure.getIntent().getStringExtra("ids"));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(ensure).contains(C2)));
        click(ensure.findViewById(R.id.tv_settlement));
        // Submitting the order starts a further activity. The cart then reloads without the
        // settled C2.
        assertTrue(AppHost.waitFor(() -> shadowOf(ensure).getNextStartedActivity() != null));
        assertTrue(AppHost.waitFor(() -> cartNames(main).equals(Arrays.asList(L3))));

        click(row(main, 0).findViewById(R.id.iv_cart_delect));
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.ll_no_goods).isShown()));
        assertEquals("结算(0)", text(main, R.id.tv_settlement));
        // With an empty cart the settle button shows zero and is disabled.
        assertFalse(main.findViewById(R.id.tv_settlement).isEnabled());
    }

    @Test
    public void twoQuickDeletesRemoveTheTwoRowsTapped() {
        AppHost.login("13800000000");
        addToCart("TS-C2-300", "1");
        addToCart("LV-L3-500", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_cart));
        assertTrue(AppHost.waitFor(() -> cartNames(main).size() == 3));
        // Both delete buttons are captured before any tap. The second tap therefore hits the
        // original second row, even if the list changes after the first answer.
        View first = row(main, 0).findViewById(R.id.iv_cart_delect), second = row(main, 1).findViewById(R.id.iv_cart_delect);
        first.performClick(); // the second tap before the first answer
        second.performClick();
        assertTrue(AppHost.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && cartNames(main).size() == 1));
        // Rows were H5, C2, L3. Deleting rows 0 and 1 must leave L3, not delete a shifted row.
        assertEquals(Arrays.asList(L3), cartNames(main));
    }

    // ------------------------------------------------------------ helpers

    private static Activity openDetail(String id) {
        // The detail page reads the goods id from the "type" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("type", id);
        return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
    }

    private static void addToCart(String code, String number) {
        // Blocks on the first response of the Rx call and fails the test unless the server answers
        // code 200.
        assertEquals(200, ApiManager.getService().addCart(GlobalParam.getUserToken(RuntimeEnvironment.getApplication()),
                code, number).toBlocking().first().code);
    }

    /** The picture pager of the detail page (the page pager around it has the same id). */
    private static ViewPager picturePager(Activity detail) {
        // Looks for the picture pager only inside GoodsDetailFragment, so the outer pager with the
        // same id is never returned. Returns null if that fragment is not attached.
        for (Fragment f : ((GoodsDetailsActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsDetailFragment) {
                return (ViewPager) f.getView().findViewById(R.id.vp_detail);
            }
        }
        return null;
    }

    private static RecyclerView recycler(Activity a) {
        // The list, search and favourites screens all use swipe_target as their grid's id.
        return (RecyclerView) a.findViewById(R.id.swipe_target);
    }

    /** Goods names shown in the grid of the list, search or favourites screen. */
    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = recycler(a);
        // A missing or hidden grid yields an empty list. Only laid-out children are read, which is
        // why the class configures a tall screen.
        if (rv != null && rv.isShown()) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                out.add(text(rv.getChildAt(i), R.id.tv_name));
            }
        }
        return out;
    }

    private static List<String> menuTitles(ViewGroup menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            out.add(((TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }

    private static ListView cartList(Activity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.listview)).getRefreshableView();
    }

    private static View row(Activity main, int i) {
        // Lets pending work finish before indexing rows. Adapter position i maps to a child index
        // by adding the header views and subtracting the first visible position, so with one
        // header and nothing scrolled, i = 1 is child 2.
        AppHost.idle(10);
        ListView lv = cartList(main);
        return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
    }

    /** Goods names of the cart rows shown. */
    private static List<String> cartNames(Activity main) {
        List<String> out = new ArrayList<>();
        ListView lv = cartList(main);
        // Returns nothing while the cart list is hidden, as it is for an empty cart. Children
        // without a title, such as header views, are skipped.
        if (lv.isShown()) {
            for (int i = 0; i < lv.getChildCount(); i++) {
                View title = lv.getChildAt(i).findViewById(R.id.tv_title);
                if (title != null) {
                    out.add(((TextView) title).getText().toString());
                }
            }
        }
        return out;
    }
}
