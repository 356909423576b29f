/*
 * Lists StudH5Bean articles in a RecyclerView, each row showing the title and the ctime formatted
 * by MyTimeUtils. A tap builds the article address from the server base, the path chosen by the
 * hosting activity's "type" extra and "?id=" plus the article id, and opens it in WebActivity as a
 * URL page titled with the article title. The type is read from the activity's intent at tap time,
 * not stored in the adapter.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.StudH5Bean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import java.util.List;

/**
 * Articles of one study type (平台介绍 "1", 服务规范 "2", 违规条例 "3"). A row opens the article
 * page of its type with its id. The context must be the StudyH5ListActivity, whose "type" extra
 * names the type.
 */
public class StudyH5Adapter extends RecyclerView.Adapter<StudyH5Adapter.MyViewHolder> {
    private Context context;
    private List<StudH5Bean> list;

    public StudyH5Adapter(Context context, List<StudH5Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_study_h5, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final StudH5Bean bean = list.get(position);
        holder.tv_h5_title.setText(bean.getTitle());
        holder.tv_h5_time.setText(MyTimeUtils.getnormalStrTime(bean.getCtime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) context;
                // Example: type "2" and id "15" give getBaseUrl() + "login/format_service?id=15";
                // the context is cast to Activity, so any other context fails here.
                String url = getTypeUrl(activity.getIntent().getStringExtra("type")) + "?id=" + bean.getId();
                WebActivity.launch(activity, WebActivity.TYPE_URL, url, bean.getTitle());
            }
        });
    }

    /**
     * "2" and "3" have their own paths; "1", null and any other value fall through to
     * trade_assess. getBaseUrl always ends in "/", so the paths join without a doubled or missing
     * slash.
     */
    private String getTypeUrl(String type) {
        if ("2".equals(type)) {
            return ApiManager.getBaseUrl() + "login/format_service";
        } else if ("3".equals(type)) {
            return ApiManager.getBaseUrl() + "login/break_rules";
        }
        return ApiManager.getBaseUrl() + "login/trade_assess";
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_h5_title;
        TextView tv_h5_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_h5_title = (TextView) itemView.findViewById(R.id.tv_h5_title);
            tv_h5_time = (TextView) itemView.findViewById(R.id.tv_h5_time);
        }
    }
}
