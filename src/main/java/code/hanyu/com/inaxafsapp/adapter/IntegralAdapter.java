/*
 * Lists point records as rows that show a message, a score and the day each record was created.
 * onBindViewHolder reads the ListBean at the row's position and turns its ctime into a date
 * string. ButterKnife fills MyViewHolder's fields in its constructor, so each view is ready before
 * the first bind.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.ScoreBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.MyViewHolder>{

    private List<ScoreBean.ListBean> list;
    private Context context;

    public IntegralAdapter(Context context,List<ScoreBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // without adding it; RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ScoreBean.ListBean info = list.get(position);
        holder.tv_action.setText(info.message);
        holder.tv_score.setText(info.score);
        try {
            // ctime holds seconds as text, and multiplying by 1000 gives the milliseconds
            // SimpleDateFormat expects. For example, "60" becomes 60000.
            long createTime = Long.parseLong(info.ctime) * 1000;
            // A new formatter is built for each row. It uses the device's default time zone and
            // locale to produce a yyyy-MM-dd day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String createTimeStr = sdf.format(createTime);
            holder.tv_date.setText(createTimeStr);
        } catch (Exception e) {
            // Any failure shows 未知 instead of a date. This includes a null or non-numeric ctime,
            // where Long.parseLong throws NumberFormatException.
            holder.tv_date.setText("未知");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_action)
        TextView tv_action;
        @Bind(R.id.tv_score)
        TextView tv_score;
        @Bind(R.id.tv_date)
        TextView tv_date;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
