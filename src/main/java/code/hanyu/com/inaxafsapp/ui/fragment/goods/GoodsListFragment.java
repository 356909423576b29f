/*
 * Shows goods as a paged two-column grid that can be filtered by category and sorted by sales or
 * price. initView asks the server for the categories and fills the top menu. Picking a category
 * sets type, and tapping the sales or price tab changes sort_name and the two order flags; either
 * way the next reply is marked as a first page and onRefresh is called. loadListData builds each
 * request from that shared state, isNoMoreData classifies the reply, addData appends its goods and
 * setOrNotifyAdapter shows them.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.GoodsListAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.GoodsBean;
import code.hanyu.com.inaxafsapp.bean.GoodsListBean;
import code.hanyu.com.inaxafsapp.bean.GoodsTypeBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.ListFragment;
import code.hanyu.com.inaxafsapp.util.DensityUtil;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;
import code.hanyu.com.inaxafsapp.widget.ScrollBangbangGouMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 商品列表
 */
public class GoodsListFragment extends ListFragment<BaseResult<GoodsListBean>, GoodsBean> {
    /**
     * These fields are package-private rather than private, so the view binder in this package can
     * assign them directly.
     */
    @Bind(R.id.top_menu)
    ScrollBangbangGouMenu top_menu;

    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_sales)
    ImageView ivSales;
    @Bind(R.id.ll_sales)
    LinearLayout llSales;
    @Bind(R.id.iv_price)
    ImageView ivPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.progress_layout)
    ProgressLayout progressLayout;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    private int type;//商品类型，由顶部菜单选择
    private GoodsListAdapter adapter;
    /**
     * Arrow of the currently active sort tab; onClick compares against it to tell a first tap on a
     * tab from a repeat tap.
     */
    private ImageView defaultImageView;

    private int sort_name = 1;//0为按价格排，1为按销量排
    private int sales_order = 0;//0为降序,1为升序
    private int price_order = 0;//0为降序,1为升序

    @Override
    protected int getBaseLayout() {
        return R.layout.fragment_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setLoadMoreEnable(true);
        //商品类型通过请求获取

        getType();
        // Matches the initial sort_name of 1, so the first tap on the sales tab toggles its order
        // instead of resetting it.
        defaultImageView = ivSales;
        // Builds the empty-state view once, reusing the empty-order layout with a goods image and
        // text; onDataEmpty shows it.
        View notDataView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_order, null);
        ImageView iv_empty = (ImageView) notDataView.findViewById(R.id.iv_empty);
        TextView tv_empty_address = (TextView) notDataView.findViewById(R.id.tv_empty_address);
        iv_empty.setImageResource(R.drawable.empty_goods);
        tv_empty_address.setText("暂无商品~");
        progress_layout.setEmptyViewRes(notDataView);
    }

    private void getType() {
        new RxHttp<BaseResult<BaseListResult<GoodsTypeBean>>>().send(ApiManager.getService().goodsType(),
                new Response<BaseResult<BaseListResult<GoodsTypeBean>>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<BaseListResult<GoodsTypeBean>> bean) {
                        super.onNext(bean);
                        // Only a code of 200 fills the menu. Any other reply passes its message to
                        // tsg and leaves the menu unset, so type keeps its current value.
                        if (bean.code == 200) {
                            setMenu(bean.data.list);
                        } else {
                            tsg(bean.message);
                        }
                    }
                });
    }

    private void setMenu(final List<GoodsTypeBean> list) {
        top_menu.setMenu(list, new ScrollBangbangGouMenu.onMenuClickListener() {
            @Override
            public void onClick(int pos) {
                // Ids arrive as strings and are parsed here, so a non-numeric id throws
                // NumberFormatException. isCreate is set before refreshing so the reply counts as
                // a first page.
                type = Integer.parseInt(list.get(pos).getId());
                isCreate = true;
                onRefresh();
            }
        });
        // Checks the entry whose id matches the current type. While type is still 0, only an entry
        // with id "0" gets checked. The loop does not stop at a match, so setCheckedAtPosition
        // runs once for every matching entry.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(type + "")) {
                top_menu.setCheckedAtPosition(i);
            }
        }
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }

    @Override
    public int isNoMoreData(BaseResult<GoodsListBean> result) {
        // isCreate tells a first page from a later one: an empty first page means there are no
        // goods, and an empty later page means the end was reached. result.data must not be null
        // here.
        if (isCreate && (result.data.list == null || result.data.list.size() == 0)) {
            return EMPTY_DATA;
        }
        if (!isCreate && (result.data.list == null || result.data.list.size() == 0)) {
            return NO_MORE_DATA;
        }
        return NORMAL;
    }

    @Override
    public Observable<BaseResult<GoodsListBean>> loadListData() {
        // Fields go out as multipart text parts. Example: after the first tap on the price tab,
        // sort_name is 0 and price_order is 0, so the request carries sort_name=0 and sort_type=0.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("type", PartMapUtils.getTextRequestBody(type + ""));
        map.put("sort_name", PartMapUtils.getTextRequestBody(sort_name + ""));
        if (sort_name == 1) {//按销量
            map.put("sort_type", PartMapUtils.getTextRequestBody(sales_order + ""));
        } else {
            map.put("sort_type", PartMapUtils.getTextRequestBody(price_order + ""));
        }
        // The request asks for page + 1, so a page value of 0 requests page 1.
        map.put("page", PartMapUtils.getTextRequestBody((page + 1) + ""));
        return ApiManager.getService().getGoodsLists(map);
    }

    @Override
    public void setOrNotifyAdapter() {
        // The adapter, layout manager and decoration are set up only on the first call. Later
        // calls just push the current type and redraw, so no second decoration stacks up.
        if (adapter == null) {
            adapter = new GoodsListAdapter(mActivity, data, type);
            recycler_view.setLayoutManager(new GridLayoutManager(mActivity, 2));
            recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Even positions sit in the left column and odd ones in the right. Position 0
                    // gets 6dp left and 3dp right, and position 1 gets 3dp left and 6dp right.
                    // That gives 6dp at both outer edges and 3 + 3 = 6dp between the columns.
                    int position = parent.getChildLayoutPosition(view);
                    if (position % 2 == 1) {
                        outRect.left = DensityUtil.dip2px(mActivity, 3);
                        outRect.right = DensityUtil.dip2px(mActivity, 6);
                    } else {
                        outRect.left = DensityUtil.dip2px(mActivity, 6);
                        outRect.right = DensityUtil.dip2px(mActivity, 3);
                    }

                }
            });
            recycler_view.setAdapter(adapter);
        } else {
            adapter.updateType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<GoodsListBean> result) {
        // Appends each page's goods to data in arrival order.
        data.addAll(result.data.list);
    }

    @Override
    public void scrollTop() {

    }

    private void setSalesSelected() {
        // Highlights the sales tab (white text, base blue background, up arrow) and returns the
        // price tab to its plain look; setPriceSelected mirrors this.
        tvSales.setTextColor(getResources().getColor(R.color.white));
        ivSales.setImageResource(R.mipmap.jiantou_up);
        llSales.setBackgroundResource(R.color.baseblue);
        tvPrice.setTextColor(getResources().getColor(R.color.grayBlack));
        ivPrice.setImageResource(R.mipmap.jiantou_xia);
        llPrice.setBackgroundResource(R.color.white);
    }

    private void setPriceSelected() {
        tvPrice.setTextColor(getResources().getColor(R.color.white));
        ivPrice.setImageResource(R.mipmap.jiantou_up);
        llPrice.setBackgroundResource(R.color.baseblue);
        tvSales.setTextColor(getResources().getColor(R.color.grayBlack));
        ivSales.setImageResource(R.mipmap.jiantou_xia);
        llSales.setBackgroundResource(R.color.white);
    }

    @Override
    protected void onDataEmpty() {
        progress_layout.showEmpty();
    }

    @OnClick({R.id.ll_sales, R.id.ll_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                setSalesSelected();
                // From the start state (sales active, both orders 0), a first sales tap sets
                // sales_order to 1 and rotates the arrow, and a second sets it back to 0. A price
                // tap then switches sort_name to 0 and zeroes both orders without animating, and
                // the next price tap sets price_order to 1.
                if (defaultImageView != ivSales) {//默认
                    sort_name = 1;
                    sales_order = 0;
                    price_order = 0;
                    defaultImageView = ivSales;
                } else if (sales_order == 0) {//从默认到销量顺序，销量显示下箭头
                    sales_order = 1;
                    setRotateDown(ivSales);
                } else {//从销量顺序到销量逆序，销量显示上箭头
                    sales_order = 0;
                    setRotateUp(ivSales);
                }
                // Marking the next reply as a first page lets isNoMoreData report an empty result
                // as EMPTY_DATA.
                isCreate = true;
                onRefresh();
                break;
            case R.id.ll_price:
                setPriceSelected();
                if (defaultImageView != ivPrice) {//默认
                    sort_name = 0;
                    sales_order = 0;
                    price_order = 0;
                    defaultImageView = ivPrice;
                } else if (price_order == 0) {//从默认到价格顺序，价格显示下箭头
                    price_order = 1;
                    setRotateDown(ivPrice);
                } else {//从价格顺序到价格逆序，价格显示上箭头
                    price_order = 0;
                    setRotateUp(ivPrice);
                }
                isCreate = true;
                onRefresh();
                break;
        }
    }

    private void setRotateDown(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate);
        // setFillAfter keeps the arrow in its end position after the animation finishes instead of
        // snapping back.
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    private void setRotateUp(ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_advance);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }
}
