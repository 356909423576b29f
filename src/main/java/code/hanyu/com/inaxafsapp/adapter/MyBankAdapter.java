/*
 * Shows the user's bank cards in a swipeable list. Each row shows the bank name, a masked account
 * line and the bank's icon. The swipe adapter first asks onCreateContentView for the row layout
 * and then wraps the view it hands back in MyViewHolder. A tap on a row opens AddBankActivity for
 * that card. Callers read cards with getItem and delete them with removeAtPosition, and both work
 * on the list passed to the constructor.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.MyBankBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddBankActivity;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class MyBankAdapter extends SwipeMenuAdapter<MyBankAdapter.MyViewHolder> {

    private Context context;
    private List<MyBankBean.ListBean> list;

    public MyBankAdapter(Context context, List<MyBankBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the card at the given adapter position. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public MyBankBean.ListBean getItem(int position) {
        return list.get(position);
    }

    /**
     * Removes the card from the list before notifying, so getItemCount already reports one fewer
     * when the RecyclerView animates the change. Only this position is notified, and the rows
     * after it shift up by one.
     */
    public void removeAtPosition(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_my_bank,parent,false);
    }

    @Override
    public MyViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MyBankBean.ListBean info = list.get(position);
        holder.tv_bank_name.setText(info.bank);
        // The account field is placed between two fixed phrases. For example, account "1234" shows
        // as 尾号1234借记卡.
        holder.tv_account.setText("尾号"+info.account+"借记卡");
        GlobalParam.loadProductImg(context, info.thumb, holder.iv_bank_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity, or this cast throws ClassCastException. The
                // card's id and thumb go to the add-card screen for this entry.
                AddBankActivity.launch((Activity) context,info.id,info.thumb);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_bank_name)
        TextView tv_bank_name;

        @Bind(R.id.tv_account)
        TextView tv_account;

        @Bind(R.id.iv_bank_icon)
        ImageView iv_bank_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
