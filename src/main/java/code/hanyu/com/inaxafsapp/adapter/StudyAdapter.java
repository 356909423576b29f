/*
 * Binds each StudyBean of the list to an item_study row: the name, "发布时间:" followed by the ctime
 * formatted by MyTimeUtils, and the thumb loaded into the image through GlobalParam. Rows are
 * recycled: a ViewHolder is kept in the row's tag, so findViewById runs once per inflated row, not
 * on every scroll.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.StudyBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import java.util.List;

/**
 * Rows of the pre-exam study list. The list view handles the taps.
 */
public class StudyAdapter extends BaseAdapter {
    /**
     * The same list is handed to super as mList and kept typed here, so getView needs no cast;
     * getCount comes from BaseAdapter, so position always lies within this list.
     */
    private List<StudyBean> list;

    public StudyAdapter(List<StudyBean> list, Context context) {
        super(list, context);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent only when there is nothing to recycle; a
            // recycled row reuses the holder stored in its tag.
            convertView = View.inflate(context, R.layout.item_study, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StudyBean bean = list.get(position);
        holder.tv_study_name.setText(bean.getName());
        holder.tv_study_time.setText("发布时间:" + MyTimeUtils.getnormalStrTime(bean.getCtime()));
        GlobalParam.loadProductImg(context, bean.getThumb(), holder.iv_study_image);
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_study_image;
        TextView tv_study_name;
        TextView tv_study_time;

        ViewHolder(View view) {
            iv_study_image = (ImageView) view.findViewById(R.id.iv_study_image);
            tv_study_name = (TextView) view.findViewById(R.id.tv_study_name);
            tv_study_time = (TextView) view.findViewById(R.id.tv_study_time);
        }
    }
}
