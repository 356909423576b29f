/*
 * Shows two popup sheets for a shop screen: a product specification picker with a quantity counter
 * and buy or add-to-cart buttons, and a menu that opens system messages or customer service chat.
 * Both sheets store their PopupWindow in the one static goodsPopup, so only the sheet shown last
 * can be closed through it. The picker also keeps the tapped specification index in the static
 * select. Every handler that closes a sheet dismisses it first and then calls releaseResourse,
 * which nulls the window and clears select. The picker hands its result to the caller through
 * OnSpecificationClickListener.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.GoodsDetailBean;
import code.hanyu.com.inaxafsapp.event.UpdateHome;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.home.MessageActivity;
import code.hanyu.com.inaxafsapp.widget.FlowLayout;

import org.greenrobot.eventbus.EventBus;

public class PopupUtil {


    /**
     * Overwritten by each show call in this class and set to null by releaseResourse, so it is
     * only valid while a sheet from this class is open.
     */
    private static PopupWindow goodsPopup;
    /**
     * BUY and ADD_CART are the type values handed to OnSpecificationClickListener.onclick.
     */
    public static final int BUY = 1;
    public static final int ADD_CART = 2;

    //选择规格
    private static int select = -1;


    /**
     * The context must be an Activity, because its window is taken through a cast before showing.
     * One chip is added to fl_specification for each entry of info.getParameter(), and the chip's
     * position in that list is the index later stored in select. Returns the inflated sheet view.
     */
    public static View getDataPick(final Context context, View parent, GoodsDetailBean goodsDetailBean, final OnSpecificationClickListener listener) {
        // A sheet closed by a touch outside or by back never reaches releaseResourse.
        select = -1;
        View view = View.inflate(context, R.layout.goods_commodify_specification, null);
        final FlowLayout fl_specification = (FlowLayout) view.findViewById(R.id.fl_specification);
        ImageView iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ImageView iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
        ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);

        final TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_buy = (TextView) view.findViewById(R.id.tv_buy);
        TextView tv_add_cart = (TextView) view.findViewById(R.id.tv_add_cart);
        final TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
        final GoodsDetailBean.InfoBean info = goodsDetailBean.getInfo();
        GlobalParam.loadProductImg(context, info.getThumb(), iv_goods_image);
        tv_price.setText("￥" + info.getPrice());
        tv_stock.setText("库存:" + info.getStock());

        // The loop index is copied into finalI because the click listener can only capture a final
        // variable. That copy later indexes info.getParameter() again to read the material code.
        for (int i = 0; i < info.getParameter().size(); i++) {
            final GoodsDetailBean.InfoBean.ParameterBean parameterBean = info.getParameter().get(i);
            final TextView textView = new TextView(context);
            LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            pa.setMargins(15, 10, 15, 10);
            textView.setPadding(30, 10, 30, 10);
            textView.setLayoutParams(pa);
            textView.setText(parameterBean.getDetail_name());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            setUnChecked(context, textView);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping the third chip sets select to 2, highlights only that
                    // chip, and replaces the goods-level price and stock with that specification's
                    // own values.
                    select = finalI;
                    setChecked(context, textView, fl_specification);
                    tv_price.setText("￥" + parameterBean.getDetail_price());
                    tv_stock.setText("库存:" + parameterBean.getStock());
                }
            });

            fl_specification.addView(textView);
        }

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsPopup.dismiss();
                releaseResourse();
            }
        });

        tv_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A select of -1 means no chip has been tapped yet. A toast asks the user to
                // choose a specification, and the sheet stays open.
                if (select == -1) {
                    ToastCommom.createToastConfig().ToastShow(context, "请选择产品规格");
                } else {
                    // The quantity is passed as the counter's raw text. The window is dismissed
                    // before releaseResourse, because releaseResourse nulls goodsPopup.
                    listener.onclick(ADD_CART, info.getParameter().get(select).getMaterial_code(), tv_num.getText().toString());
                    goodsPopup.dismiss();
                    releaseResourse();
                }
            }
        });

        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select == -1) {
                    ToastCommom.createToastConfig().ToastShow(context, "请选择产品规格");
                } else {
                    listener.onclick(BUY, info.getParameter().get(select).getMaterial_code(), tv_num.getText().toString());
                    goodsPopup.dismiss();
                    releaseResourse();
                }

            }
        });

        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the TextView on every tap, so the text is the only
                // quantity state. It never drops below 1: a count of 3 becomes 2, and a count of 1
                // stays unchanged.
                if (Integer.parseInt(tv_num.getText().toString()) != 1) {
                    tv_num.setText(Integer.parseInt(tv_num.getText().toString()) - 1 + "");
                }
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the shown count by one, using the same read-back-from-text approach as
                // the minus button.
                tv_num.setText(Integer.parseInt(tv_num.getText().toString()) + 1 + "");
            }
        });

        // The window is stored so the cancel, buy and add-to-cart handlers can dismiss it.
        goodsPopup = PopupUtils.showViewAtBottom(context, view, ((Activity) context).getWindow(), parent);

        return view;
    }

    /**
     * The two flags only show or hide the unread markers beside each entry. The sheet drops down
     * from parent, and the context must be an Activity.
     */
    public static  View getMessageType(final Context context, View parent, boolean isHavaSystemMessage, boolean isHavaServiceMessage){

        View view = View.inflate(context, R.layout.message_type, null);
        View systemMessage = view.findViewById(R.id.tv_message_number);
        View serviceMessage = view.findViewById(R.id.tv_service_number);
        systemMessage.setVisibility(isHavaSystemMessage ? View.VISIBLE : View.GONE);
        serviceMessage.setVisibility(isHavaServiceMessage ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.tv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageActivity.class);
                // UpdateHome.MESSAGE is posted before the message screen starts.
                EventBus.getDefault().post(new UpdateHome(UpdateHome.MESSAGE));
                context.startActivity(intent);
                // goodsPopup here is the window stored at the end of this method, unless another
                // sheet from this class has been shown since then.
                goodsPopup.dismiss();
                releaseResourse();
            }
        });

        view.findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UpdateHome(UpdateHome.MESSAGE));
                ChatManager.openChatActivity(context, "", "", "");
                goodsPopup.dismiss();
                releaseResourse();
            }
        });

        // The menu is built with the no-animation popup helper and then shown directly under
        // parent with no offset.
        goodsPopup = PopupUtils.getPopupNoAnim(context, view,((Activity) context).getWindow());
        goodsPopup.setAnimationStyle(-1);
        goodsPopup.showAsDropDown(parent, 0, 0 , 0);
        // Restores the window's alpha to fully opaque each time the menu closes, whether by an
        // item tap or by any other dismissal of this window.
        goodsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupUtils.backgroundAlpha(((Activity) context).getWindow(), 1f);
            }
        });
        return view;
    }

    private static void setUnChecked(Context context, TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.baseBlack));
        textView.setBackgroundResource(R.drawable.shape_gray);
    }

    /**
     * Highlights the tapped chip and resets every other child, so at most one chip looks selected.
     * Every child of fl_specification is cast to TextView, so only TextViews may be added to it.
     */
    private static void setChecked(Context context, TextView textView, FlowLayout fl_specification) {
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.shape_blue);
        for (int i = 0; i < fl_specification.getChildCount(); i++) {
            TextView textView1 = (TextView) fl_specification.getChildAt(i);
            if (textView != textView1) {
                setUnChecked(context, textView1);
            }
        }
    }

    /**
     * type is BUY or ADD_CART. num is the counter's text and is not parsed.
     */
    public interface OnSpecificationClickListener {
        public void onclick(int type, String materialCode, String num);
    }

    /**
     * Called only after dismiss. It clears the shared window and resets the selection so that
     * stale state cannot affect the next sheet.
     */
    private static void releaseResourse() {
        goodsPopup = null;
        select = -1;
    }

}
