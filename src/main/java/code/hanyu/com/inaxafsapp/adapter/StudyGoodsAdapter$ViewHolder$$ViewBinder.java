/*
 * Binds a StudyGoodsAdapter.ViewHolder to a study row. bind looks up six views by id, casts each
 * one to its field's type and stores it in the holder. unbind sets the same six fields back to
 * null, so the holder drops its view references.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class StudyGoodsAdapter$ViewHolder$$ViewBinder<T extends StudyGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required. A row layout lacking any of these ids makes findRequiredView
        // fail with a message naming the field, and castView fails the same way if the view's type
        // does not match.
        view = finder.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage'");
        target.ivGoodsImage = finder.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
        target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
        view = finder.findRequiredView(source, R.id.ll_root_view, "field 'll_root_view'");
        target.ll_root_view = finder.castView(view, R.id.ll_root_view, "field 'll_root_view'");
    }

    @Override
    public void unbind(T target) {
        target.ivGoodsImage = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.ivMore = null;
        target.llHeader = null;
        target.ll_root_view = null;
    }
}
