/*
 * Lists coupons in one of three modes fixed at construction, CouponActivity.MINE, RECEIVE or
 * SELECT, and reports taps to an OnSureClickListener as a row position plus an action code.
 * getView shows the header with the coupon count only on the first row. It styles the action
 * button by mode and by whether a RECEIVE coupon is already taken, and fills price, title,
 * condition and validity dates from the CouponBean. Taps never change the list here; the owner
 * acts on the code and can update the header count via setNumber.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.CouponBean;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CouponActivity;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private List<CouponBean> mList;
    private Context context;
    private int type;//1表示已拥有，2表示可领取，3表示可使用
    private OnSureClickListener listener;
    /**
     * Header count, shown as-is in front of the mode's suffix text; setNumber alone does not
     * redraw the list.
     */
    private String number; //头部显示的优惠券数量

    public CouponAdapter(List<CouponBean> mList, Context context, int type, OnSureClickListener listener, String number) {
        this.mList = mList;
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.number = number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so callers must index their own
     * list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coupon, null);
            hodler = new ViewHolder(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        final CouponBean couponBean = mList.get(position);
        // The header block belongs to the first row only; the else branch resets recycled views
        // that once showed row 0.
        if (position == 0) {
            hodler.llIntroduce.setVisibility(View.VISIBLE);
        } else {
            hodler.llIntroduce.setVisibility(View.GONE);
        }
        if (type == CouponActivity.MINE) {
            hodler.cbSelect.setVisibility(View.GONE);
            setUsed(hodler.tvReceive);
        }
        if (type == CouponActivity.RECEIVE) {
            hodler.cbSelect.setVisibility(View.GONE);
            // hasCoupon "0" gives an enabled 领取 button; any other value, null included, gives the
            // disabled grey 已领取 state.
            if ("0".equals(couponBean.hasCoupon)) {
                setNoReceived(hodler.tvReceive);
            } else {
                setReceived(hodler.tvReceive);
            }
        }
        if (type == CouponActivity.SELECT) {
            hodler.tvReceive.setVisibility(View.GONE);
        }
        CouponBean bean = mList.get(position);
        hodler.cbSelect.setChecked(bean.isCheck);
        // Action codes are 100 for receive in RECEIVE mode and 102 for use in MINE mode; in SELECT
        // mode the button is hidden and a tap sends nothing.
        hodler.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == CouponActivity.MINE) {//使用
                    listener.OnClick(position, 102);
                } else if (type == CouponActivity.RECEIVE) {//领取
                    listener.OnClick(position, 100);
                }
            }
        });
        // Sends 101 in every mode. The checkbox is not toggled here, so the owner must flip
        // isCheck and redraw for the box to follow.
        hodler.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(position, 101);
            }
        });
        //设置头部信息
        hodler.tvIntroduceNumber.setText(number);
        if (type == CouponActivity.MINE) {
            hodler.tvIntroduceContent.setText("张优惠劵");
        } else if (type == CouponActivity.RECEIVE) {
            hodler.tvIntroduceContent.setText("张优惠劵可领取");
        } else if (type == CouponActivity.SELECT) {
            hodler.tvIntroduceContent.setText("张优惠劵可使用");
        }
        // money is parsed as a double and cast to int, which drops the fraction: "50.80" shows as
        // 50; a non-numeric value throws NumberFormatException.
        hodler.tvPrice.setText(((int) Double.parseDouble(bean.money)) + "");//设置金额
        //去掉小数位
        if ("0".equals(bean.goods_id)){//全品类优惠券
            hodler.tvTitle.setText("全品类优惠券");
        }else {
            hodler.tvTitle.setText(bean.goods_name+" 专用");
        }
        hodler.tvCondition.setText("满" + bean.use_line + "可用");//设置条件
        hodler.tvTime.setText(MyTimeUtils.getnormalStrTime(bean.start_time) + " 至 " + MyTimeUtils.getnormalStrTime(bean.end_time));
        return convertView;
    }

    public interface OnSureClickListener {
        /**
         * action is 100, 101 or 102 as sent from getView; position indexes the list given to the
         * constructor.
         */
        void OnClick(int position, int action);
    }


    static class ViewHolder {
        @Bind(R.id.tv_introduce_number)
        TextView tvIntroduceNumber;
        @Bind(R.id.tv_introduce_content)
        TextView tvIntroduceContent;
        @Bind(R.id.ll_introduce)
        LinearLayout llIntroduce;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.cb_select)
        CheckBox cbSelect;
        @Bind(R.id.tv_receive)
        TextView tvReceive;
        @Bind(R.id.ll_select)
        LinearLayout ll_select;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each of the three button styles sets enabled and clickable explicitly, so a recycled row
     * never keeps the previous coupon's state.
     */
    private void setReceived(TextView tvReceive) {
        tvReceive.setText("已领取");
        tvReceive.setTextColor(context.getResources().getColor(R.color.graytext));
        tvReceive.setBackgroundResource(R.drawable.shape_line_gray50);
        tvReceive.setEnabled(false);
        tvReceive.setClickable(false);
    }

    private void setNoReceived(TextView tvReceive) {
        tvReceive.setText("领取");
        tvReceive.setTextColor(context.getResources().getColor(R.color.white));
        tvReceive.setBackgroundResource(R.drawable.shape_blue50);
        tvReceive.setEnabled(true);
        tvReceive.setClickable(true);
    }

    private void setUsed(TextView tvReceive) {
        tvReceive.setText("使用");
        tvReceive.setTextColor(context.getResources().getColor(R.color.baseblue));
        tvReceive.setBackgroundResource(R.drawable.shape_line_blue50);
        tvReceive.setEnabled(true);
        tvReceive.setClickable(true);
    }
}
