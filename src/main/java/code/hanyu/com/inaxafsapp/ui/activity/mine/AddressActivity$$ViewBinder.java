/*
 * Binds the address screen's views to the activity's fields and sends clicks on two rows to the
 * activity's onClick. bind looks up each required view by id in the source and casts it to the
 * field's type before assigning it. unbind clears those same four fields.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;
import code.hanyu.com.inaxafsapp.widget.ProgressWheel;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.tv_cur_city, "field 'tv_cur_city'");
        target.tv_cur_city = finder.castView(view, R.id.tv_cur_city, "field 'tv_cur_city'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        // The add-address row and the relocation row share one handler, and
        // AddressActivity.onClick switches on the view id to tell them apart.
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view = finder.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_relocation, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared here, and the click listeners stay attached to
        // their views.
        target.progressLayout = null;
        target.recycler_view = null;
        target.tv_cur_city = null;
        target.progress = null;
    }
}
