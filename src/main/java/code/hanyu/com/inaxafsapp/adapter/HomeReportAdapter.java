/*
 * Binds each TopBean broadcast to a row showing its message and its ctime as formatted by
 * MyTimeUtils.getnormalStrTime. The list is read by reference on every bind and count.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.TopBean;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import java.util.List;

/**
 * 实时播报: one broadcast line per row, with its date.
 */
public class HomeReportAdapter extends RecyclerView.Adapter<HomeReportAdapter.MyViewHolder> {
    private Context context;
    private List<TopBean> list;

    public HomeReportAdapter(Context context, List<TopBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_report, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // No click listener is set, so the rows are display only.
        TopBean bean = list.get(position);
        holder.tv_report_message.setText(bean.getMessage());
        // The raw ctime is passed through; how it becomes text is up to MyTimeUtils.
        holder.tv_report_time.setText(MyTimeUtils.getnormalStrTime(bean.getCtime()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_report_message;
        TextView tv_report_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_report_message = (TextView) itemView.findViewById(R.id.tv_report_message);
            tv_report_time = (TextView) itemView.findViewById(R.id.tv_report_time);
        }
    }
}
