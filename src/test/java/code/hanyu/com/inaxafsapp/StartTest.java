/*
 * Robolectric tests of the launch path and the main screen. afterSplash builds the splash screen,
 * lets 3000 ms pass so its timer fires, and returns the screen it opened. The tests use it to
 * check where a first open, a later open and an open after a login each lead. The last test drives
 * the main screen's tabs, a recreation and the back key, and shown checks that one tab fragment at
 * a time is visible.
 */
package code.hanyu.com.inaxafsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.WelcomeActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.CartFragment;
import code.hanyu.com.inaxafsapp.ui.fragment.HomeFragment;
import code.hanyu.com.inaxafsapp.ui.login.LoginActivity;
import code.hanyu.com.inaxafsapp.ui.login.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the state AppHost.fresh sets up; the
        // first test expects that state to count as a first open.
        AppHost.fresh();
    }

    /**
     * The splash must have finished itself once its timer has run; the screen AppHost.next reports
     * as started after it is the result.
     */
    private static Activity afterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idle(3000);
        assertTrue(splash.isFinishing());
        return AppHost.next(splash);
    }

    @Test
    public void firstOpenShowsTheGuideThenLoginAndALaterStartGoesStraightToLogin() {
        Activity guide = afterSplash();
        assertTrue(guide instanceof WelcomeActivity);
        // Keeps the captcha code last reported before the skip. The wait below can then tell that
        // the login screen fetched a new one.
        String before = AppHost.code("captcha issued: ");
        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(AppHost.next(guide) instanceof LoginActivity);
        assertTrue("the captcha picture comes from the server",
                AppHost.waitFor(() -> !Objects.equals(AppHost.code("captcha issued: "), before)));

        // A second launch in the same test, now past the guide, skips it and lands on login.
        assertTrue(afterSplash() instanceof LoginActivity);
    }

    @Test
    public void aStartAfterALoginOpensTheMainScreenOnItsHomeTab() {
        // All three settings are needed for the splash to choose the main screen: no first open, a
        // logged-in user, and the saved first-login flag.
        GlobalParam.setFirstOpen(GlobalApplication.mContext, false);
        AppHost.login("13800000000");
        GlobalParam.saveFirstLogin(true);
        Activity main = afterSplash();
        assertTrue(main instanceof MainActivity);
        assertEquals(HomeFragment.class, shown((MainActivity) main).getClass());
    }

    @Test
    public void tabsSwitchAndBackMustBePressedTwiceToExit() {
        AppHost.login("13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppHost.click(main, R.id.ll_cart);
        assertEquals(CartFragment.class, shown(main).getClass());
        assertEquals(main.getResources().getColor(R.color.fuscous_gray),
                ((android.widget.TextView) main.findViewById(R.id.tv_cart)).getCurrentTextColor());
        // Recreated, as on a rotation: the restored tabs are taken up again, the home tab alone shows.
        main = controller.recreate().get();
        assertEquals(HomeFragment.class, shown(main).getClass());

        // The first back press only shows the "press again" toast and keeps the screen; the second
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Scans the fragments placed in fl_container and returns the one that isn't hidden, or null if
     * all are. It fails the test if two are visible at once.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_container && !f.isHidden()) {
                assertEquals("one tab at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
