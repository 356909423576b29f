/*
 * Fills list rows for the goods being ordered through the project's BaseAdapter, which gets the
 * same list and supplies context; only getView is overridden here. Each row shows the picture,
 * name, spec, weight, unit price and quantity of one CartItemBean, and recycled rows reuse a
 * ViewHolder kept in the view's tag.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.CartItemBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;

import java.util.List;

/**
 * Goods lines of the order preview (EnsureOrderActivity): picture, name, spec, weight, unit price
 * and quantity. Read only.
 */
public class InStantBuyApater extends BaseAdapter {
    /**
     * A second reference to the list handed to super, read in getView.
     */
    private List<CartItemBean> list;

    public InStantBuyApater(List<CartItemBean> list, Context context) {
        super(list, context);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once, then the holder is stored as the
        // view's tag; a recycled row gets its holder back from the tag and skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_instant_buy, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CartItemBean bean = list.get(position);
        GlobalParam.loadProductImg(context, bean.thumb, holder.ivGoodsImage);
        holder.tvTitle.setText(bean.name);
        // Plain string joining: a null field shows as the text "null" after the label.
        holder.tvTip1.setText("规格:" + bean.detail_name);
        holder.tvTip2.setText("重量:" + bean.weight);
        holder.tvPrice.setText("￥" + bean.price);
        // Quantity gets an "x" prefix, so a number of 3 shows "x3"; the price above is per unit
        // and is not multiplied by the quantity.
        holder.tvNum.setText("x" + bean.number);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivGoodsImage;
        TextView tvTitle;
        TextView tvTip1;
        TextView tvTip2;
        TextView tvPrice;
        TextView tvNum;

        ViewHolder(View view) {
            ivGoodsImage = (ImageView) view.findViewById(R.id.iv_goods_image);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTip1 = (TextView) view.findViewById(R.id.tv_tip1);
            tvTip2 = (TextView) view.findViewById(R.id.tv_tip2);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
