/*
 * Shows a product's graphic detail as a server page in a WebView, sized to the screen width with
 * JavaScript on. The product comes from the bean in the data argument, the same key the goods
 * detail fragment reads.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.GoodsDetailBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.BaseFragment;

public class GoodsGraphicFragment extends BaseFragment {

    @Bind(R.id.wb_detail)
    WebView wbDetail;

    @Override
    public int setLayout() {
        return R.layout.fragment_goods_graphic;
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        WebSettings webSettings = wbDetail.getSettings();
        // A wide viewport lets the page's own viewport setting take effect, and overview mode then
        // scales the page to fit.
        webSettings.setUseWideViewPort(true);
        // 自适应窗口宽度
        webSettings.setLoadWithOverviewMode(true);
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        GoodsDetailBean data = (GoodsDetailBean) getArguments().getSerializable("data");
        // The page address is the API base URL plus goods/info_detail, with the product id as the
        // id query parameter.
        wbDetail.loadUrl(ApiManager.getBaseUrl() + "goods/info_detail?id=" + data.getInfo().getId());

        wbDetail.setWebViewClient(new WebViewClient() {
            // 拦截页面内的所有跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    /**
     * Empty: all loading happens in initView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void scrollTop() {

    }


}
