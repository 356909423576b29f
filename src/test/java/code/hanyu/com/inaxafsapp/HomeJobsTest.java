/*
 * Drives the home tab, the live report list, the system message list and the message popup through
 * real activities under Robolectric. Each test logs in through AppHost and builds an activity with
 * setup(). It then waits with AppHost.waitFor until the asynchronous loads have filled the views.
 * After that it clicks views and checks the intents the shadow recorded, the toasts shown or the
 * chat parameters Ntalker kept. The home helper is the shared entry for home-tab tests: it logs in
 * itself and returns only once the hot list has rows.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.popupView;
import static code.hanyu.com.inaxafsapp.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.xiaoneng.uiapi.Ntalker;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.home.ReportActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.home.MessageActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        AppHost.fresh();
    }

    /**
     * Builds MainActivity through its whole lifecycle for the given account. It returns only after
     * the hot goods list has at least one child, so callers can inspect the home feed without
     * waiting again.
     */
    private static MainActivity home(String phone) {
        AppHost.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = main.findViewById(R.id.rv_home_hot);
        // waitFor's result is asserted, so a load that never answers fails here rather than as a
        // confusing null or zero count later.
        assertTrue(AppHost.waitFor(() -> hot.getChildCount() > 0));
        return main;
    }

    @Test
    public void homeShowsBannerGoodsAndTickerAndEachPartOpensItsPage() {
        MainActivity main = home("13800000000");
        ViewPager banner = main.findViewById(R.id.vp_home_banner);
        assertTrue(AppHost.waitFor(() -> banner.getAdapter().getCount() > 0));
        // The hot list must show exactly three rows for this account. This count depends on the
        // data AppHost serves after the login.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_home_hot)).getChildCount());
        RecyclerView fav = main.findViewById(R.id.rv_home_fav);
        assertTrue(fav.getChildCount() > 0);
        ViewFlipper ticker = main.findViewById(R.id.flipper_scrollTitle);
        assertTrue(AppHost.waitFor(() -> ticker.getChildCount() > 0));

        // getNextStartedActivity removes the intent it returns, so each click below is read back
        // in click order and a later read cannot see an earlier click's intent.
        fav.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URI string is the failure message, so a wrong intent prints its whole content.
        assertTrue(web.toUri(0), web.toUri(0).contains("product-"));

        ticker.getChildAt(0).performClick();
        assertTrue(AppHost.next(main) instanceof ReportActivity);

        // Both "more" links open a titled page whose URL carries a master_id query. Only the path
        // and query name are checked, not the id value.
        main.findViewById(R.id.tv_home_hot_more).performClick();
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals("热门商品", hot.getStringExtra("title"));
        assertTrue(hot.getStringExtra("url").contains("/gallery/hot.html?master_id="));
        main.findViewById(R.id.tv_home_fav_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals("推荐商品", more.getStringExtra("title"));
        assertTrue(more.getStringExtra("url").contains("/gallery/fav.html?master_id="));
    }

    @Test
    public void liveReportsPageOnUntilNoMoreAreLeft() {
        AppHost.login("13800000000");
        Activity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        assertEquals("实时播报", AppHost.text(report, R.id.tv_toolbar_title));
        RecyclerView rows = report.findViewById(R.id.swipe_target);
        // The adapter is null until the first answer arrives, so it is checked before the count.
        // Exactly six rows are expected on the first page.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(report).contains("139****0001 刚刚下单了 智能一体坐便器 S1")));
        SwipeToLoadLayout swipe = report.findViewById(R.id.swipe_load_layout);
        // Starting a load-more finds nothing further, so a "no more data" toast appears. The count
        // stays at 6 and load-more is switched off, so the user cannot keep pulling.
        swipe.setLoadingMore(true);
        waitForToast("没有更多数据了");
        assertEquals(6, rows.getAdapter().getItemCount());
        assertFalse(swipe.isLoadMoreEnabled());
    }

    @Test
    public void systemMessagesPageOnAndAnEmptyListSaysSo() throws Exception {
        AppHost.login("13800000000");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        PullToRefreshListView list = messages.findViewById(R.id.listview);
        // The list adapter only exists once the first page has answered.
        assertTrue(AppHost.waitFor(() -> list.getRefreshableView().getAdapter() != null));
        int shown = list.getRefreshableView().getAdapter().getCount();
        assertTrue(shown > 0);
        assertTrue(AppHost.texts(messages).contains("平台公告"));
        // A pull-up on a list that is already complete must leave the row count unchanged and only
        // toast.
        list.doPullLoading();
        waitForToast("没有更多数据了");
        assertEquals(shown, list.getRefreshableView().getAdapter().getCount());

        // While offline the refresh fails, and the test checks that the pull indicator still ends.
        // Going back online afterwards keeps the empty-list check below independent of the
        // failure.
        AppHost.offline();
        list.doPullRefreshing();
        assertTrue("a failed pull ends", AppHost.waitFor(() -> !list.isPullRefreshing()));
        AppHost.online();

        // A backend holding no message for anyone.
        AppHost.state("messages").clear();
        // Resetting toast history means the wait below can only be met by a toast from the new
        // activity, not by the earlier "no more data" toast.
        ShadowToast.reset();
        Robolectric.buildActivity(MessageActivity.class).setup();
        waitForToast("暂无消息");
    }

    @Test
    public void theMessagePopupOpensSystemMessagesOrCustomerServiceAndClearsTheDot() {
        MainActivity main = home("13800000000");
        View dot = main.findViewById(R.id.v_home_message_dot);
        // The unread dot starts visible for this account.
        assertEquals(View.VISIBLE, dot.getVisibility());

        main.findViewById(R.id.fl_home_message).performClick();
        // Choosing system messages hides the dot and opens MessageActivity. Both happen from the
        // single click.
        popupView(R.id.tv_message).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(AppHost.next(main) instanceof MessageActivity);

        main.findViewById(R.id.fl_home_message).performClick();
        popupView(R.id.tv_service).performClick();
        // Once customer service is chosen the popup is gone, so looking up its view returns null.
        // A chat started from home carries an empty page title.
        assertNull(popupView(R.id.tv_service));
        assertNotNull(Ntalker.getInstance().getLastChatParams());
        assertEquals("", Ntalker.getInstance().getLastChatParams().startPageTitle);

        // From a goods page the chat carries the goods' name and id.
        Intent goods = new Intent(main, GoodsDetailsActivity.class).putExtra("type", "1");
        Activity details = Robolectric.buildActivity(GoodsDetailsActivity.class, goods).setup().get();
        // The private goodsDetailBean field is read by reflection and becomes non-null once the
        // goods details have loaded. Only then does the service click carry the goods name and id.
        assertTrue(AppHost.waitFor(() -> ReflectionHelpers.getField(details, "goodsDetailBean") != null));
        details.findViewById(R.id.ll_service).performClick();
        assertEquals("智能一体坐便器 S1", Ntalker.getInstance().getLastChatParams().startPageTitle);
        // goods_id "1" is the same value the intent's "type" extra carried.
        assertEquals("1", Ntalker.getInstance().getLastChatParams().itemparams.goods_id);
    }
}
