/*
 * Shows the user's shopping cart. loadData fetches the cart with the user token and refills mList,
 * and setAdapter then shows either the empty-cart panel or the list backed by CartApater. The
 * adapter reports selection changes back through onClick(boolean, double, int, boolean, String),
 * which goes to setting and updates the select-all box, the total, the settlement count and the
 * selected ids. The settlement button passes those ids to EnsureOrderActivity. A pull-down, a
 * retry on the error view or an UpdateCart event each rerun loadData.
 */
package code.hanyu.com.inaxafsapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.CartApater;
import code.hanyu.com.inaxafsapp.bean.BaseListResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CartItemBean;
import code.hanyu.com.inaxafsapp.event.UpdateCart;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseFragment;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsListActivity;
import code.hanyu.com.inaxafsapp.ui.cart.EnsureOrderActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import com.google.gson.JsonSyntaxException;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 购物车
 */

public class CartFragment extends BaseFragment implements CartApater.OnClickCartListener {
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @Bind(R.id.cb_all_select)
    CheckBox cb_all_select;
    @Bind(R.id.rl_select)
    RelativeLayout rl_select;
    @Bind(R.id.tv_settlement)
    TextView tv_settlement;
    /**
     * Created on the first non-empty load and kept; later loads only notify it, because it holds
     * the same mList instance.
     */
    private CartApater adapter;
    private List<CartItemBean> mList;
    /**
     * Selected cart ids as last reported to setting; an empty value makes the settlement button
     * refuse to continue.
     */
    private String ids="";
    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    public int setLayout() {
        return R.layout.layout_title_cart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("购物车");
        initEventBus();
    }

    @Override
    public void loadData() {
        showProress();
        // Clears the old selection before the request (unchecked, "￥0.0", "结算(0)", no ids), so a
        // stale selection cannot be settled while the cart reloads.
        setting(false, 0.00, 0, false,"");
        new RxHttp<BaseResult<BaseListResult<CartItemBean>>>().send(ApiManager.getService().getCart(GlobalParam.getUserToken(mActivity)),
                new Response<BaseResult<BaseListResult<CartItemBean>>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<BaseListResult<CartItemBean>> bean) {
                        super.onNext(bean);
                        // Both refresh indicators are closed on every response, whether or not the
                        // code is 200.
                        listview.onPullDownRefreshComplete();
                        listview.onPullUpRefreshComplete();
                        // Only code 200 counts as success; any other code shows the error view,
                        // and its retry calls loadData again.
                        if (bean.code == 200) {
                            showContent();
                            // The list is refilled in place rather than replaced, so an adapter
                            // that already exists sees the new items when setAdapter notifies it.
                            if (mList == null) {
                                mList = new ArrayList<>();
                                mList.addAll(bean.data.list);
                            } else {
                                mList.clear();
                                mList.addAll(bean.data.list);
                            }
                            setAdapter();
                        } else {
                            progress_layout.showError("连接服务器失败", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                        // Only the pull-down indicator is closed here.
                        listview.onPullDownRefreshComplete();
                        String message = "加载失败";
                        // Connection, unknown-host, timeout, HTTP and JSON parse failures all map
                        // to "连接服务器失败"; any other error keeps "加载失败".
                        try {
                            if (e instanceof ConnectException
                                    || e instanceof UnknownHostException) {
                                message = "连接服务器失败";
                            } else if (e instanceof SocketTimeoutException) {
                                message = "连接服务器失败";
                            } else if (e instanceof HttpException) {
                                message = "连接服务器失败";
                            } else if (e instanceof JsonSyntaxException) {
                                message = "连接服务器失败";
                            } else {
                                message = "加载失败";
                            }
                        } catch (Exception e1) {
                        }
                        progress_layout.showError(message, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * An empty list shows the no-goods panel and disables settlement. Otherwise the list is shown,
     * and the adapter is either created and attached (first time) or told its data changed.
     */
    private void setAdapter() {
        if (mList.size() == 0) {
            setNoGoods();
        } else {
            setHavaGoods();
            if (adapter == null) {
                adapter = new CartApater(mList, mActivity, this);
                listview.getRefreshableView().setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initListener() {
        // Dividers are removed and automatic refresh is off. Pull-up is enabled, but its handler
        // only closes the indicators, so no further page is loaded.
        listview.getRefreshableView().setDividerHeight(0);
        listview.setAutoRefresh(false);
        listview.setPullLoadEnabled(true);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.onPullDownRefreshComplete();
                listview.onPullUpRefreshComplete();
            }
        });
        //点击全选按钮
        cb_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("----------", cb_all_select.isChecked() + "");
                // Copies the checkbox's new state onto every item, then redraws the list through
                // setAdapter.
                for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).isCheck = cb_all_select.isChecked();
                }
                setAdapter();
            }
        });
        //点击结算按钮
        tv_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ids a toast says nothing is selected. Otherwise the ids go to
                // EnsureOrderActivity with type BUY_CART.
                if(ids.equals("")){
                    ToastCommom.createToastConfig().ToastShow(mActivity,"没有选择商品");
                }else{
                    intent=new Intent(mActivity, EnsureOrderActivity.class);
                    intent.putExtra("ids",ids);
                    intent.putExtra("type",EnsureOrderActivity.BUY_CART);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void scrollTop() {
    }

    @OnClick({R.id.tv_stroll})
    public void onClick(View v) {
        // tv_stroll is the only id routed here; it opens the goods list.
        switch (v.getId()) {
            /** 去逛逛 */
            case R.id.tv_stroll:
                intent = new Intent(mActivity, GoodsListActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * 全选 ，计算总价格
     */
    @Override
    public void onClick(boolean isAllCheck, double price, int selectNumber, boolean isEmpty,String ids) {
        // The adapter calls this when the selection changes; the values go straight to setting.
        setting(isAllCheck, price, selectNumber, isEmpty,ids);
    }
    /**
     * Stores ids for the settlement button. The total is "￥" plus the double as Java prints it, so
     * 12.5 gives "￥12.5" and 0.00 gives "￥0.0". The button reads, for example, "结算(3)" for three
     * items. isEmpty true switches to the empty panel, but false does not switch back; only
     * setAdapter shows the list again.
     */
    private void setting(boolean isAllCheck, double price, int selectNumber, boolean isEmpty,String ids) {
        this.ids=ids;
        Log.e("ids",ids);
        cb_all_select.setChecked(isAllCheck);
        tv_total_price.setText("￥"+price);
        tv_settlement.setText("结算(" + selectNumber + ")");
        if (isEmpty) {
            setNoGoods();
        }
    }

    /**
     * Hides the list and greys out and disables settlement, so its click listener cannot run while
     * the cart is empty.
     */
    private void setNoGoods() {
        llNoGoods.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        tv_settlement.setBackgroundResource(R.color.gray);
        tv_settlement.setEnabled(false);
        tv_settlement.setClickable(false);
    }

    /**
     * Reverses setNoGoods: the list is shown and settlement is re-enabled with the blue
     * background.
     */
    private void setHavaGoods() {
        llNoGoods.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        tv_settlement.setBackgroundResource(R.color.bluetext);
        tv_settlement.setEnabled(true);
        tv_settlement.setClickable(true);
    }

    @Override
    public void onEvent(Object o) {
        // An UpdateCart event reloads the whole cart; other event objects are ignored.
        if (o instanceof UpdateCart) {
            loadData();
        }
    }
}
