/*
 * Binds each past month's earnings entry to a row: the month label, then the total, purchase,
 * recommend and install amounts as the server strings. Whether the install line shows is decided
 * on every bind from the global role, so a role change shows only once the rows are bound again.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.HistoryEarningBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;

import java.util.List;

/**
 * One row per past month: the total and its purchase, recommend and install parts. Stores and
 * service stations (roles "2" and "3") earn no install fees, so their install line is hidden, as
 * on the earnings chart.
 */
public class HistoryEarningsAdapter extends RecyclerView.Adapter<HistoryEarningsAdapter.MyViewHolder> {

    private Context context;
    private List<HistoryEarningBean.ListBean> list;

    public HistoryEarningsAdapter(Context context, List<HistoryEarningBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_earnings, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Values are set as given, with no formatting or summing; the total is not computed from
        // its parts here.
        HistoryEarningBean.ListBean info = list.get(position);
        holder.tv_month.setText(info.year + "年" + info.month + "月");
        // A null field shows as empty text, since TextView treats a null text as empty.
        holder.tv_total.setText(info.total);
        holder.tv_purchase.setText(info.purchase);
        holder.tv_recommend.setText(info.recommend);
        holder.tv_install.setText(info.install);
        // Both branches are needed because a recycled holder keeps its previous visibility;
        // comparing with "2".equals lets a null role fall to the else branch and show the install
        // line.
        if ("2".equals(GlobalParam.getRole()) || "3".equals(GlobalParam.getRole())) {
            holder.ll_install.setVisibility(View.GONE);
        } else {
            holder.ll_install.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month;
        TextView tv_total;
        TextView tv_purchase;
        TextView tv_recommend;
        TextView tv_install;
        LinearLayout ll_install;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_purchase = (TextView) itemView.findViewById(R.id.tv_purchase);
            tv_recommend = (TextView) itemView.findViewById(R.id.tv_recommend);
            tv_install = (TextView) itemView.findViewById(R.id.tv_install);
            ll_install = (LinearLayout) itemView.findViewById(R.id.ll_install);
        }
    }
}
