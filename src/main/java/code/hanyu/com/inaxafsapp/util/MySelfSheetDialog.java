/*
 * Builds a bottom sheet dialog of text rows plus a cancel button. The calls go in a fixed order.
 * The constructor keeps the context, builder inflates the layout and creates the dialog,
 * addSheetItem queues rows, and show lays out the rows and opens the dialog. Calling show before
 * builder finds no dialog or content layout. The rows are rebuilt from the queued list on every
 * show, and a tap on a row or on cancel closes the dialog.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import code.hanyu.com.inaxafsapp.R;

/**
 * 底部弹出的选择菜单: items added with addSheetItem, then a cancel button.
 */
public class MySelfSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    /**
     * Stays null until the first addSheetItem; show treats null and empty the same way and shows
     * only the cancel button.
     */
    private List<SheetItem> sheetItemList;

    public MySelfSheetDialog(Context context) {
        this.context = context;
    }

    public MySelfSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // The minimum width is the full screen width, so the sheet spans the display even when its
        // content is narrow.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Pinned to the bottom-left corner with no offset and at full width, so the sheet sits
            // flush along the bottom edge.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    /**
     * @param color    条目字体颜色
     * @param listener 点击回调, which gets the 1-based position of the item
     */
    public MySelfSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Cleared first so that a second show on the same dialog does not stack the rows twice.
        lLayout_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.isEmpty()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Each row is 50dp in pixels; at density 3 that is 150.5, truncated to 150.
        int height = (int) (50 * density + 0.5f);
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Listeners get 1-based positions: the first item added reports 1, the third reports
            // 3.
            final int index = i + 1;
            final SheetItem sheetItem = sheetItemList.get(i);

            // A 1px divider goes between rows, before every row except the first.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.athens_gray));
                lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // A null color falls back to Black, "#333333".
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Black : sheetItem.color).getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    // The dialog closes after the listener runs, whether or not a listener was
                    // given.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Black is the only colour; its name is the hex string that Color.parseColor reads.
         */
        Black("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
