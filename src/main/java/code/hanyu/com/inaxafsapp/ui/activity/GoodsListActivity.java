package code.hanyu.com.inaxafsapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.goods.GoodsListFragment;

/**
 * 商品列表: hosts GoodsListFragment in fl_container.
 */
public class GoodsListActivity extends BaseActivity {

    /**
     * type is the goods type to show, 0 for all; GoodsListFragment starts on type 0 and changes it
     * from its top menu.
     */
    public static void launch(Activity from, int type) {
        Intent intent = new Intent(from, GoodsListActivity.class);
        intent.putExtra("type", type);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public String getToolbarTitle() {
        return "商品列表";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new GoodsListFragment()).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
