package code.hanyu.com.inaxafsapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.HttpUrl;

/**
 * Runs the app under Robolectric against the backend replacement: starts the server in-process on a
 * free loopback port, points the app's server setting at it, and walks from screen to screen.
 */
public final class AppHost {
    private static BackendServer server;
    private static final StringBuffer console = new StringBuffer();

    private AppHost() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            fresh();
        }
        return server;
    }

    /**
     * Before each test: a new backend replacement with the seed state, the app pointed at it, its
     * console read for codes; ButterKnife's click guard open (a test that ended before the main
     * looper ran its reset would leave it shut); the device's media provider as the camera reaches it.
     */
    public static synchronized BackendServer fresh() {
        if (server == null) {
            System.setOut(new PrintStream(new OutputStream() {
                private final PrintStream out = System.out;

                @Override
                public void write(int b) {
                    out.write(b);
                    console.append((char) b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    console.append(new String(b, off, len, StandardCharsets.UTF_8));
                }
            }, true));
        } else {
            server.stop();
        }
        server = BackendServer.start(0);
        System.setProperty("inaxafsapp.server", server.getBaseUrl());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        return server;
    }

    /**
     * The device's media provider, as far as starting the camera app reaches it: the system scans
     * the file the camera is to write (targetSdk 23) and keeps its file address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The last code the server printed after the given words, as a person reads it from the picture
     * or the phone, e.g. code("captcha issued: ") or code("SMS code for 13800000000: ").
     */
    public static String code(String words) {
        String text = console.toString();
        int at = text.lastIndexOf(words);
        if (at < 0) {
            return null;
        }
        String rest = text.substring(at + words.length()).trim();
        return rest.split("\\s")[0];
    }

    /**
     * Points the app at a loopback port where nothing listens, as when the network is down, until
     * online() or the next test.
     */
    public static void offline() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("inaxafsapp.server", "http://127.0.0.1:" + socket.getLocalPort() + "/app.php/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void online() {
        System.setProperty("inaxafsapp.server", server.getBaseUrl());
    }

    /** A list in the backend replacement's state, e.g. state("messages"), for a test to change. */
    public static List<?> state(String name) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(server(), "store"), "d"), name);
    }

    /** Logs in through the app's own call and stores the user as the login screen does. */
    public static LoginBean login(String phone) {
        server();
        fetch(ApiManager.getBaseUrl() + HttpUrl.IMAGE_CODE);
        BaseResult<LoginBean> result = ApiManager.getService()
                .getLogin(phone, "123456", code("captcha issued: ")).toBlocking().first();
        if (result.code != 200) {
            throw new IllegalStateException(result.message);
        }
        GlobalParam.sava(result.data);
        return result.data;
    }

    /** Fetches a URL of the server, as the app's picture loader does. */
    public static byte[] fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of a page the server serves. */
    public static String page(String url) {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background calls answer meanwhile), 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10_000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The screen the given one started last, created and shown, or null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap, then the main looper runs on a little (ButterKnife takes the next click only after that). */
    public static void click(View view) {
        view.performClick();
        idle(10);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the visible text as a finger does: on it or the nearest parent that reacts (a list row). */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof ListView) {
                ListView list = (ListView) v.getParent();
                int at = list.indexOfChild(v) + list.getFirstVisiblePosition();
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                idle(10);
                return;
            }
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The visible text view under root showing exactly the text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out on a tall screen, so that all its rows are children, and returns it. */
    public static <V extends View> V rows(V list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list item that shows the given text. */
    public static View row(View list, String text) {
        View v = find(list, text);
        assertNotNull(text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void clickRow(View list, String text) {
        row(list, text).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the view with that id, "" while the screen has none (a tab not yet shown). */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Runs the main looper until the toast shows; fails naming the toast shown instead. */
    public static void waitForToast(String text) {
        assertTrue("toast " + text + ", saw " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    public static PopupWindow latestPopupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view with this id in the topmost shown window that has one (popups are windows of their own). */
    public static View popupView(int id) {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(
                AppHost.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** Hands what the finished screen set as its result back to the screen that started it. */
    public static void handBackResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle(10);
    }

    /** Class, title and the visible texts of a screen. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\" " + texts;
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
