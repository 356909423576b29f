/*
 * Shows centered popups built from inflated layouts, through static methods. showMessage fills the
 * custom dialog layout and hides any button whose text is empty. showCodeMessage fills the code
 * layout, keeps the layout's own text for any empty argument, and forwards the trimmed code the
 * user entered to its listener. Both store the shown popup in one static field that their click
 * handlers read when clicked.
 */
package code.hanyu.com.inaxafsapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;

public class MessagePopupUtils {
    /**
     * Shared by every call; handlers read it at click time, so they act on the most recently shown
     * popup.
     */
    private static PopupWindow popupWindow;


    public static    void  showMessage(Context context,Window window,View parent,String title,String message,String commit,onCommitClickLietener lietener){
        // Passes an empty cancel text, so this overload shows the dialog without a cancel button.
        showMessage( context,window,parent,title,message,commit,"",lietener);
    }

    public static  void  showMessage(Context context,Window window,View parent,String title,String message,String commit,String cancle,onCommitClickLietener lietener){
        View view = View.inflate(context, R.layout.layout_custom_dialog,null);
        final TextView titleView = (TextView)view.findViewById(R.id.tv_title);
        TextView messageTextView = (TextView)view.findViewById(R.id.tv_message);
        TextView commitTextView = (TextView)view.findViewById(R.id.tv_commit);
        TextView cancelTextView = (TextView)view.findViewById(R.id.tv_cancel);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the button.
        if(TextUtils.isEmpty(cancle)){
            cancelTextView.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(commit)){
            commitTextView.setVisibility(View.GONE);
        }

        titleView.setText(title);
        messageTextView.setText(message);
        commitTextView.setText(commit);
        cancelTextView.setText(cancle);
        commitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The listener receives the popup after it has already been dismissed.
                lietener.onCommit(popupWindow);
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        popupWindow = PopupUtils.showViewAtCenter(context,view,window,parent);
    }

    public static void showCodeMessage(Context context, Window window, View parent, String title, String message, String commit, String cancel, onCommitCodeLietener lietener){
       View view = View.inflate(context, R.layout.layout_show_code,null);
        final TextView titleView = (TextView)view.findViewById(R.id.tv_title);
        TextView messageTextView = (TextView)view.findViewById(R.id.tv_message);
        TextView commitTextView = (TextView)view.findViewById(R.id.tv_commit);
        TextView cancelTextView = (TextView)view.findViewById(R.id.tv_cancel);
        final EditText et_code = (EditText)view.findViewById(R.id.et_code);

        // An empty argument keeps the text set in layout_show_code; for example, title "" leaves
        // the layout's default title in place.
        titleView.setText(title.equals("")?titleView.getText():title);
        messageTextView.setText(message.equals("")?messageTextView.getText():message);
        commitTextView.setText(commit.equals("")?commitTextView.getText():commit);
        cancelTextView.setText(cancel.equals("")?cancelTextView.getText():cancel);

         commitTextView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The input is trimmed, so input made only of spaces counts as empty and shows a
                 // toast instead of calling the listener.
                 String code = et_code.getText().toString().trim();
                 if(TextUtils.isEmpty(code)){
                     ToastCommom.createToastConfig().ToastShow(context,"验证吗不能为空");
                 }else{
                     // Commit does not dismiss here; the listener gets the popup while it is still
                     // open and must close it itself.
                     lietener.onCommit(popupWindow,code);
                 }
             }
         });

         cancelTextView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 popupWindow.dismiss();
             }
         });
        popupWindow = PopupUtils.showViewAtCenter(context,view,window,parent);
         popupWindow.setOutsideTouchable(false);
         popupWindow.setFocusable(false);
    }


    public interface onCommitClickLietener{
        void onCommit(PopupWindow popupWindow);

    }

    /**
     * Receives the popup and the non-empty, trimmed code.
     */
    public interface  onCommitCodeLietener{
        void onCommit(PopupWindow popupWindow,String code);
    }
}
