/*
 * Builds and shows a centered confirm dialog from layout_custom_dialog. The constructor inflates
 * the view and finds its title, message, commit and cancel views. Chained setters then fill in
 * text, visibility, listeners and optional left icons. show() wires the two click handlers and
 * displays the view through PopupUtils.showViewAtCenter. Each button dismisses the popup before
 * calling its listener, and a button without a listener only dismisses.
 */
package code.hanyu.com.inaxafsapp.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;

public class MessageBoxView   {

    private Context mContext;
    /**
     * Parent view handed to PopupUtils together with the window when the popup is shown.
     */
    private View mParent;
    private View mMessageView;
    private TextView mTitleView;
    private TextView mMessageTextView;
    private TextView mCommitTextView;
    private TextView mCancelTextView;
    /**
     * Assigned only in show(); the click handlers read it when clicked, by which time show() has
     * set it.
     */
    private PopupWindow popupWindow;
    private OnCommitClickListener mOnCommitClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    /**
     * Padding used by the two DrawableLeft setters, each passed through DensityUtil.dip2px with
     * the context before use: 14 left and right, 6 top and bottom.
     */
    private static final int DRAWABLEED_PADDING_TOP=6;
    private static final int DRAWABLEED_PADDING_BOTTOM=6;
    private static final int DRAWABLEED_PADDING_LEFT=14;
    private static final int DRAWABLEED_PADDING_RIGHT=14;

    /**
     * Every setter relies on these lookups, so the layout must contain tv_title, tv_message,
     * tv_commit and tv_cancel.
     */
    public MessageBoxView(Context context,View parent){

        this.mContext=context;
        mParent=parent;
        mMessageView =  View.inflate(context, R.layout.layout_custom_dialog,null);
        mTitleView = (TextView)mMessageView.findViewById(R.id.tv_title);
        mMessageTextView = (TextView)mMessageView.findViewById(R.id.tv_message);
        mCommitTextView = (TextView)mMessageView.findViewById(R.id.tv_commit);
        mCancelTextView = (TextView)mMessageView.findViewById(R.id.tv_cancel);
    }

    /**
     * Static entry point that allows chaining, e.g. create(ctx,
     * parent).setTitleText(t).show(window).
     */
    public static MessageBoxView create(Context context,View parent){
        return new MessageBoxView(context,parent);
    }

    public  MessageBoxView setTitleText(String title){
        mTitleView.setText(title);
        return  this;
    }

    public  MessageBoxView setMessageText(String message){
        mMessageTextView.setText(message);
        return this;
    }

    public  MessageBoxView setCommitText(String commitText){
        mCommitTextView.setText(commitText);
        return this;
    }

    public  MessageBoxView setCancelText(String cancelText){
        mCancelTextView.setText(cancelText);
        return  this;
    }

    /**
     * Takes a View visibility constant, such as View.GONE to remove the cancel button from the
     * layout.
     */
    public  MessageBoxView setCancelBtnVisibility(int  visibility){
        mCancelTextView.setVisibility(visibility);
        return  this;
    }

    public  MessageBoxView setCommitBtnVisibility(int visibility){
        mCommitTextView.setVisibility(visibility);
        return this;
    }


    /**
     * Listeners may be set before or after show(), since the click handlers look them up only at
     * click time.
     */
    public  MessageBoxView setCommitClickListener(MessageBoxView.OnCommitClickListener onCommitClickListener){
         mOnCommitClickListener =  onCommitClickListener;
         return this;
    }

    public  MessageBoxView setCancelClickListener(MessageBoxView.OnCancelClickListener onCancelClickListener){
        mOnCancelClickListener = onCancelClickListener;
        return this;
    }


    /**
     * Replaces the commit view's layout params with WRAP_CONTENT on both axes, so any size set in
     * the layout no longer applies, and sets a gap of dip2px(2) between the icon and the text.
     */
    public  MessageBoxView  setCommitDrawableLeft(int resource){
        mCommitTextView.setCompoundDrawablePadding(DensityUtil.dip2px(mContext,2));
        mCommitTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resource),null,null,null);
        mCommitTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        mCommitTextView.setPadding(DensityUtil.dip2px(mContext,DRAWABLEED_PADDING_LEFT),DensityUtil.dip2px(mContext,DRAWABLEED_PADDING_TOP),
                DensityUtil.dip2px(mContext,DRAWABLEED_PADDING_RIGHT),DensityUtil.dip2px(mContext, DRAWABLEED_PADDING_BOTTOM));
          return this;
    }


    public MessageBoxView setCancelDrawableLeft(int resource){
        mCancelTextView.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 2));
        mCancelTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resource), null, null, null);
        // Unlike the commit variant, this also sets a left margin of dip2px(8) on the cancel
        // button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8);
        mCancelTextView.setLayoutParams(layoutParams);
        mCancelTextView.setPadding(DensityUtil.dip2px(mContext,DRAWABLEED_PADDING_LEFT),DensityUtil.dip2px(mContext,DRAWABLEED_PADDING_TOP),
                DensityUtil.dip2px(mContext, DRAWABLEED_PADDING_RIGHT), DensityUtil.dip2px(mContext,DRAWABLEED_PADDING_BOTTOM));
        return this;
    }

    /**
     * The returned PopupWindow is stored so that both click handlers can dismiss it.
     */
    public void  show(Window window){
        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the listener receives a PopupWindow that is already closed.
                popupWindow.dismiss();
                if(mOnCommitClickListener!=null){
                    mOnCommitClickListener.onCommit(popupWindow);
                }
            }
        });

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if(mOnCancelClickListener!=null){
                    mOnCancelClickListener.onCancel(popupWindow);
                }
            }
        });

        popupWindow = PopupUtils.showViewAtCenter(mContext,mMessageView,window,mParent);
    }



    public interface OnCommitClickListener{
        void  onCommit(PopupWindow popupWindow);
    }

    public interface OnCancelClickListener{
        void  onCancel(PopupWindow popupWindow);
    }

}
