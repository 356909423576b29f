/*
 * Shows one product. It fetches the product by id, then fills a two-page vertical pager with a
 * details page and a graphic page built from the result. The id comes in through launch under the
 * intent key "type" and is read in initView. The fetch callback stores the response in
 * goodsDetailBean, which setCartNumber, the pager adapter and the click handlers all read. Until
 * that response arrives goodsDetailBean is null, so the service, add-to-cart and buy-now taps do
 * nothing. The spec picker opened by either purchase button ends in addCart, which posts to the
 * server, or in prepareOrder, which hands off to order confirmation.
 */
package code.hanyu.com.inaxafsapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.MainActivity;
import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.AddCartResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.GoodsDetailBean;
import code.hanyu.com.inaxafsapp.event.UpdateCart;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.cart.EnsureOrderActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.goods.GoodsDetailFragment;
import code.hanyu.com.inaxafsapp.ui.fragment.goods.GoodsGraphicFragment;
import code.hanyu.com.inaxafsapp.util.ChatManager;
import code.hanyu.com.inaxafsapp.util.PopupUtil;
import code.hanyu.com.inaxafsapp.widget.VerticalViewPager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 商品详情
 */

public class GoodsDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_cart_number)
    TextView tv_cart_number;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.vp_detail)
    VerticalViewPager vpDetail;

    /**
     * Callers pass the product id, which is stored under the key "type"; initView reads it back
     * from that key.
     */
    public static void launch(Activity from, String id) {
        Intent intent = new Intent(from, GoodsDetailsActivity.class);
        intent.putExtra("type", id);
        from.startActivity(intent);
    }


    private FragmentManager mFragmentMrg;
    /**
     * Caches the pager's fragments by page key, so getItem returns the same instance each time a
     * page is requested.
     */
    private HashMap<String, Fragment> fm;
    /**
     * Product id taken from the launching intent. It is null if the "type" extra was absent, and
     * it is passed unchanged to getGoodsInfo.
     */
    public String id;
    private static final String PAGE_INFO = "graphicInfoPage";
    private static final String PAGE_DETAILS_INFO = "detailsInfoPage";

    private GoodsDetailBean goodsDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("type");
        rlTitle.setBackgroundResource(R.color.white);
        ivBack.setImageResource(R.mipmap.back_black);
        ivRight.setImageResource(R.drawable.cart_checked);
        ivRight.setVisibility(View.VISIBLE);
        title.setText("商品详情");
        title.setTextColor(Color.parseColor("#3B3B3B"));
        init();
    }

    /**
     * Sets up the fragment manager and the fragment cache that the adapter built in getGoodsInfo's
     * callback depends on. Both must be set before that response arrives.
     */
    private void init() {
        mFragmentMrg = getSupportFragmentManager();
        fm = new HashMap<String, Fragment>();
    }

    @Override
    public void loadData() {
        getGoodsInfo(id);
    }

    /**
     * The adapter is created only after a 200 response, so every page fragment is built with the
     * loaded bean in its arguments. Any other code shows the server's message and leaves the pager
     * without an adapter and goodsDetailBean null.
     */
    private void getGoodsInfo(String id) {
        RxHttp<BaseResult<GoodsDetailBean>> http = new RxHttp<>();
        http.send(ApiManager.getService().getGoodsInfo(GlobalParam.getUserToken(this), id),
                new Response<BaseResult<GoodsDetailBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<GoodsDetailBean> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            goodsDetailBean = bean.data;
                            setCartNumber();
                            GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(mFragmentMrg);
                            vpDetail.setAdapter(goodsDetailAdapter);
                        } else {
                            tsg(bean.message);
                        }
                    }
                });
    }

    /**
     * Hides the badge when the count parses to zero and otherwise shows the raw string: "0" hides
     * it and "3" shows 3. The count must be an integer string, because Integer.parseInt throws
     * otherwise.
     */
    private void setCartNumber() {
        String number = goodsDetailBean.getCart();
        if (Integer.parseInt(number) == 0) {
            tv_cart_number.setVisibility(View.GONE);
        } else {
            tv_cart_number.setVisibility(View.VISIBLE);
            tv_cart_number.setText(number);
        }
    }

    @Override
    public void initListener() {
        vpDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Fragment fragment = fm.get(PAGE_DETAILS_INFO);
                if (fragment != null && fragment instanceof GoodsDetailFragment) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves two pages. Position 0 is the details fragment and position 1 the graphic fragment,
     * and each gets the same GoodsDetailBean under the "data" key.
     */
    class GoodsDetailAdapter extends FragmentPagerAdapter {

        public GoodsDetailAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // This blank Fragment is returned only for a position other than 0 or 1, and a
            // getCount of 2 keeps the pager from asking for one.
            Fragment temp = new Fragment();
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    // The first request for page 0 creates the fragment, stores it under
                    // PAGE_DETAILS_INFO and returns it. Later requests return that cached
                    // instance, so its arguments hold the bean that was present when it was first
                    // created.
                    temp = fm.get(PAGE_DETAILS_INFO);
                    if (temp == null) {
                        temp = new GoodsDetailFragment();
                        bundle.putSerializable("data", goodsDetailBean);
                        temp.setArguments(bundle);
                        fm.put(PAGE_DETAILS_INFO, temp);
                    }
                    break;
                case 1:
                    temp = fm.get(PAGE_INFO);
                    if (temp == null) {
                        temp = new GoodsGraphicFragment();
                        bundle.putSerializable("data", goodsDetailBean);
                        temp.setArguments(bundle);
                        fm.put(PAGE_INFO, temp);
                    }
                    break;
                default:
                    break;
            }
            return temp;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the position as text, "0" and "1".
            return position + "";
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @OnClick({R.id.ll_service, R.id.add_cart, R.id.instance_buy, R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service:
                // Guarded because goodsDetailBean stays null until a successful load.
                if (goodsDetailBean != null) {
                    ChatManager.openChatActivity(mActivity, goodsDetailBean.getInfo().getName(), "", goodsDetailBean.getInfo().getId());
                }
                break;
            case R.id.add_cart:
                //添加购物车
                if (goodsDetailBean != null) {
                    // Both buttons open the same picker. What happens next depends on the picker's
                    // choice, not on the button pressed.
                    PopupUtil.getDataPick(this, parentView, goodsDetailBean, new PopupUtil.OnSpecificationClickListener() {
                        @Override
                        public void onclick(int type, String code, String number) {
                            // ADD_CART adds to the cart and BUY goes to order
                            // confirmation. Any other type is ignored.
                            if (type == PopupUtil.ADD_CART)
                                addCart(code, number);
                            else if (type == PopupUtil.BUY)
                                prepareOrder(code, number);

                        }
                    });
                }
                break;
            case R.id.instance_buy:
                //立即购买
                if (goodsDetailBean != null) {
                    // Uses the same picker and dispatch as the add-cart branch, so the buy button
                    // can still end in addCart if the picker reports ADD_CART.
                    PopupUtil.getDataPick(this, parentView, goodsDetailBean, new PopupUtil.OnSpecificationClickListener() {
                        @Override
                        public void onclick(int type, String code, String number) {
                            if (type == PopupUtil.ADD_CART)
                                addCart(code, number);
                            else if (type == PopupUtil.BUY)
                                prepareOrder(code, number);

                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Opens the main screen with the extra "position" set to 2.
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Makes no network call. It passes the chosen material code and quantity, both as strings, to
     * EnsureOrderActivity in its BUY_INSTANT mode.
     */
    public void prepareOrder(String material_code, String number) {
        intent = new Intent(this, EnsureOrderActivity.class);
        intent.putExtra("type", EnsureOrderActivity.BUY_INSTANT);
        intent.putExtra("number", number);
        intent.putExtra("material_code", material_code);
        startActivity(intent);
    }

    /**
     * Sends the chosen material code and quantity with the user token. On a 200 reply it posts an
     * UpdateCart event on the default EventBus for any subscribers, shows a success message and
     * displays the cart count from the reply. Any other code only shows the server's message.
     */
    public void addCart(String material_code, String number) {
        Log.e("-----------", material_code + ":" + number);
        RxHttp<BaseResult<AddCartResult>> http = new RxHttp<>();
        http.send(ApiManager.getService().addCart(GlobalParam.getUserToken(mActivity), material_code, number),
                new Response<BaseResult<AddCartResult>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<AddCartResult> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            EventBus.getDefault().post(new UpdateCart());
                            tsg("加入成功");
                            // Shows the badge with whatever count the reply carries, with no zero
                            // check of the kind setCartNumber applies. goodsDetailBean keeps its
                            // earlier cart value.
                            tv_cart_number.setVisibility(View.VISIBLE);
                            tv_cart_number.setText(bean.data.getCart());
                        } else {
                            tsg(bean.message);
                        }
                    }
                });
    }

}
