/*
 * Draws one node of a vertical timeline: a filled dot at the centre, a line from the dot to the
 * bottom edge, an optional line from the top edge to the dot and an optional outline ring.
 * onMeasure picks the size and stores it in rectF, which onDraw then reads, so drawing depends on
 * a measure pass having run. The setters only store flags and colour, which take effect at the
 * next draw.
 */
package com.example.administrator.qindianshequ.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.qindianshequ.R;

public class LogisticsInfo extends View {

    private static final int MIN_SIZE = 6;
    private Paint paint;
    private int size;
    /**
     * Off by default, so no outline ring is drawn until isBorder(true) is called.
     */
    private boolean isBorder = false;
    /**
     * On by default, so the segment above the dot is drawn.
     */
    private boolean isTopline = true;
    private int pointColor;
    private int pointBorderWidth;
    /**
     * Bounds of the view, rebuilt in every onMeasure from the measured width and height.
     */
    private RectF rectF;

    public LogisticsInfo(Context context) {
        this(context, null);
    }

    public LogisticsInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are opaque blue and 2 px.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LogisticsInfo);
        pointColor = array.getColor(R.styleable.LogisticsInfo_li_pointColor, 0xFF0000FF);
        pointBorderWidth = (int) array.getDimension(R.styleable.LogisticsInfo_li_borderWidth, 2);

        // onDraw needs paint. The layout inflater uses this constructor, the one-argument one
        // comes here, and the three-argument one builds it the same way.
        paint = new Paint();
        paint.setAntiAlias(true);
        array.recycle();
    }

    public LogisticsInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets theme-styled values supply the colour and border width before
        // the fallbacks are used.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LogisticsInfo, defStyleAttr, 0);
        pointColor = array.getColor(R.styleable.LogisticsInfo_li_pointColor, 0xFF0000FF);
        pointBorderWidth = (int) array.getDimension(R.styleable.LogisticsInfo_li_borderWidth, 2);
        paint = new Paint();
        paint.setAntiAlias(true);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults are 100 wide and 50 high. With wrap_content under an AT_MOST limit of 1080 by
        // 1920, the result is 100 by 50.
        int width = measureDim(widthMeasureSpec, 100);
        int height = measureDim(heightMeasureSpec, 50);
        // A view taller than it is wide gets half its height as width. For example, EXACTLY 100 by
        // 300 gives width 150.
        if (width < height) {
            width = height / 2;
        }
        setMeasuredDimension(width, height);
        iniView(width, height);
    }

    public void iniView(int width, int height) {
        rectF = new RectF();
        rectF.set(0, 0, width, height);
    }

    /**
     * EXACTLY returns the larger of the size and the default, AT_MOST returns the smaller, and
     * UNSPECIFIED returns the default. For example, EXACTLY 40 with default 50 gives 50.
     */
    public int measureDim(int Spec, int defulSize) {
        int result;
        int size = MeasureSpec.getSize(Spec);
        int mode = MeasureSpec.getMode(Spec);
        if (mode == MeasureSpec.EXACTLY) {
            if (size < defulSize) {
                result = defulSize;
            } else {
                result = size;
            }
        } else {
            result = defulSize;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(size, defulSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleAndLine(canvas);
    }

    public void drawCircleAndLine(Canvas canvas) {
        // Dot radius is a fixed 30 px whatever the view size.
        int radio = 30;
        paint.setColor(pointColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(rectF.width() / 2, rectF.height() / 2, radio, paint);
        // Runs from the dot centre down to the measured bottom edge.
        canvas.drawLine(rectF.width() / 2, rectF.height() / 2, rectF.width() / 2, getMeasuredHeight(), paint);
        if (isTopline)
            canvas.drawLine(rectF.width() / 2, 0, rectF.width() / 2, rectF.height() / 2, paint);
        if (isBorder) {
            // Reset drops the fill setup so the ring can be drawn as a stroke; the colour must
            // then be set again.
            paint.reset();//重置
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(pointColor);
            paint.setStrokeWidth(pointBorderWidth);
            // Radius 33 puts the ring 3 px outside the 30 px dot.
            canvas.drawCircle(rectF.width() / 2, rectF.height() / 2, radio + 3, paint);
        }
    }

    public void setPointSize(int size) {
        this.size = size;
    }

    /**
     * 设置点点颜色
     *
     * @param pointColor
     */
    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void isBorder(boolean isBorder) {
        this.isBorder = isBorder;
    }

    //如果是第一个，上面就不需要画竖线了
    public void isTopLine(boolean isTopline) {
        this.isTopline = isTopline;
    }


}
