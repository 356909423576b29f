/*
 * Lets the user pick between one and three skills in SkillFragment and returns them to the caller
 * as one joined string. The fragment is created in initView and kept in mSkillFragment so the
 * commit menu item can read its checked skills later. Validation messages are toasted, and the
 * activity only finishes once the choice is valid.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.SkillListBean;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.mine.SkillFragment;

import java.util.List;

/**
 * 主要技能
 */
public class SkillActivity extends BaseActivity {
    private SkillFragment mSkillFragment;

    public static void launch(Activity from, int requestCode) {
        Intent intent = new Intent(from, SkillActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "主要技能";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                mSkillFragment = new SkillFragment()).commit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_commit) {
            List<SkillListBean.ListBean> skillList = mSkillFragment.getCheckedSkill();
            // null means the fragment had no skills to offer, which is kept apart from an empty
            // selection.
            if (skillList == null) {
                toastShow("暂无可选技能");
            } else {
                if (skillList.isEmpty()) {
                    toastShow("至少选择一项技能");
                } else {
                    if (skillList.size() > 3) {
                        toastShow("最多选择三项技能");
                    } else {
                        // Names are joined with 、 between them and none after the last, so A and B
                        // give A、B.
                        String skillStr = "";
                        for (int i = 0; i < skillList.size(); i++) {
                            if (i == skillList.size() - 1) {
                                skillStr = skillStr + skillList.get(i).name;
                            } else {
                                skillStr = skillStr + skillList.get(i).name + "、";
                            }
                        }
                        Intent intent = new Intent();
                        // Returned to the caller's onActivityResult under the key skill, with
                        // RESULT_OK and the request code passed to launch.
                        intent.putExtra("skill", skillStr);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
