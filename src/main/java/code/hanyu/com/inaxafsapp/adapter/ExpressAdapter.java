package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.ExpressListBean;

import java.util.List;

/**
 * Express companies of ExpressSelectActivity. A tap answers the picker's caller (ReturnApplyActivity)
 * with RESULT_OK and the extras "express" (company name) and "expressId", then closes the picker.
 * The list is shared by reference, so sorting it in the activity reorders the rows.
 */
public class ExpressAdapter extends RecyclerView.Adapter<ExpressAdapter.MyViewHolder> {
    private Activity context;
    private List<ExpressListBean.ListBean> list;

    public ExpressAdapter(Activity context, List<ExpressListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ExpressListBean.ListBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("express", bean.getName());
                intent.putExtra("expressId", bean.getId());
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
