/*
 * Shows the user's orders as a paged list, filtered by a five-tab status menu at the top of the
 * layout. The selected tab index in type drives three things together: the status filter sent by
 * loadListData, the tab highlighted by setMenu, and the order type the adapter is told about.
 * Switching tabs stores the new index, sets isCreate and calls onRefresh. An UpdateOrderListEvent
 * also calls onRefresh.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.OrderAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CategoryBean;
import code.hanyu.com.inaxafsapp.bean.OrderListBean;
import code.hanyu.com.inaxafsapp.event.UpdateOrderListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.ListFragment;
import code.hanyu.com.inaxafsapp.widget.MyTitlemenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class OrderFragment extends ListFragment<BaseResult<OrderListBean>, OrderListBean.OrdersBean> {
    private OrderAdapter adapter;
    @Bind(R.id.top_menu)
    MyTitlemenu top_menu;
    /**
     * Tab index from 0 to 4, matching the order of the titles in setMenu and the cases in
     * loadListData.
     */
    private int type;

    @Override
    protected int getBaseLayout() {
        // This fragment uses its own layout, which must contain R.id.top_menu for the view binder.
        return R.layout.fragment_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        progress_layout.setEmptyViewRes(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_order, null));
        // Read after super.initView and before setMenu, so the menu opens on the requested tab. A
        // missing "type" key defaults to 0, the all-orders tab, and getArguments() must not be
        // null.
        type = getArguments().getInt("type", 0);
        setMenu();
        initEventBus();
    }

    private void setMenu() {
        List<CategoryBean> titleList = new ArrayList<>();
        titleList.add(new CategoryBean("全部"));
        titleList.add(new CategoryBean("待付款"));
        titleList.add(new CategoryBean("待收货"));
        titleList.add(new CategoryBean("已完成"));
        titleList.add(new CategoryBean("退货退款"));
        top_menu.setMenu(titleList, new MyTitlemenu.onMenuClickListener() {
            @Override
            public void onClick(int pos) {
                // The new tab becomes the filter before onRefresh, so the reload asks for that
                // tab's statuses.
                type = pos;
                isCreate = true;
                onRefresh();
            }
        });
        // Highlights the tab taken from the arguments, which is 0 unless set.
        top_menu.setCheckedAtPosition(type);
    }

    @Override
    protected int getTitleLayout() {
        return -1;
    }


    // 1: first page is empty, 2: no further page, 0: data loaded
    @Override
    public int isNoMoreData(BaseResult<OrderListBean> data) {
        // Null orders give EMPTY_DATA and a non-empty list gives NORMAL. An empty list on page 0
        // gives EMPTY_DATA, while an empty list on page 1 or later gives NO_MORE_DATA.
        return (data.data.orders != null && (!data.data.orders.isEmpty() || page > 0))
                ? ((data.data.orders != null && (!data.data.orders.isEmpty() || page <= 0)) ? NORMAL : NO_MORE_DATA)
                : EMPTY_DATA;
    }

    @Override
    public Observable loadListData() {
        String status = "";
        // Tab 0, and any index outside 0 to 4, sends an empty status, the same as the all-orders
        // tab. Tabs 2 and 4 each send three statuses joined by commas.
        switch (type) {
            case 0:
                status = "";
                break;
            case 1:
                status = "unpaid";
                break;
            case 2:
                status = "paid,signed,waiting";
                break;
            case 3:
                status = "finished";
                break;
            case 4:
                status = "returned,apply,refunded";
                break;
        }
        // page counts from zero, so the first request for any tab sends "1".
        return ApiManager.getService().orderList(GlobalParam.getUserToken(mActivity), status, (page + 1) + "");
    }

    @Override
    public void setOrNotifyAdapter() {
        if (adapter == null) {
            adapter = new OrderAdapter(mActivity, data, type);
            recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
            recycler_view.setAdapter(adapter);
        } else {
            // The adapter keeps the type it was built with, so it is updated before notifying;
            // otherwise it would keep the previous tab's value.
            adapter.updateOrderType(type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addData(BaseResult<OrderListBean> responseBean) {
        data.addAll(responseBean.data.orders);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    protected void onDataEmpty() {

        progress_layout.showEmpty();

    }

    @Subscribe
    public void onEvent(UpdateOrderListEvent o) {
        onRefresh();

    }

    /**
     * Lets code outside this fragment switch the progress layout to the order empty view.
     */
    public void showEmpty() {
        progress_layout.showEmpty();
    }
}
