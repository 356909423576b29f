/*
 * Shows each favourite goods item with its thumbnail, name, price and struck-through market price,
 * and opens GoodsDetailsActivity with that item's id on a tap. Every bind and count reads the list
 * it was given, so the rows follow whatever that list holds when RecyclerView next asks.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.CollectBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.GoodsDetailsActivity;

import java.util.List;

/**
 * Favourite goods in a two-column grid; a tap opens the goods details. The list is kept by
 * reference, so the caller notifies this adapter after changing it.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyViewHolder> {

    /**
     * Must be an Activity, because the tap handler casts it for GoodsDetailsActivity.launch; it is
     * also used to inflate rows and load pictures.
     */
    private Context context;
    private List<CollectBean.ListBean> list;

    public CollectAdapter(Context context, List<CollectBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below can capture this row's bean; each bind replaces the
        // listener, so a recycled row opens its new item.
        final CollectBean.ListBean info = list.get(position);
        GlobalParam.loadProductImg(context, info.thumb, holder.iv_product);
        holder.tv_name.setText(info.name);
        // Prices are joined to "¥" as given, with no formatting: a price of "99.00" shows as
        // "¥99.00".
        holder.tv_price.setText("¥" + info.price);
        holder.tv_market_price.setText("¥" + info.market_price);
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing;
        // setting it on every bind keeps it on however the holder was recycled.
        holder.tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailsActivity.launch((Activity) context, info.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_product;
        TextView tv_name;
        TextView tv_price;
        TextView tv_market_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_product = (ImageView) itemView.findViewById(R.id.iv_product);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
        }
    }
}
