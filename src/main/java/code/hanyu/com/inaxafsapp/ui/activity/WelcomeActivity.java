package code.hanyu.com.inaxafsapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.login.LoginActivity;

/**
 * 引导页: the guide pages of a first open. Skipping or finishing them marks the first open done,
 * so the splash goes on to login from then on.
 */
public class WelcomeActivity extends BaseActivity {
    private static final int[] PAGES = {R.mipmap.ls_guide_1, R.mipmap.ls_guide_2, R.mipmap.ls_guide_3};

    private ViewPager vp_guide;
    private TextView tv_start;
    private TextView tv_indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setNoTitle();
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        vp_guide.setAdapter(new GuideAdapter());
        showPage(0);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
    }

    /**
     * The enter button shows only on the last page.
     */
    private void showPage(int position) {
        tv_indicator.setText((position + 1) + "/" + PAGES.length);
        tv_start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    private void enter() {
        GlobalParam.setFirstOpen(this, false);
        intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(WelcomeActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(PAGES[position]);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
