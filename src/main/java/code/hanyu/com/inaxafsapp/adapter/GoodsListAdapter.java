/*
 * Binds each GoodsBean to a row inflated from item_goods_list, and sends a tap on the row to
 * GoodsDetailsActivity. Rows read the list at bind time, so the caller must notify the adapter
 * after it changes the list.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.GoodsBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;

import java.util.List;

/**
 * Goods grid of the goods list and the search results: picture, name, price and sales. A tap opens
 * the goods detail. The list is shared by reference with the caller.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MyViewHolder> {
    private Activity context;
    private List<GoodsBean> list;
    /**
     * The goods type the list was loaded for; only stored.
     */
    private int type;

    public GoodsListAdapter(Activity context, List<GoodsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Only the field changes: no row is rebound and no notify is sent.
     */
    public void updateType(int type) {
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's bean.
        final GoodsBean bean = list.get(position);
        GlobalParam.loadProductImg(context, bean.getThumb(), holder.iv_goods_image);
        holder.tv_name.setText(bean.getName());
        // The price text is shown as the server sent it, after the yuan sign: "12.50" shows as
        // "￥12.50".
        holder.tv_price.setText("￥" + bean.getPrice());
        // A missing sales value shows as "销量 0", and "15" shows as "销量 15".
        holder.tv_sales.setText("销量 " + (bean.getSales() == null ? "0" : bean.getSales()));
        // The listener is set again on every bind, so a recycled row opens the product it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailsActivity.launch(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_image;
        TextView tv_name;
        TextView tv_price;
        TextView tv_sales;

        /**
         * Each view is looked up once per holder and reused every time the holder is bound again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_goods_image = (ImageView) itemView.findViewById(R.id.iv_goods_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        }
    }
}
