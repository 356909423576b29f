/*
 * Hosts the favorites list. It sets up the toolbar titled "收藏夹" and places a new CollectFragment
 * into the fl_container of the layout. The activity loads no data itself, so all fetching and
 * display are left to the fragment.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.CollectFragment;

/**
 * CollectActivity
 * 收藏
 */
public class CollectActivity extends BaseActivity {

    //收藏入口
    public static void launch(Activity from) {
        Intent intent = new Intent(from, CollectActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with the verification screen, and it must contain fl_container
        // because the fragment is placed there.
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "收藏夹";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // replace swaps out any fragment already in fl_container. The commit runs asynchronously,
        // so the fragment is attached after initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,new CollectFragment()).commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
    }
}
