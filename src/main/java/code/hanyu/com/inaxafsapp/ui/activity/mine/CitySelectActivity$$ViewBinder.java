/*
 * Binds the city picker's list, its alphabetic index bar and the hint text shown while the bar is
 * pressed. Each view is looked up by id and cast before being assigned, and unbind clears all
 * three fields again.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
        target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
        view = finder.findRequiredView(source, R.id.index_bar, "field 'mIndexBar'");
        target.mIndexBar = finder.castView(view, R.id.index_bar, "field 'mIndexBar'");
        view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
        target.mTvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls these three fields and removes nothing from the views themselves.
        target.recycler_view = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
    }
}
