/*
 * Lists study product introductions in a RecyclerView, one item_study_list row per
 * StudyMainGoodsList item with no cap on the count. onCreateViewHolder inflates the row, and
 * MyViewHolder binds its views. onBindViewHolder hides the row header, shows view2 and the arrow,
 * and fills in the title, formatted publish time and thumbnail. A tap on root_view opens the
 * item's product info page in WebActivity.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.StudyMainGoodsList;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;
import code.hanyu.com.inaxafsapp.http.ApiManager;

import java.util.List;

/**
 * 产品介绍列表
 */

public class StudyListAdapter extends RecyclerView.Adapter<StudyListAdapter.MyViewHolder > {

    private Context context;

    private List<StudyMainGoodsList> list;

    public StudyListAdapter(Context context, List<StudyMainGoodsList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_list,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Visibility is set on every bind so a recycled holder does not carry over another row's
        // header, view2 or arrow state. Unlike StudyGoodsAdapter, this adapter hides the header on
        // every row.
        holder.llHeader.setVisibility(View.GONE);//隐藏头
        holder.view2.setVisibility(View.GONE);
        holder.view2.setVisibility(View.VISIBLE);
        holder.arrow.setVisibility(View.VISIBLE);
        final StudyMainGoodsList bean = list.get(position);

        holder.tvTitle.setText(bean.getName());

        holder.tvTime.setText("发布时间:"+MyTimeUtils.getnormalStrTime(bean.getCtime()));

        GlobalParam.loadProductImg(context,bean.getThumb(),holder.ivGoodsImage);

        holder.root_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The URL is the API base URL plus the item id; for example, id 12 gives the base
                // followed by login/study_product_info?id=12. The context must be an Activity for
                // this cast to work.
                WebActivity.launch((Activity) context,WebActivity.TYPE_URL,ApiManager.getBaseUrl() + "login/study_product_info?id="+bean.getId(),"产品介绍详情");
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before data arrives.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_header)
        LinearLayout llHeader;
        @Bind(R.id.view2)
        View view2;
        @Bind(R.id.iv_goods_image)
        ImageView ivGoodsImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.arrow)
        ImageView arrow;
        @Bind(R.id.view1)
        View view1;
        @Bind(R.id.root_view)
        LinearLayout root_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
