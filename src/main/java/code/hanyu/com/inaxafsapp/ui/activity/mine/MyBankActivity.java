package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.MyBankFragment;

/**
 * 我的银行卡: hosts MyBankFragment (list, edit on tap, delete by swipe) above a button that adds a
 * card. The list reloads itself on UpdateBankListEvent after an add or change.
 */
public class MyBankActivity extends BaseActivity {

    public static void launch(Activity from) {
        Intent intent = new Intent(from, MyBankActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank;
    }

    @Override
    public String getToolbarTitle() {
        return "我的银行卡";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                new MyBankFragment()).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_add_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBankActivity.launch(mActivity);
            }
        });
    }
}
