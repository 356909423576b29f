/*
 * Stand-in for SuspensionIndexBar's SuspensionDecoration (com.mcxtzhang.indexlib), not served by
 * any registry here. Draws a group title (the row's suspension tag) above the first row of each
 * group, and keeps the current group's title pinned at the top of the list while it scrolls. The
 * list is read live, so sorting it later is seen.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_TITLE_BG = 0xFFEEEEEE;
    private static final int DEFAULT_TITLE_FONT_COLOR = 0xFF999999;

    private final List<? extends ISuspensionInterface> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTextPaddingLeft;
    private int mHeaderViewCount = 0;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        // Title height, text size and text colour are fixed here; the library's decoration also
        // has setters for them, of which only setColorTitleBg is kept.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mTextPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        mTextPaint.setColor(DEFAULT_TITLE_FONT_COLOR);
        mBgPaint.setColor(DEFAULT_TITLE_BG);
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mBgPaint.setColor(colorTitleBg);
        return this;
    }

    /**
     * Rows before the data rows (list headers); they get no title.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String tagAt(int dataPosition) {
        if (mDatas == null || dataPosition < 0 || dataPosition >= mDatas.size()) {
            return null;
        }
        ISuspensionInterface bean = mDatas.get(dataPosition);
        return bean.isShowSuspension() ? bean.getSuspensionTag() : null;
    }

    /**
     * Whether the row at this data position starts a group.
     */
    private boolean startsGroup(int dataPosition) {
        String tag = tagAt(dataPosition);
        if (tag == null) {
            return false;
        }
        return dataPosition == 0 || !tag.equals(tagAt(dataPosition - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int dataPosition = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        if (startsGroup(dataPosition)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int dataPosition = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsGroup(dataPosition)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, tagAt(dataPosition));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int dataPosition = position - mHeaderViewCount;
        String tag = tagAt(dataPosition);
        if (tag == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        int top = parent.getPaddingTop();
        boolean pushed = false;
        // The next group's title pushes the pinned one up as it arrives.
        if (holder != null && !tag.equals(tagAt(dataPosition + 1))) {
            View child = holder.itemView;
            if (child.getBottom() < top + mTitleHeight) {
                c.save();
                c.translate(0, child.getBottom() - (top + mTitleHeight));
                pushed = true;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mTitleHeight, tag);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        mTextPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTextPaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mTextPaint);
    }
}
