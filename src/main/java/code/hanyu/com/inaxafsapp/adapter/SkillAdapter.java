/*
 * Shows each skill with a checkbox and keeps the choice in the bean itself rather than in the
 * view. The bean's state is copied onto the checkbox on every bind, so a recycled row shows its
 * own skill's state, and the caller reads the choices from the same list it passed in.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.SkillListBean;

import java.util.List;

/**
 * Skills to choose from; a tap on a row toggles its isCheck, which SkillFragment reads back.
 */
public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.MyViewHolder> {

    private Context context;
    private List<SkillListBean.ListBean> list;

    public SkillAdapter(Context context, List<SkillListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skill, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SkillListBean.ListBean info = list.get(position);
        holder.tv_skill.setText(info.name);
        // Needed on every bind, because a recycled holder still carries the previous skill's
        // checked state.
        holder.cb_skill.setChecked(info.isCheck);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean changes first and the box is copied from it, so the two agree after
                // each tap; the listener holds this bind's holder and bean, and a rebind replaces
                // it.
                info.isCheck = !info.isCheck;
                holder.cb_skill.setChecked(info.isCheck);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_skill;
        CheckBox cb_skill;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_skill = (TextView) itemView.findViewById(R.id.tv_skill);
            cb_skill = (CheckBox) itemView.findViewById(R.id.cb_skill);
        }
    }
}
