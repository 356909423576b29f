/*
 * Lists bank entries with name and icon and, on a tap, hands the chosen bank back to the activity
 * that started the hosting one for a result. The result carries only the name and the icon path,
 * not an id, so the caller has only those strings to identify the bank.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BankBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;

import java.util.List;

/**
 * Bank catalogue. A tapped row is the hosting activity's result: extras "bankName" and "iconUrl"
 * (the bank's icon path), then the activity closes.
 */
public class SelectBankAdapter extends RecyclerView.Adapter<SelectBankAdapter.MyViewHolder> {

    /**
     * Must be the hosting Activity, because onClick casts it to set the result and finish.
     */
    private Context context;
    private List<BankBean.ListBean> list;

    public SelectBankAdapter(Context context, List<BankBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener can capture this row's bank; each bind replaces the
        // listener.
        final BankBean.ListBean info = list.get(position);
        holder.tv_bank_name.setText(info.bank_name);
        // The icon is loaded from the thumb path with the same loader used for product pictures.
        GlobalParam.loadProductImg(context, info.thumb, holder.iv_bank_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish, so the caller's onActivityResult receives
                // RESULT_OK with these extras.
                Intent intent = new Intent();
                intent.putExtra("bankName", info.bank_name);
                // The raw thumb path as stored, the same value given to the loader above.
                intent.putExtra("iconUrl", info.thumb);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bank_icon;
        TextView tv_bank_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bank_icon = (ImageView) itemView.findViewById(R.id.iv_bank_icon);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
