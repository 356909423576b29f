/*
 * Shows a vertically flipping strip of notice lines with a report icon, and opens the report
 * screen when the icon or any line is tapped. Construction inflates the strip layout, adds it to
 * this view and starts the flipper with no children. setData hands the notice list to a background
 * thread that posts it to mHandler, whose handleMessage rebuilds the flipper's children with one
 * text view per notice on the handler's own thread.
 */
package code.hanyu.com.inaxafsapp.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.TopBean;
import code.hanyu.com.inaxafsapp.ui.activity.home.ReportActivity;

import java.util.List;

public class PublicNoticeView extends LinearLayout {
    private static final String TAG = "LILITH";
    private Context mContext;
    private View scrollTitleView;
    private ViewFlipper viewFlipper;
    private Intent intent;


    public PublicNoticeView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PublicNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the view;
     * bindNotices therefore runs there, not on the setData worker thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<TopBean> top_line = (List<TopBean>) msg.obj;
                    bindNotices(top_line);
                    break;
            }
        }
    };


    protected void bindNotices(List<TopBean> top_line) {
        // Old lines are cleared first, so each setData call replaces the notices instead of
        // appending; an empty list leaves the flipper with nothing to show.
        viewFlipper.removeAllViews();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < top_line.size(); i++) {
            String text = top_line.get(i).getMessage();
            TextView textView = new TextView(mContext);
            textView.setText(text);
            textView.setTextColor(getResources().getColor(R.color.grayBlack));
            params.gravity = Gravity.LEFT | Gravity.CENTER;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_text_size));
            textView.setLayoutParams(params);
            // Each line gets its own listener holding that notice's message.
            textView.setOnClickListener(new NoticeTitleOnClickListener(mContext, top_line.get(i).getMessage()));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            viewFlipper.addView(textView, lp);
        }
    }

    private void init() {
        bindLinearLayout();
    }

    public void bindLinearLayout() {
        // Inflated with a null parent, so the layout root's own params are not applied;
        // MATCH_PARENT params are supplied when it is added below.
        scrollTitleView = LayoutInflater.from(mContext).inflate(R.layout.main_public_notice_title, null);

        ImageView iv_report = scrollTitleView.findViewById(R.id.iv_report);
        iv_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startReport(mContext, "");
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(scrollTitleView, layoutParams);
        // Looked up inside the inflated layout, which must contain a ViewFlipper with this id.
        viewFlipper = (ViewFlipper) scrollTitleView.findViewById(R.id.flipper_scrollTitle);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_up));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_down));
        // Flipping starts before any children exist; lines added later by bindNotices join the
        // rotation.
        viewFlipper.startFlipping();
    }

    /**
     * 往主页通用公告占位框添加数据
     *
     * @param top_line
     */
    public void setData(final List<TopBean> top_line) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                // Must equal the case value in mHandler.handleMessage, or the list is ignored.
                msg.what = 1;
                msg.obj = top_line;
                mHandler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * 跳转到公告界面
     */
    class NoticeTitleOnClickListener implements OnClickListener {
        private String title;
        private Context context;

        public NoticeTitleOnClickListener(Context context, String whichText) {
            this.context = context;
            this.title = whichText;
        }

        @Override
        public void onClick(View v) {
            startReport(context, title);
        }
    }

    private void startReport(Context context, String title) {
        // Starts ReportActivity through the given context, which for the icon and the notice lines
        // is the context this view was built with.
        intent = new Intent(context, ReportActivity.class);
        context.startActivity(intent);
    }
}
