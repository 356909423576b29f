/*
 * Shows the product-introduction category screen. launch starts the activity. initView sets up the
 * toolbar with the fixed title and puts a new StudyClassFragment into fl_container of the shared
 * layout, replacing any fragment already there. loadData and initListener do nothing.
 */
package code.hanyu.com.inaxafsapp.ui.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.study.StudyClassFragment;

public class ProductClassificationActivity extends BaseActivity {
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ProductClassificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "产品介绍分类";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        StudyClassFragment studyClassFragment = new StudyClassFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,studyClassFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
