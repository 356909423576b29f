package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import code.hanyu.com.inaxafsapp.global.GlobalParam;

import java.util.List;

/**
 * Pages of BigImageActivity, one full-screen picture per path. Paths are server picture paths, or
 * local files of a picture taken for a verification (those contain "avatar.png"), as
 * GlobalParam.loadVeriImage tells them apart.
 */
public class BigImageAdapter extends PagerAdapter {
    private List<String> list;
    private Context context;

    public BigImageAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlobalParam.loadVeriImage(list.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
