/*
 * Hosts a StudyH5ListFragment whose list depends on a type code passed by launch as the "type"
 * intent extra. getToolbarTitle reads that extra into the type field and maps "1", "2" and "3" to
 * three titles. initView then copies the field into the fragment's arguments under the same key,
 * so the fragment gets the code the activity was started with.
 */
package code.hanyu.com.inaxafsapp.ui.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.study.StudyH5ListFragment;

public class StudyH5ListActivity extends BaseActivity{
    private String type;
    public static void launch(Activity activity,String type){
        Intent intent = new Intent(activity,StudyH5ListActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        // type is assigned only here, so initView forwards a non-null value only if
        // getToolbarTitle has already run. A missing extra leaves type null, and switching on a
        // null String throws NullPointerException.
        type = getIntent().getStringExtra("type");
        String title = "";
        switch (type){
            case "1":
                title="平台分类";
                break;
            case "2":
                title="服务规范";
                break;
            case "3":
                title="违规条例";
                break;
        }


        // Any code other than the three cases yields an empty title.
        return title;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        StudyH5ListFragment studyH5ListFragment = new StudyH5ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        studyH5ListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,studyH5ListFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
