/*
 * Binds a RecommendGoodsAdapter.MyViewHolder to its row views. bind looks up the product image,
 * name and price views by id in the source and stores them in the holder's fields, and unbind
 * clears those fields again.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class RecommendGoodsAdapter$MyViewHolder$$ViewBinder<T extends RecommendGoodsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is absent, so the row
        // layout must contain all three views.
        view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        target.ivProduct = null;
        target.tvName = null;
        target.tvPrice = null;
    }
}
