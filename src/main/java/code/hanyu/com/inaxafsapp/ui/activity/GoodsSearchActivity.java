/*
 * Hosts the product search screen. initView places a new GoodsSearchFragment into the fl_container
 * view and commits the transaction, which leaves the screen's work to that fragment. loadData and
 * initListener are left empty.
 */
package code.hanyu.com.inaxafsapp.ui.activity;

import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.goods.GoodsSearchFragment;

/**
 * 搜索信息
 */
public class GoodsSearchActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        GoodsSearchFragment goodsSearchFragment = new GoodsSearchFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, goodsSearchFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
