/*
 * Pages through exam questions, one inflated page per ExamItem, each with its options in an
 * AnswerApater list. When an option is picked, the page checks it against examItem.answer. A wrong
 * pick reports score 0 and reveals the correct option; a right one reports this question's share
 * of 100. The ViewPager keys each page by its root view, which instantiateItem adds to the
 * container and destroyItem removes.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.ExamItem;
import code.hanyu.com.inaxafsapp.widget.MyListView;

import java.util.List;

public class ExamPagerAdaper extends PagerAdapter {
    private List<ExamItem> mList;
    private Context context;
    private OnSelectItemListener listener;

    public ExamPagerAdaper(List<ExamItem> mList, Context context, OnSelectItemListener listener) {
        this.mList = mList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_exam_pager, null);
        TextView exam_title = (TextView) view.findViewById(R.id.exam_title);
        MyListView listview = (MyListView) view.findViewById(R.id.listview);
        final LinearLayout ll_currect = (LinearLayout) view.findViewById(R.id.ll_currect);
        final TextView tv_currect = (TextView) view.findViewById(R.id.tv_currect);
        final RadioButton rb_currect = (RadioButton) view.findViewById(R.id.rb_currect);
        container.addView(view);
        final ExamItem examItem = mList.get(position);
        // Copies the page index because the callback's own position parameter, the option index,
        // shadows it.
        final int question = position;
        exam_title.setText(examItem.name);
        AnswerApater adapter = new AnswerApater(examItem.options, context, examItem, new AnswerApater.onSeleceAnswerListener() {
            @Override
            public void onSelect(int position) {
                // Ids are compared as integers here, so both must be numeric strings; the reveal
                // loop below matches them by exact string.
                if (Integer.parseInt(examItem.options.get(position).id) != Integer.parseInt(examItem.answer)) {//答案错误
                    listener.onselect(0);
                    // Stops at the first option whose id equals the answer; if none does, the
                    // correct-answer block stays hidden.
                    for (ExamItem.OptionsBean o :examItem.options) {//显示出正确的答案，先找出
                            if (o.id.equals(examItem.answer)){
                                showCorrectAnswer(ll_currect,tv_currect,rb_currect,o.content,o.select);
                                break;
                            }
                    }
                }else {
                    // Question i gets its share of 100 as the difference of two rounded-down
                    // marks, so with 3 questions the shares are 33, 33 and 34 and all correct
                    // totals 100.
                    listener.onselect(100 * (question + 1) / mList.size() - 100 * question / mList.size());
                }
            }
        });
        listview.setAdapter(adapter);
        return view;
    }

    /**
     * Shows the hidden correct-answer block, with the option's content as text and its select
     * label on the radio button.
     */
    private void showCorrectAnswer(LinearLayout ll_currect, TextView tv_currect, RadioButton rb_currect, String content, String select) {
        ll_currect.setVisibility(View.VISIBLE);
        tv_currect.setText(content);
        rb_currect.setText(select);
    }

    /**
     * object is the view returned by instantiateItem, so removing it undoes the addView done
     * there.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnSelectItemListener {
        void onselect(int score);
    }
}
