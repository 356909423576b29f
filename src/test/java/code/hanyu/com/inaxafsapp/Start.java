package code.hanyu.com.inaxafsapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import code.hanyu.com.inaxafsapp.ui.activity.WelcomeActivity;
import code.hanyu.com.inaxafsapp.ui.login.SplashActivity;

/**
 * The app's start here (not a test; `mvn -B test -Dtest=Start`): the backend replacement on a free
 * loopback port, then the launcher under Robolectric with its timer run, printing each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        System.out.println("backend: " + AppHost.server().getBaseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println(AppHost.describe(screen));
        AppHost.idle(3000);
        while ((screen = AppHost.next(screen)) != null) {
            AppHost.waitFor(() -> false, 1500);
            System.out.println(AppHost.describe(screen));
            if (screen instanceof WelcomeActivity) {
                screen.findViewById(R.id.tv_skip).performClick();
            }
        }
    }
}
