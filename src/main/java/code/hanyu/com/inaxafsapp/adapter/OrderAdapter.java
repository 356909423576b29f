/*
 * Shows a user's orders as rows. Each row has an order number, the first item's picture, name,
 * spec, unit price and quantity, a total line, a status label and two action buttons.
 * onBindViewHolder fills the common fields and passes the row to setViewByOrderStatus, which sets
 * the labels, visibility and click actions from the order's status string. The buttons open
 * payment, return, tracking or detail screens. Cancelling an unpaid order first asks for
 * confirmation and then calls the server. On success it removes the order from the shared list,
 * tells the hosting OrderActivity when the list becomes empty, and posts UpdateMineEvent on
 * EventBus.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.bean.OrderListBean;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderDetailActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderPayActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.SalesReturnActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.MessagePopupUtils;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
    /**
     * Used for inflating rows, loading images and reading the user token. It must be an
     * OrderActivity for the cancel flow and an Activity for the other buttons, because those paths
     * cast it.
     */
    private Context context;
    /**
     * The constructor stores the caller's list itself, so removals made by the cancel flow change
     * the caller's list too.
     */
    private List<OrderListBean.OrdersBean> list;
    private int type;

    public OrderAdapter(Context context, List<OrderListBean.OrdersBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Only replaces the stored type. It triggers no rebind, so rows already on screen are not
     * redrawn by this call.
     */
    public void updateOrderType(int type) {
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Final so that the click listeners created below can capture this exact order object.
        final OrderListBean.OrdersBean info = list.get(position);

        // Status-dependent labels and buttons are set first, and the fields every status shares
        // are filled afterwards.
        setViewByOrderStatus(holder, info.status, info, position);

        holder.tv_order_num.setText("订单号：" + info.out_trade_no);
        // Only the first goods entry is shown in the row, so goods_detail needs at least one entry
        // here.
        OrderListBean.OrdersBean.GoodsDetailBean goodsDetailBean = info.goods_detail.get(0);
        GlobalParam.loadProductImg(context, goodsDetailBean.thumb, holder.iv_product);
        holder.tv_name.setText(goodsDetailBean.name);
        // The count is the number of goods entries, not the sum of their quantities. For example,
        // three entries with total_price "99.00" show 共3件，合计：￥99.00.
        holder.tv_total_price.setText("共" + info.goods_detail.size() + "件，合计：￥" + info.total_price);
        // For example, a number of 2 shows as x2.
        holder.tv_num.setText("x" + goodsDetailBean.number);
        holder.tv_spec.setText(goodsDetailBean.detail_name);
        holder.tv_money.setText("￥" + goodsDetailBean.single_price);

        //进入订单详情页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchOrderDetail(info);
            }
        });
    }

    /**
     * Each case sets the status label, both buttons' visibility and text, and their listeners.
     * Holders are recycled, so anything a case does not set keeps the value from the order last
     * bound to that holder.
     */
    private void setViewByOrderStatus(MyViewHolder viewHolder, String status, final OrderListBean.OrdersBean info, final int position) {
        // A switch on a String compares with equals. A null status throws NullPointerException
        // here.
        switch (status) {
            case "unpaid":
                viewHolder.tv_btn1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn1.setText("取消订单");
                viewHolder.tv_btn2.setText("去付款");
                viewHolder.tv_order_status.setText("待付款");
                //取消订单
                viewHolder.tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hosting screen must be an OrderActivity. Its window and parentView
                        // anchor the popup, and its showEmpty is used after a removal.
                        final OrderActivity activity = (OrderActivity) context;
                        // Only a confirm callback is passed, so the cancel request runs only after
                        // the user picks 我确定.
                        MessagePopupUtils.showMessage((Activity)context, activity.getWindow(), activity.parentView, "您确定要取消订单吗？", "请确认是否取消", "我确定", "再想想", new MessagePopupUtils.onCommitClickLietener() {
                            @Override
                            public void onCommit(PopupWindow popupWindow) {
                                // Sends the user token and the order's out_trade_no. The Response
                                // callback runs when the server answers.
                                new RxHttp<BaseResult<OrderDetailBean>>().send(ApiManager.getService().cancelOrder(GlobalParam.getUserToken(context), info.out_trade_no),
                                        new Response<BaseResult<OrderDetailBean>>(context, true) {
                                            @Override
                                            public void onNext(BaseResult<OrderDetailBean> result) {
                                                super.onNext(result);
                                                // Code 200 is treated as success. Any other code
                                                // shows the server's message in a toast.
                                                if (result.code == 200) {
                                                    // the bound position may be stale after earlier removals
                                                    int index = list.indexOf(info);
                                                    // An index of -1 means the order is no longer in the
                                                    // list. In that case nothing is removed or notified,
                                                    // but the event below is still posted.
                                                    if (index >= 0) {
                                                        list.remove(index);
                                                        // The empty check happens after the removal, so
                                                        // showEmpty is called only when this cancel removes
                                                        // the last order.
                                                        if(list.isEmpty()){
                                                            activity.showEmpty();
                                                        }
                                                        // Notifies after removing from the list, so the item
                                                        // count the RecyclerView reads already matches the
                                                        // animation.
                                                        notifyItemRemoved(index);
                                                    }
                                                    //通知我的界面更新
                                                    EventBus.getDefault().post(new UpdateMineEvent());
                                                } else {
                                                    // Uses the application context for the toast, so it
                                                    // does not depend on the activity that started the
                                                    // request.
                                                    ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, result.message);
                                                }
                                            }
                                        }
                                );
                            }
                        });
                    }
                });
                //付款
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the payment screen for this order's out_trade_no.
                        OrderPayActivity.launch((Activity) context, info.out_trade_no);
                    }
                });
                break;
            // For an order marked paid, both buttons open the detail screen for this order.
            case "paid":
                viewHolder.tv_btn1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn1.setText("退款");
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setText("查看详情");
                viewHolder.tv_order_status.setText("待发货");
                //退款
                viewHolder.tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchOrderDetail(info);
                    }
                });
                //查看详情
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchOrderDetail(info);
                    }
                });
                break;
            // waiting and signed share one layout. The first button opens tracking and the second
            // opens the detail screen.
            case "waiting":
            case "signed":
                viewHolder.tv_btn1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn1.setText("物流");
                viewHolder.tv_btn2.setText("确认收货");
                viewHolder.tv_order_status.setText("待收货");
                //物流
                viewHolder.tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a tracking page address by appending logistics_order_id to a
                        // fixed web address, and opens it in WebActivity with the title 物流详情.
                        WebActivity.launch((Activity) context, WebActivity.TYPE_URL, "https://m.kuaidi100.com/index_all.html?postid=" + info.logistics_order_id, "物流详情");
                    }
                });
                //查看详情
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchOrderDetail(info);
                    }
                });
                break;
            // For a finished order, the first button starts the return flow for out_trade_no and
            // the second opens the details.
            case "finished":
                viewHolder.tv_order_status.setText("已完成");
                viewHolder.tv_btn1.setVisibility(View.VISIBLE);
                viewHolder.tv_btn1.setText("退货");
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setText("查看详情");
                //退货
                viewHolder.tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The return screen gets only the order number and loads the rest of the
                        // order itself.
                        SalesReturnActivity.launch((Activity) context,info.out_trade_no);
                    }
                });
                //查看详情
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchOrderDetail(info);
                    }
                });
                break;
            // The first button is GONE here, so its text and any listener left from an earlier
            // bind cannot be seen or clicked. Only the detail button acts.
            case "returned":
                viewHolder.tv_order_status.setText("已退货");
                viewHolder.tv_btn1.setVisibility(View.GONE);
                viewHolder.tv_btn1.setText("去付款");
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setText("查看详情");
                //查看详情
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchOrderDetail(info);
                    }
                });
                break;
            // Same layout as returned, with a different status label.
            case "refunded":
                viewHolder.tv_order_status.setText("已退款");
                viewHolder.tv_btn1.setVisibility(View.GONE);
                viewHolder.tv_btn1.setText("去付款");
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setText("查看详情");
                //查看详情
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchOrderDetail(info);
                    }
                });
                break;
            // An order whose return is under review also offers only the detail button.
            case "apply":
                viewHolder.tv_order_status.setText("申请退货审核中");
                viewHolder.tv_btn1.setVisibility(View.GONE);
                viewHolder.tv_btn1.setText("退货");
                viewHolder.tv_btn2.setVisibility(View.VISIBLE);
                viewHolder.tv_btn2.setText("查看详情");
                //查看详情
                viewHolder.tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        launchOrderDetail(info);
                    }
                });
                break;
        }
    }

    /**
     * Passes both the status and the order number, so the detail screen receives the status as
     * shown in this list.
     */
    private void launchOrderDetail(OrderListBean.OrdersBean info) {
        OrderDetailActivity.launch(context, info.status, info.out_trade_no);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife fills these views in the constructor, so every field is set before
     * onBindViewHolder runs.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product)
        ImageView iv_product;

        @Bind(R.id.tv_btn1)
        TextView tv_btn1;

        @Bind(R.id.tv_btn2)
        TextView tv_btn2;

        @Bind(R.id.tv_order_status)
        TextView tv_order_status;

        @Bind(R.id.tv_order_num)
        TextView tv_order_num;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.tv_money)
        TextView tv_money;

        @Bind(R.id.tv_num)
        TextView tv_num;

        @Bind(R.id.tv_spec)
        TextView tv_spec;

        @Bind(R.id.tv_total_price)
        TextView tv_total_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
