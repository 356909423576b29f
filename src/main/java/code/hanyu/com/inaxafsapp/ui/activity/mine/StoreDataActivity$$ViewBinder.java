/*
 * Connects the nine view fields of a StoreDataActivity to the views of its layout, and later
 * disconnects them. bind looks up each view by resource id through the ButterKnife Finder, then
 * casts it to the type of the field it is stored in. The quoted text is used only in the error
 * that the Finder raises when a required view is missing. unbind nulls exactly the fields that
 * bind sets, so a field added to one method belongs in the other too.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.CircleImageView;

/**
 * T is bounded by StoreDataActivity, so the same binder also serves subclasses. The target fields
 * are package-private, which is why this class sits in the same package.
 */
public class StoreDataActivity$$ViewBinder<T extends StoreDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civ_avatar'");
        // castView returns the view typed for the receiving field, so civ_avatar gets a
        // CircleImageView without an explicit cast here.
        target.civ_avatar = finder.castView(view, R.id.civ_avatar, "field 'civ_avatar'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
        target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name'");
        target.tv_store_name = finder.castView(view, R.id.tv_store_name, "field 'tv_store_name'");
        view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tv_store_address'");
        target.tv_store_address = finder.castView(view, R.id.tv_store_address, "field 'tv_store_address'");
        view = finder.findRequiredView(source, R.id.tv_store_phone, "field 'tv_store_phone'");
        target.tv_store_phone = finder.castView(view, R.id.tv_store_phone, "field 'tv_store_phone'");
        view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tv_contact_name'");
        target.tv_contact_name = finder.castView(view, R.id.tv_contact_name, "field 'tv_contact_name'");
        view = finder.findRequiredView(source, R.id.tv_licence_num, "field 'tv_licence_num'");
        target.tv_licence_num = finder.castView(view, R.id.tv_licence_num, "field 'tv_licence_num'");
        view = finder.findRequiredView(source, R.id.tv_store_type, "field 'tv_store_type'");
        target.tv_store_type = finder.castView(view, R.id.tv_store_type, "field 'tv_store_type'");
        view = finder.findRequiredView(source, R.id.tv_store_area, "field 'tv_store_area'");
        target.tv_store_area = finder.castView(view, R.id.tv_store_area, "field 'tv_store_area'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be garbage collected while the target object
        // itself is still reachable.
        target.civ_avatar = null;
        target.tv_account = null;
        target.tv_store_name = null;
        target.tv_store_address = null;
        target.tv_store_phone = null;
        target.tv_contact_name = null;
        target.tv_licence_num = null;
        target.tv_store_type = null;
        target.tv_store_area = null;
    }
}
