/*
 * Feeds a RecyclerView with at most three hot-goods cards from a list of HotGoodsBean. Each row is
 * inflated from item_home_goods, and its views are bound into MyViewHolder. onBindViewHolder fills
 * in the name, price and image for the bean at that position. It also makes a tap open that bean's
 * product detail page in WebActivity.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.HotGoodsBean;
import code.hanyu.com.inaxafsapp.global.Constant;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;

import java.util.List;

/**
 * 热门商品
 */

public class RecommendGoodsAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<HotGoodsBean> list;

    public RecommendGoodsAdapter(Context context, List<HotGoodsBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder viewHolder = (MyViewHolder) holder;

        // RecyclerView only binds positions below getItemCount, so position is at most 2 here and
        // stays within the list.
        final HotGoodsBean bean = list.get(position);

        viewHolder.tvName.setText(bean.name);

        viewHolder.tvPrice.setText("￥"+bean.price);

        //加载图片
        GlobalParam.loadProductImgNoUrl(context,bean.image_url,viewHolder.ivProduct);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context passed to the constructor must be an Activity, because it is cast
                // here to launch the detail page with a fixed title.
                WebActivity.launch((Activity) context,WebActivity.TYPE_URL,Constant.getECGoodsDetaiUrl(bean.product_id),"推荐商品");

            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: a null list gives 0, a list of 2 gives 2, and a list of 5 gives
        // 3, so only the first three beans are ever shown.
        return list == null ? 0 : list.size() < 3 ? list.size() : 3;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product)
        ImageView ivProduct;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
