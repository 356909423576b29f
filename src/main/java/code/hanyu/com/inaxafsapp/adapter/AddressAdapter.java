/*
 * Shows saved addresses in a swipe-menu RecyclerView, where flag picks what a row tap does: return
 * the address to the calling screen, or open it for editing. The swipe library asks
 * onCreateContentView for the row layout and passes it to onCompatCreateViewHolder, whose holder
 * binds its fields with ButterKnife. onBindViewHolder then fills them from the shared list.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.AddressBean;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddAddressActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddressActivity;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class AddressAdapter extends SwipeMenuAdapter<AddressAdapter.MyViewHolder> {
    /**
     * Must be an Activity, because the row click casts it to finish or launch screens.
     */
    private Context context;
    private List<AddressBean.ListBean> list;
    private int flag;

    public AddressAdapter(Context context, List<AddressBean.ListBean> list, int flag) {
        this.context = context;
        // Kept by reference, so removeAtPosition also removes the entry from the caller's own
        // list.
        this.list = list;
        this.flag = flag;
    }
    public AddressBean.ListBean getItem(int position) {
        return list.get(position);
    }
    /**
     * Only the removed row is notified, so rows after it keep stale positions. Clicks tolerate
     * this because each listener holds its ListBean, not a position.
     */
    public void removeAtPosition(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {

        return LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
    }

    @Override
    public MyViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MyViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AddressBean.ListBean info = list.get(position);
        holder.tv_name.setText(info.name);
        holder.tv_phone.setText(info.phone);
        // Parts join with no separator: province "A", city "B", region "C" and address "D" show as
        // "ABCD".
        holder.tv_address.setText(info.province + info.city + info.region + info.address);
        // A main value of "1" marks the default address, which is shown with its label and the
        // checked icon.
        if (info.main.equals("1")) {
            holder.tv_isnormal.setVisibility(View.VISIBLE);
            holder.iv_check.setImageResource(R.drawable.app_checked);
        } else {
            holder.tv_isnormal.setVisibility(View.GONE);
            holder.iv_check.setImageResource(R.drawable.app_uncheck);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode the address returns under the "data" extra with RESULT_OK and
                // this screen closes; otherwise AddAddressActivity opens with it for editing.
                if (flag == AddressActivity.SELECT_ADDRESS) {
                    Intent intent = new Intent();
                    intent.putExtra("data", info);
                    ((Activity)context).setResult(Activity.RESULT_OK, intent);
                    ((Activity)context).finish();

                } else {
                    AddAddressActivity.launch((Activity) context,info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_phone)
        TextView tv_phone;
        @Bind(R.id.tv_address)
        TextView tv_address;
        @Bind(R.id.tv_isnormal)
        TextView tv_isnormal;
        @Bind(R.id.iv_check)
        ImageView iv_check;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MyViewHolder.this, itemView);
        }
    }
}
