/*
 * Binds each CategoryBean to a row with its type name and its ctime shown as a yyyy-MM-dd date;
 * InstallEarningsAdapter reuses it unchanged.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.CategoryBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Rows of the sell (and install) earnings detail list: each entry's name and time.
 */
public class SellEarningsAdapter extends RecyclerView.Adapter<SellEarningsAdapter.MyViewHolder> {

    private Context context;
    private List<CategoryBean> list;

    public SellEarningsAdapter(Context context, List<CategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earnings_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryBean info = list.get(position);
        holder.tv_name.setText(info.type_name);
        // Any failure to parse or format, such as a null, empty or non-numeric ctime, shows "未知"
        // rather than failing the bind; multiplying by 1000 gives the milliseconds that format
        // expects, so "1" becomes 1000, and the date uses the device's default time zone.
        try {
            // ctime is in seconds, as everywhere on this server.
            holder.tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(Long.parseLong(info.ctime) * 1000));
        } catch (Exception e) {
            holder.tv_time.setText("未知");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
