/*
 * Draws a filled circle with a count string centred on it, for use as a badge. The defaults come
 * from resources in instance field initializers. These run after the View constructor returns, so
 * getContext() can already be used there. init() then lets XML attributes override the defaults
 * and builds the two paints from the final values. Each setter updates the stored field and the
 * matching paint, then invalidates, except setCountNum(String). onSizeChanged records the size
 * that onDraw uses to centre both the circle and the text.
 */
package com.peltara.library.uilibs.widget.tip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.peltara.library.uilibs.R;
import com.peltara.library.uilibs.Utils;

/**
 * 说明：红色小圆点，显示一些数字，例如消息提示数量
 */
public class CircleCountTipView extends View {

    private final int DEFAULT_BG_COLOR = Utils.getColor(getContext(),R.color.color_ff6363);
    private final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private final int DEFAULT_RADIUS = Utils.getPixel(getContext(),R.dimen.length_2x_14px);
    private final int DEFAULT_COUNT_NUM = 0;
    private final float DEFAULT_TEXT_SIZE = Utils.getDimen(getContext(),R.dimen.textsize_2x_18px);

    private int mBgColor = DEFAULT_BG_COLOR;
    private int mTextColor = DEFAULT_TEXT_COLOR;
    private int mRadius = DEFAULT_RADIUS;
    private String mCountNum = "0";
    private float mTextSize = DEFAULT_TEXT_SIZE;

    public Paint mPaint;
    public TextPaint mTextPaint;

    /** 当前宽度 */
    public int mWidth;

    /** 当前高度 */
    public int mHeight;


    public CircleCountTipView(Context context) {
        this(context, null);
    }

    public CircleCountTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read before the paints are built, so the paints start with the XML colours
     * and text size instead of the defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            initAttrs(context, attrs);
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(10);      //画笔的宽度
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        // With centre alignment, drawText's x coordinate marks the horizontal middle of the text.
        // onDraw puts that at x = 0 after translating to the view centre.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleCountTipView);
        mBgColor = typedArray.getColor(R.styleable.CircleCountTipView_cctv_bg_color, DEFAULT_BG_COLOR);
        mTextColor = typedArray.getColor(R.styleable.CircleCountTipView_cctv_text_color, DEFAULT_TEXT_COLOR);
        float radiusSource = typedArray.getDimension(R.styleable.CircleCountTipView_cctv_radius, Utils.dp2px(context,14));
        // If the attribute gives zero or less, the default radius is kept.
        if (radiusSource > 0) {
            mRadius = Utils.dp2px(context,radiusSource);
        }

        mCountNum = typedArray.getString(R.styleable.CircleCountTipView_cctv_count_num);
        // A count that Utils.isEmpty rejects becomes "0", so the badge shows zero instead of blank
        // text.
        if (Utils.isEmpty(mCountNum)){
            mCountNum = "0";
        }

        mTextSize = typedArray.getFloat(R.styleable.CircleCountTipView_cctv_text_size,DEFAULT_TEXT_SIZE);
        typedArray.recycle();
    }

    /**
     * 设置背景颜色    直接设置颜色
     *
     * @param color Res
     */
    public void setBgColorByResources(@ColorRes int color) {
        this.setBgColor(Utils.getColor(getContext(),color));
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor 背景颜色
     */
    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
        // The paint has to change too, because onDraw reads the colour from mPaint and not from
        // mBgColor.
        mPaint.setColor(bgColor);

        invalidate();
    }

    /**
     * 设置文本颜色    直接设置颜色
     *
     * @param color Res
     */
    public void setTextColorByResources(@ColorRes int color) {
        this.setTextColor(Utils.getColor(getContext(),color));
    }

    /**
     * 设置文本颜色
     * 
     * @param textColor 文本颜色
     */
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        mTextPaint.setColor(textColor);

        invalidate();
    }

    /**
     * 设置圆形半径  直接设置dimen
     *
     * @param dimen Res
     */
    public void setRadiusByResources(@DimenRes int dimen) {
        this.setRadius(Utils.getPixel(getContext(),dimen));
    }

    /**
     * 设置圆形半径
     * 
     * @param radius 圆形半径
     */
    public void setRadius(int radius) {
        // onDraw recomputes mRadius from the view width before drawing, so the value stored here
        // is replaced on the next draw.
        this.mRadius = radius;

        invalidate();
    }

    /**
     * 设置显示的数字
     *
     * @param countNum 数字
     */
    public void setCountNum(int countNum) {
        // Converts the number to decimal text (12 becomes "12") and then redraws. The String
        // overload on its own only stores the text.
        setCountNum(countNum + "");

        invalidate();
    }

    /**
     * 设置显示的数字，不会触发重绘
     *
     * @param countStr 数字文本
     */
    public void setCountNum(String countStr) {
        this.mCountNum = countStr;
    }

    /**
     * 设置显示的数字字体大小   直接设置dimen
     *
     * @param dimen Res
     */
    public void setTextSizeByResources(@DimenRes int dimen) {
        setTextSize(Utils.getDimen(getContext(),dimen));
    }

    /**
     * 设置显示的数字字体大小
     * 
     * @param textSize 字体大小
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        // onDraw measures the text with this paint, so the ascent and descent used for centring
        // follow the new size.
        mTextPaint.setTextSize(textSize);

        invalidate();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // onDraw reads these values; both stay 0 until the first layout pass reports a size.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画圆
        canvas.save();
        // The radius is always half the width, so the circle spans the full width; a 28 px wide
        // view gets a 14 px radius.
        mRadius = mWidth/2;
        canvas.translate(mWidth / 2, mHeight / 2);
        canvas.drawCircle(0, 0, mRadius, mPaint);
        canvas.restore();

        //画文字
        canvas.save();
        float baselineY;
        float topY = mTextPaint.ascent();
        float bottomY = mTextPaint.descent();
        // Ascent is negative and descent is positive, so subtracting their mean moves the baseline
        // below the centre until the glyphs are vertically centred. With height 28, ascent -14 and
        // descent 4, the baseline is 14 - (-10)/2 = 19.
        baselineY = (int) (mHeight / 2 - (topY + bottomY) / 2);

        canvas.translate(mWidth / 2, baselineY);
        canvas.drawText(mCountNum, 0, 0, mTextPaint);
        canvas.restore();
    }
}
