/*
 * Full-screen image viewer that pages through the image paths passed by launch and, unless it is
 * opened with the "look" flag, lets the user delete the image on screen. loadData drops null or
 * empty paths, and the title shows the 1-based position over the count. Each delete posts an
 * UpdateImage event with the current index before the list changes, then rebuilds the adapter from
 * the shorter list.
 */
package code.hanyu.com.inaxafsapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.BigImageAdapter;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.UpdateImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BigImageActivity extends BaseActivity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private BigImageAdapter adapter;
    /**
     * Filtered paths; both the pager adapter and the title count read this list.
     */
    List<String> list = new ArrayList<>();

    /**
     * Starts the viewer with request code 101; position is 1-based, since loadData shows it as is
     * in the title and subtracts one for the pager.
     */
    public static void launch(Activity from ,String []path,int position){
        Intent intent = new Intent(from,BigImageActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("position",position);
        from.startActivityForResult(intent,101);
    }
    /**
     * Same as above but with a flag; "look" opens the viewer without the delete action.
     */
    public static void launch(Activity from ,String []path,int position,String flag){
        Intent intent = new Intent(from,BigImageActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("position",position);
        intent.putExtra("flag",flag);
        from.startActivityForResult(intent,101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setImageBack(R.mipmap.back);
        if(!"look".equals(getIntent().getStringExtra("flag")))
        setRightText("删除");
    }

    @Override
    public void loadData() {
              String []paths=  getIntent().getStringArrayExtra("path");
        int position=  getIntent().getIntExtra("position",0);
        // Example: paths {a, "", b} leave two entries, so the title reads position/2.
        for (String s:paths){
            if(s!=null&&!"".equals(s))
             list.add(s);
        }
        adapter = new BigImageAdapter(list,this);
        viewPager.setAdapter(adapter);
        setTitle(position+"/"+list.size());
        viewPager.setCurrentItem(position-1);
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager index is 0-based, so page 0 shows as 1/n.
                setTitle((position+1)+"/"+list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once every image has been removed there is nothing left to delete.
                if(list.isEmpty())
                    return;

                // Posted before removal, so subscribers receive the index the image had in the
                // list they were given.
                EventBus.getDefault().post(new UpdateImage(viewPager.getCurrentItem()));

                list.remove(viewPager.getCurrentItem());
                // A new adapter is set so the pager builds its pages from the shorter list.
                viewPager.setAdapter(new BigImageAdapter(list,BigImageActivity.this));

                // With no images left the title reads 0/0.
                if(list.size()==0){
                    setTitle("0"+"/"+list.size());
                }else
                setTitle((viewPager.getCurrentItem()+1)+"/"+list.size());

            }
        });
    }
}
