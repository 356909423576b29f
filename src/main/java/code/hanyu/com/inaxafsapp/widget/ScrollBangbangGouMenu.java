/*
 * Builds one tappable item per goods type inside a single horizontal LinearLayout held by the
 * scroll view; each item stacks a title over a coloured underline. Highlighting works by position:
 * setCheckedAtPosition colours the matching title, shows its underline and resets every other
 * item. A tap first highlights the tapped item and then passes its index to the listener. That
 * index is the item's place in the list last given to setMenu.
 */
package code.hanyu.com.inaxafsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.GoodsTypeBean;

import java.util.List;

/**
 * 可横向滚动的商品分类菜单条
 */
public class ScrollBangbangGouMenu extends HorizontalScrollView {
    //菜单点击监听接口
    public interface onMenuClickListener {
        /**
         * position is an index into the typeList given to the last setMenu call.
         */
        void onClick(int position);
    }

    private LinearLayout menuContainer;

    public ScrollBangbangGouMenu(Context context) {
        super(context);
        init();
    }

    public ScrollBangbangGouMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        menuContainer = new LinearLayout(getContext());
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container is the scroll view's only child, since a HorizontalScrollView takes just
        // one, and all menu items go into it.
        addView(menuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置Menu: one item per type, in list order, the first one checked. Items of an earlier call
     * are replaced.
     */
    public void setMenu(List<GoodsTypeBean> typeList, final onMenuClickListener onMenuClickListener) {
        menuContainer.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.menu_item_padding);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.menu_line_height);
        for (int pos = 0; pos < typeList.size(); pos++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView tvTitle = new TextView(getContext());
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(padding, 0, padding, 0);
            tvTitle.setText(typeList.get(pos).getName());
            // A height of 0 with weight 1 makes the title fill all the item height above the
            // underline.
            item.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));

            View line = new View(getContext());
            line.setBackgroundColor(getResources().getColor(R.color.curious_blue));
            item.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight));

            final int finalPos = pos;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCheckedAtPosition(finalPos);
                    // The listener is called on every tap, so setMenu needs a non-null one.
                    onMenuClickListener.onClick(finalPos);
                }
            });
            menuContainer.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // With an empty list there are no items, and this call changes nothing.
        setCheckedAtPosition(0);
    }

    /**
     * 手动选择; a position outside the items clears every highlight.
     */
    public void setCheckedAtPosition(int pos) {
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            // The casts and child indexes rely on the structure setMenu builds: child 0 is the
            // title, child 1 the underline.
            LinearLayout item = (LinearLayout) menuContainer.getChildAt(i);
            boolean isChecked = pos == i;
            ((TextView) item.getChildAt(0)).setTextColor(isChecked ? getResources().getColor(R.color.curious_blue) : getResources().getColor(R.color.grayBlack));
            // The underline uses INVISIBLE rather than GONE, so every item keeps the same height
            // whether checked or not.
            item.getChildAt(1).setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
