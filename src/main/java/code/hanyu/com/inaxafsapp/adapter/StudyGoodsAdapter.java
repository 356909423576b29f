/*
 * Supplies ListView-style rows for a list of StudyMainGoodsList items, recycling each row through
 * a ViewHolder kept in the view's tag. getView inflates or reuses the row, shows the header only
 * on the first row, then fills in the image, title and formatted publish time from the item.
 * Tapping the more icon opens ProductClassificationActivity. Tapping the row opens the item's
 * product info page in WebActivity.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.StudyMainGoodsList;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.study.ProductClassificationActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.http.ApiManager;

import java.util.List;

public class StudyGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<StudyMainGoodsList> mList;

    public StudyGoodsAdapter(List<StudyMainGoodsList> list, Context context) {
        super(list, context);
        this.mContext=context;
        this.mList = list;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row gets a new holder stored as its tag. A recycled row reuses the holder from
        // its tag instead of looking its views up again.
        if(convertView == null){
            convertView=View.inflate(mContext, R.layout.item_study_list,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // The else branch is needed because rows are recycled: a row first shown at position 0
        // would otherwise keep its header when reused further down.
        if(position==0){
            viewHolder.llHeader.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llHeader.setVisibility(View.GONE);
        }
        final StudyMainGoodsList goodsBean = mList.get(position);
        GlobalParam.loadProductImg(context,goodsBean.getThumb(),viewHolder.ivGoodsImage);
        viewHolder.tvTitle.setText(goodsBean.getName());
        viewHolder.tvTime.setText("发布时间:"+ MyTimeUtils.getnormalStrTime(goodsBean.getCtime()));
        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {//产品分类listview
            @Override
            public void onClick(View view) {
                ProductClassificationActivity.launch((Activity) context);
            }
        });

        // This listener is set again on every call so a recycled row opens its current item. For
        // example, id 7 gives the base URL followed by login/study_product_info?id=7. The context
        // must be an Activity for the cast to work.
        viewHolder.ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.launch((Activity) context,WebActivity.TYPE_URL,ApiManager.getBaseUrl() + "login/study_product_info?id="+goodsBean.getId(),"产品介绍详情");
            }
        });
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.iv_goods_image)
        ImageView ivGoodsImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_more)
        ImageView ivMore;
        @Bind(R.id.ll_header)
        LinearLayout llHeader;
        @Bind(R.id.ll_root_view)
        LinearLayout ll_root_view;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
