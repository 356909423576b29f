package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.CityListBean;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CitySelectActivity;

import java.util.List;

/**
 * Regions of the level CitySelectActivity shows. A tap records the region for that level; at the
 * last level it ends the choice, otherwise it loads the regions under the tapped one (the server
 * keys them on the region name).
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolder> {

    private Context context;
    private List<CityListBean.ListBean> list;

    /**
     * context must be the CitySelectActivity the list belongs to.
     */
    public CityAdapter(Context context, List<CityListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CityListBean.ListBean info = list.get(position);
        holder.tv_city.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySelectActivity activity = (CitySelectActivity) context;
                activity.setClickItem(info.getName());
                if (activity.needFinish()) {
                    activity.finishSelect();
                } else {
                    activity.getCityList(info.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }
}
