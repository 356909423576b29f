/*
 * A shell screen for historical earnings. initView sets up the toolbar and places a new
 * HistoryEarningsFragment into fl_container of the shared activity_verification layout. The
 * fragment does all the loading, which is why initListener and loadData are empty.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine.earnings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.earnings.HistoryEarningsFragment;

/**
 * 历史收益
 */
public class HistoryEarningsActivity extends BaseActivity {

    public static void launch(Activity from) {
        Intent intent = new Intent(from, HistoryEarningsActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "历史收益";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // replace, not add, is used: if initView runs again after the activity is recreated, a
        // fragment restored into fl_container is swapped out rather than stacked under the new
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,new HistoryEarningsFragment()).commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }
}
