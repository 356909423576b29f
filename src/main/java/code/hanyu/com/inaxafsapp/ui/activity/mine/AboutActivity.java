/*
 * Shows a static screen from the activity_about layout under a fixed toolbar title. launch starts
 * it with no extras, and since the data and listener hooks are empty, initView only sets up the
 * toolbar.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

public class AboutActivity extends BaseActivity {
    public static void launch(Activity from) {
        Intent intent = new Intent(from, AboutActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getToolbarTitle() {
        return "关于我们";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
