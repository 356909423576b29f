/*
 * Draws a line chart: values plotted as connected dots with each value printed above, over
 * optional vertical grid lines with text labels along the bottom. initView stores labels and
 * values, rounds the largest value up to a grid step to set the vertical scale, and works out
 * point spacing; onMeasure recomputes the same spacing from the measured size minus fixed pixel
 * margins. onDraw draws from these fields, setting the shared paint's colour and text size before
 * the steps that use them.
 */
package code.hanyu.com.inaxafsapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.util.DensityUtil;

/**
 * 折线图
 */
public class TrendView extends View {
    public static final String TAG = "TrendView";

    private int mHeightNum; //高（需要显示多少个横线)
    private int mWidthNum; //x轴点个数（需要显示多少个点）
    private int mViewHeight;
    private int mViewWidth;
    private Paint paint;
    private float ySize;
    private float mHeight;
    private float mWidth;
    private float meanWidth;//平均宽度
    private float meanHeight;//平均高度
    public String[] orderNumber = new String[0];
    public String[] times = new String[0];
    public float[] orders = new float[0];
    //最大值
    private float maxValue = 0;

    /**
     * Margins are raw pixels, not dp, so the plot area shrinks by the same pixel count at every
     * screen density.
     */
    private int marginLeft = 100;
    private int marginRight = 100;
    private int marginTop = 100;
    private int marginBottom = 40;
    boolean isNeedVer = true;
    //y轴间隔数
    public float tableValue = 10;
    private static final int BOTTOM_HINT_TEXT_SIZE = 10;

    public TrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrendView(Context context) {
        super(context);
        init();
    }

    //颜色
    int gray = Color.rgb(221, 221, 221);
    int blue;
    int yellow = Color.rgb(249, 143, 41);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: with a 600 px tall spec and 10 dp converting to 20 px, mViewHeight is 580 and,
        // after the 100 and 40 px margins, the plot height is 440.
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec) - DensityUtil.dip2px(getContext(), BOTTOM_HINT_TEXT_SIZE);
        mHeight = mViewHeight - marginTop - marginBottom;
        mWidth = mViewWidth - marginLeft - marginRight;
        // One gap fewer than the number of points, so the first and last points sit on the left
        // and right margins.
        meanWidth = mWidth / (mWidthNum - 1);
        meanHeight = mHeight / (mHeightNum - 1);
        ySize = mHeight / maxValue;
    }

    public void init() {

        blue = getResources().getColor(R.color.curious_blue);

        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);//设置抗锯齿
        paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));//设置画笔的宽度


    }

    public void initView(String[] time, float[] orders) {
        // The label count doubles as the point count, and this overload always asks for vertical
        // lines.
        initView(time.length, time, orders, true);
    }

    /**
     * 设置需要渲染的数据
     * mWidthNum：x轴点数，times：x轴文字，orders：y轴数值，isNeedVer：是否需要竖线
     */
    public void initView(int mWidthNum, String[] times, float[] orders, boolean isNeedVer) {
        this.mWidthNum = mWidthNum;
        this.times = times;
        this.orders = orders;
        this.isNeedVer = isNeedVer;
        //遍历查出最大
        maxValue = 0;
        for (int i = 0; i < orders.length; i++) {
            maxValue = orders[i] > maxValue ? orders[i] : maxValue;
        }
        // Rounds the peak up to a multiple of the current tableValue: with tableValue 10 and a
        // peak of 37, 37 % 10 = 7, so maxValue becomes 37 + 3 = 40. Negative values never raise
        // the peak above its starting 0.
        maxValue = maxValue % tableValue == 0 ? (int) maxValue : (int) (maxValue + (tableValue - maxValue % tableValue));
        // All-zero, negative-only or empty data leaves a peak of 0, so a fixed range of 0 to 10 in
        // steps of 1 is used instead.
        if (maxValue == 0) {
            maxValue = 10;
            tableValue = 1;
        } else {
            // Ten steps per chart: for 40, tableValue becomes 4 and the next line gives 40 / 4 + 1
            // = 11 horizontal lines. tableValue is kept, so a later call rounds its peak to this
            // step rather than to 10.
            tableValue = maxValue / 10;
        }

        //这个是上下间距的运算
        mHeightNum = (int) (maxValue / tableValue + 1);
        // Pixels per unit of value from the last measure's mHeight; onMeasure computes it again.
        ySize = mHeight / maxValue;
        // Same spacing formula as onMeasure, so data set after layout can be drawn without a new
        // measure pass.
        meanWidth = mWidth / (mWidthNum - 1);
        meanHeight = mHeight / (mHeightNum - 1);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Grid and labels are drawn first so the data line and dots paint over them.
        drawYAxis(canvas);//画x轴竖线,  x底部时间
        drawData(canvas, paint, orders); //点与点的连接展示
    }

    /**
     * 画X坐标轴横线
     */
    private void drawXAxis(Canvas canvas) {
        for (int i = 0; i < mHeightNum; i++) {
            paint.setColor(gray);
            canvas.drawLine(marginLeft, marginTop + meanHeight * i, marginLeft + mWidth, marginTop + meanHeight * i, paint);
            if (i < mHeightNum) {
                paint.setColor(blue);
                paint.setTextSize(20);
                //从上到下
                String yNumber = "" + (maxValue - i * tableValue);//高度
                canvas.drawText(yNumber, 0, meanHeight * i + marginTop + 10, paint);
            }
        }
    }

    /**
     * 画y坐标轴竖线；x坐标轴数字 时间
     */
    private void drawYAxis(Canvas canvas) {
        for (int i = 0; i < mWidthNum; i++) {
            paint.setColor(gray);
            if (isNeedVer) {
                float mWidth2 = meanWidth * i + marginLeft;
                canvas.drawLine(mWidth2, marginTop, mWidth2, marginTop + mHeight, paint); //画线
            }
            if (i < mWidthNum) {
                paint.setColor(getResources().getColor(R.color.black));
                paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 12F);
                // Centres each label under its point by shifting it left by half its width
                // measured at 12 sp; times must hold at least mWidthNum entries.
                float x = meanWidth * i + marginLeft - getTextWidth(times[i], 12) / 2;
                canvas.drawText(times[i], x, getMeasuredHeight() - getPaddingBottom() - 10, paint);
            }
        }
    }

    /**
     * 计算字符串的宽度
     * 首先将sp值转换为px值，然后使用Paint去测量文字宽度
     *
     * @param text     要测量的文字
     * @param textSize 文字大小（sp）
     * @return 文字宽度（px）
     */
    public float getTextWidth(String text, int textSize) {
        TextPaint paint = new TextPaint();
        float scaledDensity = getContext().getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize * scaledDensity);
        return paint.measureText(text);
    }

    /**
     * 画数据（点与点的连线，圆点，点上具体值）
     */
    private void drawData(Canvas canvas, Paint paint, float[] datas) {
        paint.setColor(blue);
        for (int i = 0; i < datas.length; i++) {
            float value = datas[i]; //y轴具体值
            float x = meanWidth * i + marginLeft; //数字中的 x轴
            // Value 0 maps to the plot's bottom edge and maxValue to its top: with mHeight 440,
            // maxValue 40 (ySize 11) and marginTop 100, a value of 20 gives y = 440 - 220 + 100 =
            // 320.
            float y = (mHeight - ySize * value) + marginTop;  //y轴像素值
            //点与点的连线
            if (i != datas.length - 1) {
                float nextValue = datas[i + 1];
                float x2 = meanWidth * i + meanWidth + marginLeft;
                float y2 = (mHeight - ySize * nextValue) + marginTop;
                canvas.drawLine(x, y, x2, y2, paint);
                paint.setColor(getResources().getColor(R.color.curious_blue));
                //画圆形
                canvas.drawCircle(x, y, DensityUtil.dip2px(getContext(), 5), paint);
                //点上的文字
                int height = (int) (y - DensityUtil.dip2px(getContext(), 10));
                paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 15F);
                // The value text is centred over the dot and placed 10 dp above it.
                float lineW = getTextWidth(value + "", 15);
                canvas.drawText("" + value, x - lineW / 2, height, paint);
            } else {
                //画圆形
                paint.setColor(getResources().getColor(R.color.curious_blue));
                // The last point has no following segment, so only its dot and value are drawn.
                canvas.drawCircle(x, y, DensityUtil.dip2px(getContext(), 5), paint);
                int height = (int) (y - DensityUtil.dip2px(getContext(), 10));
                paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 15F);
                float lineW = getTextWidth(value + "", 15);
                canvas.drawText("" + value, x - lineW / 2, height, paint);
            }

        }
    }
}
