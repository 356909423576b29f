/*
 * Shows one web page inside the app. initView reads the title and type and sets up the WebView
 * with JavaScript and DOM storage on. loadData then opens the "url" extra. Both the toolbar back
 * and the hardware Back step back through the page history first, and the screen closes only when
 * there is no earlier page.
 */
package code.hanyu.com.inaxafsapp.ui.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;

/**
 * 网页: shows the page at "url" under the title "title". Links open inside the page; Back goes
 * back through the page history before closing the screen.
 */
public class WebActivity extends BaseActivity {
    /**
     * The only type the callers pass: load the url as it is.
     */
    public static final int TYPE_URL = 0;

    private WebView web_view;
    private ProgressBar pb_web;
    /**
     * Read from the intent with TYPE_URL as the default when the extra is absent.
     */
    private int type;

    public static void launch(Activity from, int type, String url, String title) {
        Intent intent = new Intent(from, WebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setImageBack(R.mipmap.back);
        setTitle(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", TYPE_URL);

        web_view = (WebView) findViewById(R.id.web_view);
        pb_web = (ProgressBar) findViewById(R.id.pb_web);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every tapped link in this same view and returns true, so navigation never
                // leaves the app and each step lands in the history used by Back.
                view.loadUrl(url);
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web.setProgress(newProgress);
                // The bar stays visible while loading and hides once progress reaches 100.
                pb_web.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the page blank.
        if (url != null) {
            web_view.loadUrl(url);
        }
    }

    @Override
    public void back() {
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back press with page history is consumed. Any other key, or Back on the first
        // page, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view != null && web_view.canGoBack()) {
            web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            // Destroys the WebView before the activity tears down so it stops loading and frees
            // its resources.
            web_view.destroy();
        }
        super.onDestroy();
    }
}
