/*
 * Shows a list of verification records in a RecyclerView, one item_verification row per record.
 * onCreateViewHolder inflates a row, and the holder fills its view fields through ButterKnife.
 * onBindViewHolder then sets the texts, formats the creation time, attaches click handlers and
 * picks colours, icons and visible sections from the record's status string. The context is cast
 * to Activity whenever a click opens another screen, so it must be an Activity. The list is kept
 * by reference, and getItemCount treats a null list as empty.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.VerificationBean;
import code.hanyu.com.inaxafsapp.ui.activity.home.HomeVerifyActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.verification.VerificationCodeActivity;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;

public class VerificationListAdapter extends RecyclerView.Adapter<VerificationListAdapter.MyViewHolder> {
    private Context context;
    private List<VerificationBean.ListBean> list;

    public VerificationListAdapter(Context context, List<VerificationBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself; parent
        // is passed only so the row's layout params are resolved.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_verification, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // info is final so the click listeners below can capture it; each bind replaces the
        // listeners, so a recycled row never acts on the record it showed before.
        final VerificationBean.ListBean info = list.get(position);
        holder.tv_num.setText(info.id);
        holder.tvCode.setText(info.code);
        holder.ver_money.setText(info.money);
        holder.ver_fail_reason.setText(info.reason);
        try {
            // ctime holds seconds and is multiplied by 1000 to get milliseconds, so "60" becomes
            // 60000; a null or non-numeric ctime throws, and the catch shows 未知 instead of a date.
            long createTime = Long.parseLong(info.ctime) * 1000;
            WeakReference<SimpleDateFormat> sdfReference = new WeakReference<SimpleDateFormat>(new SimpleDateFormat("yyyy-MM-dd"));
            // The long is boxed to a Number, which DateFormat.format treats as milliseconds since
            // the epoch and prints as yyyy-MM-dd in the default time zone.
            String time = sdfReference.get().format(createTime);
            holder.tvTime.setText(time);
        } catch (Exception e) {
            holder.tvTime.setText("未知");
        }
        // This button is made visible only for status "0", where it lets the user submit the code
        // again.
        holder.tv_input_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reVerificationCode(info);
            }
        });
        holder.ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a failed record (status "3") with error_type "1" reacts to a tap on the
                // row, opening HomeVerifyActivity in mode 1 with the record; other rows ignore the
                // click.
                if ("3".equals(info.status) && "1".equals(info.error_type)) {
                    HomeVerifyActivity.launch((Activity) context, 1, info);
                }
            }
        });

        // Every branch sets all four visibility flags because rows are recycled. A status outside
        // "0" to "3" leaves whatever the reused row showed before.
        if ("0".equals(info.status)) {
            holder.rlVerificationBg.setImageResource(R.mipmap.ver_label_commit);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.yellowtext));
            holder.ivStatus.setImageResource(R.mipmap.ver_status_commit);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.yellowtext));
            holder.tvStatus.setText("待提交");
            holder.tv_input_code.setVisibility(View.VISIBLE);
            holder.ivFinish.setVisibility(View.GONE);
            holder.ll_veri.setVisibility(View.GONE);
            holder.ll_veri_fail.setVisibility(View.GONE);

        } else if ("1".equals(info.status)) {
            holder.rlVerificationBg.setImageResource(R.mipmap.ver_label_examine);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.baseBlack));
            holder.ivStatus.setImageResource(R.mipmap.ver_status_exam);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.baseBlack));
            holder.tvStatus.setText("待审核");

            holder.tv_input_code.setVisibility(View.GONE);
            holder.ivFinish.setVisibility(View.GONE);
            holder.ll_veri.setVisibility(View.GONE);
            holder.ll_veri_fail.setVisibility(View.GONE);

        } else if ("2".equals(info.status)) {
            // Success is the only state that shows the amount section and the finish mark.
            holder.rlVerificationBg.setImageResource(R.mipmap.ver_label_success);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.baseblue));
            holder.ivStatus.setImageResource(R.mipmap.ver_status_success);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.baseblue));
            holder.tvStatus.setText("核销成功");
            holder.tv_input_code.setVisibility(View.GONE);
            holder.ivFinish.setVisibility(View.VISIBLE);
            holder.ll_veri.setVisibility(View.VISIBLE);
            holder.ll_veri_fail.setVisibility(View.GONE);

        } else if ("3".equals(info.status)) {
            // Failure is the only state that shows the section holding the failure reason.
            holder.rlVerificationBg.setImageResource(R.mipmap.ver_label_fail);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.roman));
            holder.ivStatus.setImageResource(R.mipmap.ver_status_fail);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.roman));
            holder.tvStatus.setText("核销失败");

            holder.tv_input_code.setVisibility(View.GONE);
            holder.ivFinish.setVisibility(View.GONE);
            holder.ll_veri.setVisibility(View.GONE);
            holder.ll_veri_fail.setVisibility(View.VISIBLE);
        }
    }

    private void reVerificationCode(VerificationBean.ListBean info) {
        // Opens the code entry screen with the record's id and phone.
        VerificationCodeActivity.launch((Activity) context, info.id, info.phone);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The fields stay null until the constructor's ButterKnife.bind runs the generated ViewBinder
     * on the inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.iv_status)
        ImageView ivStatus;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.rl_verification_bg)
        ImageView rlVerificationBg;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_input_code)
        ImageView tv_input_code;
        @Bind(R.id.ll_veri_fail)
        LinearLayout ll_veri_fail;
        @Bind(R.id.ver_fail_reason)
        TextView ver_fail_reason;
        @Bind(R.id.ll_veri)
        LinearLayout ll_veri;
        @Bind(R.id.ver_money)
        TextView ver_money;
        @Bind(R.id.iv_finish)
        ImageView ivFinish;
        @Bind(R.id.ll_root_view)
        LinearLayout ll_root_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
