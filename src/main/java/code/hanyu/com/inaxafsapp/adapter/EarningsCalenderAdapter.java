/*
 * Binds one month label per earnings entry and passes taps to an optional listener as an adapter
 * position, which the caller maps back to its own list.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.EarningInfoBean;

import java.util.List;

/**
 * Months of the earnings popup, one row per month of the list; a tap reports the row position.
 * A null list (nothing loaded yet) shows no rows.
 */
public class EarningsCalenderAdapter extends RecyclerView.Adapter<EarningsCalenderAdapter.MyViewHolder> {

    private Context context;
    private List<EarningInfoBean.ListBean> list;
    /**
     * May be null; taps then do nothing.
     */
    private onItemClickListener listener;

    public EarningsCalenderAdapter(Context context, List<EarningInfoBean.ListBean> list, onItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earnings_calender, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The label is the bean's year, "年", its month, then "月", with the values used as they
        // come and no padding.
        EarningInfoBean.ListBean info = list.get(position);
        holder.tv_month.setText(info.year + "年" + info.month + "月");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time with getAdapterPosition rather than taken
                    // from the bind, so it stays right if rows moved after binding; it can be
                    // RecyclerView.NO_POSITION (-1) when the row has no current position.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Called from the row's click handler on the main thread.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
        }
    }
}
