/*
 * Binds each MesssageBean to a list row through the project's BaseAdapter, showing its formatted
 * time, its title and its content; the rows are read only. Recycled rows keep their ViewHolder in
 * the view tag, so the view lookups run once per row view.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseAdapter;
import code.hanyu.com.inaxafsapp.bean.MesssageBean;
import code.hanyu.com.inaxafsapp.util.MyTimeUtils;

import java.util.List;

/**
 * 系统消息: time, title and text of each message.
 */
public class MineMessageAdapter extends BaseAdapter {
    /**
     * The same list that is passed to super, read here for each row.
     */
    private List<MesssageBean> list;

    public MineMessageAdapter(List<MesssageBean> list, Context context) {
        super(list, context);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; every field is set on each call,
        // so a reused row shows nothing from its previous message.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mine_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MesssageBean bean = list.get(position);
        // Uses getnormalStrTime2, a different formatter from the getnormalStrTime that the home
        // broadcast list uses.
        holder.tv_message_time.setText(MyTimeUtils.getnormalStrTime2(bean.getCtime()));
        holder.tv_message_title.setText(bean.getTitle());
        holder.tv_message_content.setText(bean.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_message_time;
        TextView tv_message_title;
        TextView tv_message_content;

        ViewHolder(View view) {
            tv_message_time = (TextView) view.findViewById(R.id.tv_message_time);
            tv_message_title = (TextView) view.findViewById(R.id.tv_message_title);
            tv_message_content = (TextView) view.findViewById(R.id.tv_message_content);
        }
    }
}
