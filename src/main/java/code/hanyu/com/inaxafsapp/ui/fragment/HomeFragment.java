/*
 * Builds the home tab from two requests. homeBanner fills the banner pager, and homeHome supplies
 * the unread-message flag, the hot and recommended goods and the broadcast ticker. The lists are
 * filled in place and their adapters are notified, so the adapters keep the same list objects for
 * the fragment's whole life. hasSystemMessage is set from homeHome and cleared by a MESSAGE event.
 * The message popup reads it, and the red dot shows it. An ALL event reruns both requests.
 */
package code.hanyu.com.inaxafsapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.RecommendGoodsAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.HomeBannerBean;
import code.hanyu.com.inaxafsapp.bean.HomeBannerListBean;
import code.hanyu.com.inaxafsapp.bean.HomeBroadCastListBean;
import code.hanyu.com.inaxafsapp.bean.HotGoodsBean;
import code.hanyu.com.inaxafsapp.event.UpdateHome;
import code.hanyu.com.inaxafsapp.global.Constant;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseFragment;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsSearchActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.verification.MineVerificationFragment;
import code.hanyu.com.inaxafsapp.util.PopupUtil;
import code.hanyu.com.inaxafsapp.widget.PublicNoticeView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banner, the live broadcast ticker, the installation verification entry and the hot
 * and recommended goods, each with a "更多" page. The title holds the goods search and the message centre, whose dot
 * marks unread system messages. UpdateHome MESSAGE clears the dot, ALL reloads the tab.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private ScrollView sv_home;
    private ViewPager vp_home_banner;
    private PublicNoticeView pnv_home_report;
    private RecyclerView rv_home_hot;
    private RecyclerView rv_home_fav;
    private View v_home_message_dot;
    private View fl_home_message;

    /**
     * The list objects are shared with their adapters and are only cleared and refilled, never
     * replaced, or the adapters would stop seeing new data.
     */
    private List<HomeBannerBean> mBannerList = new ArrayList<>();
    private List<HotGoodsBean> mHotList = new ArrayList<>();
    private List<HotGoodsBean> mFavList = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private RecommendGoodsAdapter hotAdapter;
    private RecommendGoodsAdapter favAdapter;
    /**
     * True only when homeHome reports message "1". It is cleared locally by a MESSAGE event
     * without calling the server.
     */
    private boolean hasSystemMessage = false;

    @Override
    protected int getTitleLayout() {
        return R.layout.layout_home_title;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sv_home = (ScrollView) mRootView.findViewById(R.id.sv_home);
        vp_home_banner = (ViewPager) mRootView.findViewById(R.id.vp_home_banner);
        pnv_home_report = (PublicNoticeView) mRootView.findViewById(R.id.pnv_home_report);
        rv_home_hot = (RecyclerView) mRootView.findViewById(R.id.rv_home_hot);
        rv_home_fav = (RecyclerView) mRootView.findViewById(R.id.rv_home_fav);
        v_home_message_dot = mRootView.findViewById(R.id.v_home_message_dot);
        fl_home_message = mRootView.findViewById(R.id.fl_home_message);

        bannerAdapter = new BannerAdapter();
        vp_home_banner.setAdapter(bannerAdapter);

        hotAdapter = new RecommendGoodsAdapter(mActivity, mHotList);
        // Three goods per row in both grids.
        rv_home_hot.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // With nested scrolling off, the grids scroll as part of sv_home instead of on their own.
        rv_home_hot.setNestedScrollingEnabled(false);
        rv_home_hot.setAdapter(hotAdapter);

        favAdapter = new RecommendGoodsAdapter(mActivity, mFavList);
        rv_home_fav.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_home_fav.setNestedScrollingEnabled(false);
        rv_home_fav.setAdapter(favAdapter);

        // Registers for UpdateHome events, delivered to onEvent.
        initEventBus();
    }

    @Override
    public void loadData() {
        // The two requests run independently. Only getHome drives the progress, content and error
        // states, so a banner failure leaves the page usable with its previous banners.
        getBanner();
        getHome();
    }

    private void getBanner() {
        new RxHttp<BaseResult<HomeBannerListBean>>().send(ApiManager.getService().homeBanner(),
                new Response<BaseResult<HomeBannerListBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<HomeBannerListBean> bean) {
                        super.onNext(bean);
                        // A failed reply keeps the current banners, while a successful reply with
                        // no banner list empties the pager.
                        if (bean.code == 200 && bean.data != null) {
                            mBannerList.clear();
                            if (bean.data.banner != null) {
                                mBannerList.addAll(bean.data.banner);
                            }
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getHome() {
        showProress();
        new RxHttp<BaseResult<HomeBroadCastListBean>>().send(ApiManager.getService().homeHome(GlobalParam.getUserToken(mActivity)),
                new Response<BaseResult<HomeBroadCastListBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<HomeBroadCastListBean> bean) {
                        super.onNext(bean);
                        // Any non-200 code or missing data switches the whole tab to the error
                        // state with the server's message.
                        if (bean.code == 200 && bean.data != null) {
                            showContent();
                            setHome(bean.data);
                        } else {
                            showError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }
                });
    }

    private void setHome(HomeBroadCastListBean data) {
        // Any value other than "1", including null, hides the dot.
        hasSystemMessage = "1".equals(data.message);
        v_home_message_dot.setVisibility(hasSystemMessage ? View.VISIBLE : View.GONE);

        mHotList.clear();
        if (data.hot != null) {
            mHotList.addAll(data.hot);
        }
        hotAdapter.notifyDataSetChanged();

        mFavList.clear();
        if (data.fav != null) {
            mFavList.addAll(data.fav);
        }
        favAdapter.notifyDataSetChanged();

        // A missing report keeps the ticker's previous items.
        if (data.report != null) {
            pnv_home_report.setData(data.report);
        }
    }

    @Override
    public void initListener() {
        mRootView.findViewById(R.id.ll_home_search).setOnClickListener(this);
        fl_home_message.setOnClickListener(this);
        mRootView.findViewById(R.id.ll_home_verify).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_home_hot_more).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_home_fav_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_search:
                intent = new Intent(mActivity, GoodsSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_home_message:
                // Passes the unread flag so the popup can mark system messages as unread.
                PopupUtil.getMessageType(mActivity, fl_home_message, hasSystemMessage, false);
                break;
            case R.id.ll_home_verify:
                MineVerificationFragment.verify(mActivity, mRootView);
                break;
            case R.id.tv_home_hot_more:
                // Both more links open the shop page from Constant inside WebActivity, titled 热门商品
                // or 推荐商品.
                WebActivity.launch(mActivity, WebActivity.TYPE_URL, Constant.getECHotGoodsMoreUrl(""), "热门商品");
                break;
            case R.id.tv_home_fav_more:
                WebActivity.launch(mActivity, WebActivity.TYPE_URL, Constant.getECFavGoodsMoreUrl(""), "推荐商品");
                break;
        }
    }

    @Subscribe
    public void onEvent(UpdateHome event) {
        // Other event types are ignored.
        if (event.getType() == UpdateHome.MESSAGE) {
            hasSystemMessage = false;
            v_home_message_dot.setVisibility(View.GONE);
        } else if (event.getType() == UpdateHome.ALL) {
            loadData();
        }
    }

    @Override
    public void scrollTop() {
        sv_home.smoothScrollTo(0, 0);
    }

    /**
     * One picture per banner; a banner with a url opens it.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mBannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page when the banner list is reloaded.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Captured as final so the click listener opens this page's own banner.
            final HomeBannerBean bean = mBannerList.get(position);
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlobalParam.loadBannerImage(bean.getPic(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner without a url does nothing when tapped.
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        WebActivity.launch(mActivity, WebActivity.TYPE_URL, bean.getUrl(), bean.getTitle());
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's ImageView, which is also the key returned by instantiateItem.
            container.removeView((View) object);
        }
    }
}
