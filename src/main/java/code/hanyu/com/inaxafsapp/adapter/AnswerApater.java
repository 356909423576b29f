/*
 * Lists the answer options of one exam question and lets the user pick one exactly once. getView
 * fills each row from the option list. A row tap checks its button and colours it blue if the
 * option id matches examItem.answer, or red otherwise. It then reports the position to the
 * listener and disables every row collected in rootViewList.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.ExamItem;

import java.util.ArrayList;
import java.util.List;

public class AnswerApater extends BaseAdapter {
    private Context mContext;
    private List<ExamItem.OptionsBean> list;
    private ExamItem examItem;

    /**
     * Collects the root of each row handed out by getView, so a tap can lock all rows. A reused
     * row may be added more than once, which only repeats the disabling.
     */
    private List<LinearLayout> rootViewList=new ArrayList<>();
    private onSeleceAnswerListener listener;

    public AnswerApater(List mList, Context context,ExamItem examItem,onSeleceAnswerListener listener) {
        super(mList, context);
        this.mContext = context;
        this.list = mList;
        this.listener = listener;
        this.examItem = examItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are reused through the holder stored as the view's tag, so text and listener are
        // set again on every call for the current position.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_exam_answer, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        rootViewList.add(holder.rootView);
        final ExamItem.OptionsBean bean = list.get(position);
        holder.rbCurrect.setText(bean.select);
        holder.tvCurrect.setText(bean.content);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rbCurrect.setChecked(true);
                // Correctness is decided by comparing the option's id, not its displayed letter,
                // with the question's answer.
                if (bean.id.equals(examItem.answer)) {
                    holder.rbCurrect.setBackgroundResource(R.drawable.round_blue);
                } else {
                    holder.rbCurrect.setBackgroundResource(R.drawable.round_red);
                }
                listener.onSelect(position);
                for (LinearLayout ll : rootViewList) {
                    ll.setEnabled(false);
                    ll.setClickable(false);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rb_currect)
        RadioButton rbCurrect;
        @Bind(R.id.tv_currect)
        TextView tvCurrect;
        @Bind(R.id.rootView)
        LinearLayout rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onSeleceAnswerListener {
         void onSelect(int position);
    }


}
