/*
 * Builds a row of menu items from a category list and highlights the selected one. setMenu
 * inflates one item per category, selects the first, and gives each item a click handler that
 * re-highlights by child index and then passes the item's position to the caller's listener.
 * setCheckedAtPosition moves the highlight without calling the listener.
 */
package code.hanyu.com.inaxafsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.CategoryBean;

import java.util.List;

/**
 * 菜单条
 */
public class MyTitlemenu extends LinearLayout {
    //菜单点击监听接口
    public interface onMenuClickListener {
        void onClick(int position);
    }

    public MyTitlemenu(Context context) {
        super(context);
        init();
    }

    public MyTitlemenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTitlemenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    /**
     * 设置Menu
     *
     * @param titleList
     */
    public void setMenu(List<CategoryBean> titleList, final onMenuClickListener onMenuClickListener) {
        //Title迭代器
        int pos = 0;
        // Each category becomes one child, in list order; an empty list adds nothing and leaves no
        // item selected.
        for (final CategoryBean categoryBean : titleList) {
            //获取菜单数据并显示
            LinearLayout titleMenu = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_top_menu, this, false);
            TextView tv_title = titleMenu.findViewById(R.id.tv_title);
            tv_title.setText(categoryBean.type_name);
            //设置第一个选中
            if (pos == 0) {
                setChecked(true, titleMenu);
            } else {
                setChecked(false, titleMenu);
            }
            //设置monuPosit
            final int finalPos = pos;
            titleMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否是被点击那个.并设置这个为选中
                    for (int i = 0; i < getChildCount(); i++) {
                        // Positions match child indexes only if this layout had no children before
                        // setMenu; the tapped item is highlighted and every other child is
                        // cleared.
                        setChecked(finalPos == i, (LinearLayout) getChildAt(i));
                    }
                    // The listener is called on every tap, so it must not be null.
                    onMenuClickListener.onClick(finalPos);
                }
            });
            addView(titleMenu);
            pos++;
        }
    }

    /**
     * 设置选中哪个
     *
     * @param isChecked
     */
    public void setChecked(boolean isChecked, LinearLayout titleMenu) {
        ((TextView) titleMenu.findViewById(R.id.tv_title)).setTextColor(isChecked ? getResources().getColor(R.color.curious_blue) : getResources().getColor(R.color.LightGrey));
        // INVISIBLE rather than GONE keeps the underline's space, so items keep their height when
        // the selection moves.
        titleMenu.findViewById(R.id.view_btm_line).setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 手动选择
     */
    public void setCheckedAtPosition(int pos) {
        for (int i = 0; i < getChildCount(); i++) {
            // Does not call the click listener; an index outside 0..childCount-1 leaves every item
            // unselected.
            setChecked(pos == i, (LinearLayout) getChildAt(i));
        }
    }
}
