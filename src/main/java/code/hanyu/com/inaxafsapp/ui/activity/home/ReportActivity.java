/*
 * Opens a screen that places a HomeReportFragment into the fl_container frame of the
 * activity_verification layout, under a fixed toolbar title. launch starts it from any Activity
 * with no extras, and the data and listener hooks do nothing.
 */
package code.hanyu.com.inaxafsapp.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.home.HomeReportFragment;

public class ReportActivity extends BaseActivity {

    public static void launch(Activity from) {
        Intent intent = new Intent(from, ReportActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "实时播报";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        HomeReportFragment mReportFragment = new HomeReportFragment();
        // replace removes any fragment already in fl_container before adding this one, so after
        // the commit the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mReportFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

}
