/*
 * Screen titled 推荐收益 that only hosts a SellEarningsFragment inside fl_container of the
 * activity_verification layout, started from any activity through launch. The fragment is placed
 * in initView after the toolbar is set up. loadData and initListener are empty, so whatever the
 * screen shows comes from the fragment.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine.earnings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.earnings.SellEarningsFragment;

public class RecommendEarningsActivity extends BaseActivity {
    public static void launch(Activity from) {
        Intent intent = new Intent(from, RecommendEarningsActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "推荐收益";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // replace leaves a single fragment in fl_container even if initView runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new SellEarningsFragment()).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }
}
