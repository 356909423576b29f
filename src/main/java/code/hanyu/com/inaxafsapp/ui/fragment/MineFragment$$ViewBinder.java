/*
 * Connects a MineFragment to the views of its layout. Each required view is looked up by id; ten
 * are stored into the fragment's fields, and seventeen get a click listener that forwards to the
 * fragment's single onClick(View). bind must run after the layout exists and before the fields are
 * used, and unbind clears the stored fields when the views go away. The fragment's fields are
 * written directly from here, so they must stay non-private and in this package.
 */
package code.hanyu.com.inaxafsapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each assignment replaces the previous view. A
        // listener must therefore be set right after its own lookup and before the next one.
        View view;
        view = finder.findRequiredView(source, R.id.ll_verification, "field 'll_verification' and method 'onClick'");
        // castView casts to the field's declared type, LinearLayout here. If the layout puts
        // another widget type at this id, binding fails at once with the description text.
        target.ll_verification=finder.castView(view,R.id.ll_verification,"field 'll_verification'");
        // DebouncingOnClickListener drops further clicks from any bound view until the current one
        // has been posted back to the main thread, so a fast double tap opens only one screen. The
        // anonymous class captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        // The four badge views are stored but get no listener; the fragment sets their text and
        // visibility from fetched data.
        view = finder.findRequiredView(source, R.id.tv_wait_send_circle, "field 'tv_wait_send_circle'");
            target.tv_wait_send_circle=finder.castView(view,R.id.tv_wait_send_circle,"field 'tv_wait_send_circle'");
        view = finder.findRequiredView(source, R.id.tv_wait_pay_circle, "field 'tv_wait_pay_circle'");
            target.tv_wait_pay_circle=finder.castView(view,R.id.tv_wait_pay_circle,"field 'tv_wait_pay_circle'");
        view = finder.findRequiredView(source, R.id.tv_wait_get_circle, "field 'tv_wait_get_circle'");
            target.tv_wait_get_circle=finder.castView(view,R.id.tv_wait_get_circle,"field 'tv_wait_get_circle'");
        view = finder.findRequiredView(source, R.id.tv_finish_circle, "field 'tv_finish_circle'");
            target.tv_finish_circle=finder.castView(view,R.id.tv_finish_circle,"field 'tv_finish_circle'");
        // The avatar is stored so an image can be loaded into it, and it is also clickable. Its
        // click and the one on iv_arrow reach the same branch of onClick.
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civ_avatar' and method 'onClick'");
            target.civ_avatar=finder.castView(view,R.id.civ_avatar,"field 'civ_avatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
            target.tv_nickname=finder.castView(view,R.id.tv_nickname,"field 'tv_nickname'");
        view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
        target.tv_job=finder.castView(view,R.id.tv_job,"field 'tv_job'");
        view = finder.findRequiredView(source, R.id.iv_auth, "field 'iv_auth' and method 'onClick'");
            target.iv_auth=finder.castView(view,R.id.iv_auth,"field 'iv_auth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
            target.refresh_layout=finder.castView(view,R.id.refresh_layout,"field 'refresh_layout'");
        // From here on, views only receive listeners and are never stored, so the fragment cannot
        // reach them through fields and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_my_earnings, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);

            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_coupon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order, "method 'onClick'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){

                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_daigou, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){

                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_wait_pay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){

                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wait_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wait_get, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_integral, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });

        // This is the last listener. The ids wired in bind match the seventeen ids in the
        // fragment's @OnClick list, and an id added there needs a matching block here or its taps
        // are never delivered.
        view = finder.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view){
                target.onClick(view);
            }
        });


    }

    /**
     * Clears only the ten stored fields, so the fragment stops holding the old views. The
     * listeners stay on those views and keep referencing the fragment until the views themselves
     * are released.
     */
    @Override
    public void unbind(T target) {
        target.ll_verification = null;
        target.tv_wait_send_circle = null;
        target.tv_wait_pay_circle = null;
        target.tv_wait_get_circle = null;
        target.tv_finish_circle = null;
        target.civ_avatar = null;
        target.tv_nickname = null;
        target.tv_job = null;
        target.iv_auth = null;
        target.refresh_layout = null;
    }
}
