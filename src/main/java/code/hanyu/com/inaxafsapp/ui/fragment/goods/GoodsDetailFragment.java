/*
 * Shows the product summary page of a goods detail screen from a GoodsDetailBean passed in the
 * fragment arguments under the key data. initView reads the bean, and loadData then fills the
 * name, prices, collect state and an image pager from it, so initView must run before loadData.
 * Taps go to onClick. The collect area toggles the collection on the server and mirrors the reply
 * in the checkbox and label. The parameter area opens a web page, and the remaining area opens a
 * specification picker whose result is handed to the host activity.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CollectGoodsResult;
import code.hanyu.com.inaxafsapp.bean.GoodsDetailBean;
import code.hanyu.com.inaxafsapp.event.UpdateCollectListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseFragment;
import code.hanyu.com.inaxafsapp.ui.activity.BigImageActivity;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.PopupUtil;
import code.hanyu.com.inaxafsapp.widget.ScrollerViewPager;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailFragment extends BaseFragment {

    @Bind(R.id.vp_detail)
    ScrollerViewPager vpDetail;
    @Bind(R.id.cb_collect)
    CheckBox cb_collect;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    /**
     * Set once in initView from the arguments and read by setData and by each click branch.
     */
    private GoodsDetailBean goodsDetailBean;
    @Bind(R.id.tv_collect)
    TextView tv_collect;

    @Override
    public int setLayout() {
        return R.layout.fragment_goods_details;
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        goodsDetailBean = (GoodsDetailBean) getArguments().getSerializable("data");
    }

    private void setData() {
        if (goodsDetailBean != null) {
            // A collect value of "1" means collected and gives a checked box with the collected
            // text in baseblue; any other value, including null, gives the unchecked state in
            // black.
            if ("1".equals(goodsDetailBean.getCollect())) {
                cb_collect.setChecked(true);
                tv_collect.setText("已收藏");
                tv_collect.setTextColor(getResources().getColor(R.color.baseblue));
            }else {
                cb_collect.setChecked(false);
                tv_collect.setText("收藏");
                tv_collect.setTextColor(getResources().getColor(R.color.baseBlack));
            }
            GoodsDetailBean.InfoBean info = goodsDetailBean.getInfo();
            tvName.setText(info.getName());
            tvMarketPrice.setText("原价: ￥" + info.getMarket_price());
            tvPrice.setText("￥" + info.getPrice());
            // The pic field is a comma-separated list of image addresses with one pager page per
            // entry; for example "a.jpg,b.jpg" gives two pages.
            String[] split = info.getPic().split(",");
            GoodsPagerAdapter adapter = new GoodsPagerAdapter(split);
            vpDetail.setAdapter(adapter);
        }

    }

    /**
     * Only redraws from the bean already read in initView; no network request is made here.
     */
    @Override
    public void loadData() {
        setData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void scrollTop() {

    }

    /**
     * Pages are plain ImageViews built on demand. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares by identity and destroyItem can cast the
     * key back to a View.
     */
    private class GoodsPagerAdapter extends PagerAdapter {

        private String[] images;

        public GoodsPagerAdapter(String[] images) {
            this.images = images;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null array gives no pages.
            return images == null ? 0 : images.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = new ImageView(mActivity);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            GlobalParam.loadProductImg(mActivity,images[position], view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The big-image viewer gets the whole array and a one-based index: tapping the
                    // first page passes 1, and tapping the third passes 3.
                    BigImageActivity.launch(mActivity, images, position + 1, "look");
                }
            });
            container.addView(view);
            return view;
        }
    }

    @OnClick({R.id.ll_goods_parameter, R.id.ll_goods_paramet,R.id.ll_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends the collect request with the user's token and the product id. The reply's
            // collect value, not the old checkbox state, decides the new look, and "1" means the
            // item is now collected.
            case R.id.ll_collect:
                new RxHttp<BaseResult<CollectGoodsResult>>()
                        .send(ApiManager.getService().collectGoods(GlobalParam.getUserToken(mActivity), goodsDetailBean.getInfo().getId()),
                                new Response<BaseResult<CollectGoodsResult>>(mActivity,true) {
                                    @Override
                                    public void onNext(BaseResult<CollectGoodsResult> bean) {
                                        super.onNext(bean);
                                        if (bean.code == 200) {
                                            if (bean.data.collect.equals("1")) {
                                                cb_collect.setChecked(true);
                                                tv_collect.setText("已收藏");
                                                tv_collect.setTextColor(getResources().getColor(R.color.baseblue));
                                                tsg("收藏成功");
                                            } else {
                                                cb_collect.setChecked(false);
                                                tv_collect.setText("收藏");
                                                tv_collect.setTextColor(getResources().getColor(R.color.baseBlack));
                                                tsg("取消收藏成功");
                                            }
                                            // Posted on the default EventBus after every
                                            // successful reply, whether the item was collected or
                                            // uncollected, so subscribers to
                                            // UpdateCollectListEvent can reload.
                                            EventBus.getDefault().post(new UpdateCollectListEvent());
                                        } else {
                                            // A non-200 code leaves the collect state unchanged
                                            // and just shows the server's message.
                                            tsg(bean.message);
                                        }
                                    }
                                });
                break;
            case R.id.ll_goods_parameter:
                // The parameter page is a server page addressed by product id, shown in
                // WebActivity as a plain URL.
                WebActivity.launch(mActivity, WebActivity.TYPE_URL, ApiManager.getBaseUrl() + "goods/info_param?id=" + goodsDetailBean.getInfo().getId(),"商品参数");
                break;
            case R.id.ll_goods_paramet:
                // Picker callback: ADD_CART adds to cart and BUY prepares an order. Other
                // types do nothing. The host activity must be a GoodsDetailsActivity or the
                // cast throws.
                PopupUtil.getDataPick(mActivity, mRootView, goodsDetailBean, new PopupUtil.OnSpecificationClickListener() {
                    @Override
                    public void onclick(int type, String code, String number) {
                        if (type == PopupUtil.ADD_CART) {
                            ((GoodsDetailsActivity) getActivity()).addCart(code, number);
                        } else if (type == PopupUtil.BUY) {
                            ((GoodsDetailsActivity) getActivity()).prepareOrder(code, number);
                        }
                    }
                });
                break;
        }
    }
}
