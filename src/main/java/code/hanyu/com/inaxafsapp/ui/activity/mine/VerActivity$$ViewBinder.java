/*
 * Binds the three display fields of a VerActivity and routes clicks on the tv_login view to its
 * onClick method. That view is never stored in a field, so unbind clears only the three fields and
 * leaves the listener attached.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class VerActivity$$ViewBinder<T extends VerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_share_bg, "field 'iv_share_bg'");
        target.iv_share_bg = finder.castView(view, R.id.iv_share_bg, "field 'iv_share_bg'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
        target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
        target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives straight after
        // another, which keeps a double tap from opening the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_share_bg = null;
        target.iv_title = null;
        target.tv_message = null;
    }
}
