/*
 * Hosts SelectBankFragment under the 选择银行 toolbar title, reusing the activity_verification layout
 * for its fl_container slot. Loading and listeners are left entirely to the fragment.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.SelectBankFragment;

/**
 * 选择银行
 */
public class SelectBankActivity extends BaseActivity {

    public static void launch(Activity from) {
        Intent intent = new Intent(from, SelectBankActivity.class);
        // Started for a result with request code 200, so the caller's onActivityResult sees
        // whatever result this screen sets under that code.
        from.startActivityForResult(intent,200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "选择银行";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                new SelectBankFragment()).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }
}
