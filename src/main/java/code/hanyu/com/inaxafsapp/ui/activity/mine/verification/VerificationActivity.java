/*
 * Shows the "my verification orders" screen by placing a MineVerificationFragment into this
 * activity's fl_container, so the activity itself only supplies the layout, the toolbar title and
 * that one fragment transaction.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.verification.MineVerificationFragment;

/**
 * 我的核销单
 */
public class VerificationActivity extends BaseActivity {
    /**
     * Starts the screen with a plain intent and no extras, so the hosted fragment gets no
     * arguments.
     */
    public static void launch(Context from) {
        Intent intent = new Intent(from, VerificationActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "我的核销单";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new MineVerificationFragment()).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
