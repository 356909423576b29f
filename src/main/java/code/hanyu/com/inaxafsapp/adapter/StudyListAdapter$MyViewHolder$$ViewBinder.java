/*
 * Binds a StudyListAdapter.MyViewHolder to its row. bind finds eight views by id and assigns them
 * to the holder's fields, casting all but the two plain View fields. unbind nulls the same eight
 * fields. Each lookup is required, so a row layout missing any of these ids fails at bind time
 * with an error that names the field.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class StudyListAdapter$MyViewHolder$$ViewBinder<T extends StudyListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
        target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        // view2 and view1 are plain View fields, so they take the found view without castView.
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage'");
        target.ivGoodsImage = finder.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
        target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        // root_view is cast to the holder's LinearLayout type. castView fails with the field name
        // if the layout holds a different view type under that id.
        view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
        target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field, including the two plain views, leaves the holder with no
        // references into the released row.
        target.llHeader = null;
        target.view2 = null;
        target.ivGoodsImage = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.arrow = null;
        target.view1 = null;
        target.root_view = null;
    }
}
