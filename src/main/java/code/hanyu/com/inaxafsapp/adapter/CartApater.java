/*
 * Shows shopping-cart rows in a list and keeps the server cart and the on-screen totals in step.
 * getView fills a recycled row from the CartItemBean at its position and wires its buttons. The
 * add, reduce and delete buttons each send a request and, only on a 200 reply, change the shared
 * list, redraw it and rerun Calculation. Calculation walks the whole list and hands the checked
 * count, total price, id string and all-checked flag to the OnClickCartListener. The same listener
 * is how the owner learns that the last item was deleted.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.AddCartResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.CartItemBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import java.util.List;

public class CartApater extends BaseAdapter {
    private Context mContext;
    /**
     * Same list instance that was handed to the superclass; deletions below change it in place, so
     * the caller's list shrinks too.
     */
    private List<CartItemBean> mList;
    /**
     * Receives every totals update and the empty-cart signal; it is called from getView, so it
     * must not be null.
     */
    private OnClickCartListener listener;

    public CartApater(List<CartItemBean> mList, Context mContext, OnClickCartListener listener) {
        super(mList, mContext);
        this.mContext = mContext;
        this.mList = mList;
        this.listener = listener;
    }

    /**
     * Reuses the row and holder from convertView when present, so a row's views move between
     * positions. Every listener is set again on each bind so that it captures this position's
     * cartItemBean, not the item the row showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_cart, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartItemBean cartItemBean = mList.get(position);
        GlobalParam.loadProductImg(context, cartItemBean.thumb, holder.ivGoodsImage);
        // number is kept as a numeric string (the add and reduce handlers parse it), so this sets
        // text, not a resource id.
        holder.tvNum.setText(cartItemBean.number);
        holder.tvTitle.setText(cartItemBean.name);
        holder.tvTip1.setText("规格:" + cartItemBean.detail_name);
        holder.tvTip2.setText("重量:" + cartItemBean.weight);
        holder.tvPrice.setText("￥" + cartItemBean.price);
        holder.cbCart.setChecked(cartItemBean.isCheck);
        // Runs on every row bind, so the listener is called once per row drawn. The result is the
        // same each time because it sums the whole list, not this row.
        Calculation();

        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to add one more of this material_code. The local count goes up
                // by one only when the reply code is 200, e.g. "2" becomes "3"; otherwise the
                // server's message is shown and nothing changes.
                new RxHttp<BaseResult<AddCartResult>>()
                        .send(ApiManager.getService().addCart(GlobalParam.getUserToken(context), cartItemBean.material_code, "1"),
                                new Response<BaseResult<AddCartResult>>(context, true) {
                                    @Override
                                    public void onNext(BaseResult<AddCartResult> bean) {
                                        super.onNext(bean);
                                        if (bean.code == 200) {//添加成功
                                            cartItemBean.number = (Integer.parseInt(cartItemBean.number) + 1) + "";
                                            notifyDataSetChanged();
                                            //刷新数据
                                            Calculation();
                                        } else {
                                            ToastCommom.createToastConfig().ToastShow(context, bean.message);
                                        }
                                    }
                                });
            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of "1" is the floor: the request is never sent and a toast says the
                // minimum is reached, so this button cannot take number to "0".
                if (cartItemBean.number.equals("1")) {
                    ToastCommom.createToastConfig().ToastShow(mContext, "最小购买量了");
                } else {
                    new RxHttp<BaseResult>()
                            .send(ApiManager.getService().reduceCart(GlobalParam.getUserToken(context), cartItemBean.material_code),
                                    new Response<BaseResult>(context, true) {
                                        @Override
                                        public void onNext(BaseResult bean) {
                                            super.onNext(bean);
                                            if (bean.code == 200) {//减少成功
                                                cartItemBean.number = (Integer.parseInt(cartItemBean.number) - 1) + "";
                                                notifyDataSetChanged();
                                                //刷新数据
                                                Calculation();
                                            } else {
                                                ToastCommom.createToastConfig().ToastShow(context, bean.message);
                                            }
                                        }
                                    });
                }

            }
        });
        holder.ivCartDelect.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       new RxHttp<BaseResult>()
                                                               .send(ApiManager.getService().removeCart(GlobalParam.getUserToken(context), cartItemBean.material_code),
                                                                       new Response<BaseResult>(context, true) {
                                                                           @Override
                                                                           public void onNext(BaseResult bean) {
                                                                               super.onNext(bean);
                                                                               if (bean.code == 200) {
                                                                                   // The item itself, not the position it was bound
                                                                                   // at: an earlier removal may have shifted it.
                                                                                   mList.remove(cartItemBean);
                                                                                   ToastCommom.createToastConfig().ToastShow(context, "删除成功");
                                                                                   // Once the list is empty, the listener gets isEmpty
                                                                                   // true with zero totals, and Calculation is skipped;
                                                                                   // on an empty list it would report isAllCheck true,
                                                                                   // since 0 equals 0.
                                                                                   if (mList.size()==0){
                                                                                       listener.onClick(false, 0, 0,true, "");
                                                                                   }else {
                                                                                       notifyDataSetChanged();
                                                                                       Calculation();
                                                                                   }
                                                                               } else {
                                                                                   ToastCommom.createToastConfig().ToastShow(context, bean.message);
                                                                               }
                                                                           }
                                                                       });
                                               }
                                           });
        // Does nothing; checking is driven by the row click below, which reads the box's current
        // state.
        holder.cbCart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        holder.rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from what the box shows rather than from isCheck; setChecked above keeps
                // the two equal after each bind, and the redraw then sets the box to the new
                // value.
                cartItemBean.isCheck = !holder.cbCart.isChecked();
                notifyDataSetChanged();
                //刷新数据
                Calculation();
            }
        });
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the adapter's context to be an Activity; any other Context throws
                // ClassCastException here.
                GoodsDetailsActivity.launch((Activity) context, cartItemBean.goods_id);
            }
        });
        // Only the first row shows tv_tip; the else branch is needed so that a recycled former
        // first row does not keep it visible.
        if (position == 0) {
            holder.tv_tip.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tip.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Views of one cart row, filled by ButterKnife from item_cart in the constructor and kept in
     * the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.cb_cart)
        CheckBox cbCart;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_cart_delect)
        ImageView ivCartDelect;
        @Bind(R.id.iv_goods_image)
        ImageView ivGoodsImage;
        @Bind(R.id.tv_tip1)
        TextView tvTip1;
        @Bind(R.id.tv_tip2)
        TextView tvTip2;
        @Bind(R.id.iv_reduce)
        ImageView ivReduce;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.iv_add)
        ImageView ivAdd;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_tip)
        TextView tv_tip;
        @Bind(R.id.rl_select)
        RelativeLayout rl_select;
        @Bind(R.id.root_view)
        LinearLayout root_view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public interface OnClickCartListener {
        /**
         * isCheckAll, totalPrice, selectnumber and ids come from Calculation. isEmpty is true only
         * on the call made after the last item is deleted, which passes 0 for both totals and an
         * empty id string.
         */
        void onClick(boolean isCheckAll, double totalPrice, int selectnumber,boolean isEmpty, String ids);
    }

    /**
     * Recomputes the checked summary from scratch over all of mList. Example: checked items with
     * ids 7 and 9, number "2" at price "10.5" and number "1" at price "3", give price 2*10.5 + 1*3
     * = 24.0, selectnumber 2 and ids "7,9," with a trailing comma. If an unchecked item is also
     * present, isAllCheck stays false.
     */
    private void Calculation() {
        int selectnumber = 0;
        double price = 0;
        boolean isAllCheck = false;
        String ids = "";
        for (int i = 0; i < mList.size(); i++) {
            CartItemBean cartItemBean = mList.get(i);
            if (cartItemBean.isCheck) {//选中
                selectnumber += 1;
                ids += cartItemBean.id + ",";
                // number and price must parse as numbers; a non-numeric value throws
                // NumberFormatException out of getView or out of the click handler that called
                // this.
                price += Double.parseDouble(cartItemBean.number) * Double.parseDouble(cartItemBean.price);
            }
        }
        if (selectnumber == mList.size()) {
            isAllCheck = true;
        }
        listener.onClick(isAllCheck, price, selectnumber,false, ids);
    }
}
