/*
 * A vertical index bar that draws a column of strings and reports which one the finger is over.
 * onMeasure finds the largest text bounds, keeps the tallest as the row height and the full
 * content height in totalHeight. onDraw and the touch hit-test both reuse those values, so a
 * measure pass must run before either. Touches map y to a row, repaint the chosen row and tell the
 * listener about changes while dragging and about the final row when the finger lifts.
 */
package com.peltara.library.uilibs.widget.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltara.library.uilibs.R;
import com.peltara.library.uilibs.Utils;

public class IndexView extends View {
    /**
     * Each entry becomes one row; entries for which Utils.isEmpty is true are neither measured nor
     * drawn but still take up a row slot.
     */
    private String[] indexArray = new String[]{"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};

    /**
     * Gap in dp, converted to pixels in initData only when the attribute is not set.
     */
    public static final int DEFAULT_SEPARRATION_DISTANCE = 6;

    /**
     * Text size in sp, converted to pixels in initData only when the attribute is not set.
     */
    public static final int DEFAULT_TEXT_SIZE = 11;

    /**
     * 各个title之间的间距,单位像素
     */
    private float separation_distance;

    /**
     * 选中时的字体颜色
     */
    private int mTextColorChecked;
    /**
     * 字体默认颜色
     */
    private int mTextColorDeault;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 字体大小,单位像素
     */
    private float mTextSize;

    /**
     * 当前选中的index
     */
    private int mChooseIndex = 0;

    /**
     * 测量title边界时复用的矩形
     */
    public Rect mRect;

    /**
     * 最高的title的高度
     */
    private int mTextItemHeight;


    private OnIndexChangedListener onIndexChangedListener;
    /**
     * 容器高度
     */
    private int totalHeight;


    public String[] getIndexArray() {
        return indexArray;
    }

    /**
     * requestLayout is used because the row count and text bounds change the measured size and
     * mTextItemHeight, not only the drawing.
     */
    public void setIndexArray(String[] indexArray) {
        this.indexArray = indexArray;
        requestLayout();
    }

    public OnIndexChangedListener getOnIndexChangedListener() {
        return onIndexChangedListener;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }

    /**
     * onIndexChanging fires when the touched row differs from the chosen one; onIndexChecked fires
     * on ACTION_UP even if the row did not change.
     */
    public interface OnIndexChangedListener {
        void onIndexChanging(String text, int position);

        void onIndexChecked(String text, int position);
    }

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // No default style is applied, and both colors fall back to colorPrimary when their
        // attributes are absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IndexView, 0, 0);
        mTextColorChecked = typedArray.getColor(R.styleable.IndexView_text_checked_color, context.getResources().getColor(R.color.colorPrimary));
        mTextColorDeault = typedArray.getColor(R.styleable.IndexView_text_def_color, context.getResources().getColor(R.color.colorPrimary));
        separation_distance = typedArray.getDimension(R.styleable.IndexView_separration_distance, Utils.dp2px(context, DEFAULT_SEPARRATION_DISTANCE));
        mTextSize = typedArray.getDimension(R.styleable.IndexView_text_size, Utils.sp2px(context, DEFAULT_TEXT_SIZE));

        // Center alignment makes the x passed to drawText the middle of each string, which is why
        // onDraw uses half the view width.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(mTextSize);
        mRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int maxWidth = 0;
        int maxHeight = 0;
        // 获取所有title中的最大宽度和最大高度
        for (int index = 0; index < indexArray.length; index++) {
            String text = indexArray[index];
            if (!Utils.isEmpty(text)) {
                // The bounds are those of the drawn glyphs, so rows are sized by the tallest
                // actual string.
                paint.getTextBounds(text, 0, text.length(), mRect);
                maxWidth = Math.max(mRect.width(), maxWidth);
                // 最大的高度
                maxHeight = Math.max(mRect.height(), maxHeight);
            }
        }

        mTextItemHeight = maxHeight;
        // 通过最大高度和间距来算内容的高度
        int contentHeight = (int) (getPaddingTop() + getPaddingBottom() + indexArray.length * maxHeight + (indexArray.length - 1) * separation_distance);
        totalHeight = contentHeight;
        // 通过最大宽度来算内容的宽度
        int contentWidth = maxWidth + getPaddingLeft() + getPaddingRight();

        // EXACTLY keeps the parent's width, UNSPECIFIED takes the content width, AT_MOST takes the
        // smaller of the two.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                widthSize = contentWidth;
                break;
            case MeasureSpec.AT_MOST:
                widthSize = Math.min(contentWidth, widthSize);
                break;
        }

        // Only AT_MOST is reduced to the content height; EXACTLY and UNSPECIFIED keep the height
        // from the spec.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                heightSize = Math.min(contentHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        // 保存最终测量出来的宽高
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //中心x
        float centerX = getWidth() / 2;
        for (int index = 0; index < indexArray.length; index++) {
            String text = indexArray[index];
            if (!Utils.isEmpty(text)) {
                paint.setColor(index == mChooseIndex ? mTextColorChecked : mTextColorDeault);
                // 起始y+坐标*每次的坐标偏移量 + 高度/2
                float centerY = getPaddingTop() + index * (mTextItemHeight + separation_distance) + mTextItemHeight / 2;
                canvas.drawText(text, centerX, centerY, paint);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float y = event.getY();
        // The touch y is clamped into the view's rows, so dragging outside the view keeps the
        // selection at the nearest end.
        if (y < 0) {
            y = 0;
        }

        if (y >= getHeight()) {
            y = getHeight() - 1;
        }
        // 通过触摸的y轴坐标获取当前被选中的item的position
        int position = getIndexByPosition(y);
        if (position > indexArray.length) {
            position = indexArray.length - 1;
        }
        // With no entries there is nothing to select, but the event is still consumed.
        if (indexArray.length == 0) {
            return true;
        }
        // 当前被选中的item的position不等于之前index
        if (mChooseIndex != position) {
            // 回调更新了位置的方法
            // 保存当前最新被点击的position
            if (onIndexChangedListener != null) {
                // The chosen row is stored before invalidate so onDraw paints it in the checked
                // color.
                onIndexChangedListener.onIndexChanging(indexArray[position], position);
                mChooseIndex = position;
                invalidate();
            }
        }
        // 如果手指抬起

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reports the row under the last touch point, computed above from this same event.
            if (onIndexChangedListener != null) {
                // 回调点击事件结束的方法
                onIndexChangedListener.onIndexChecked(indexArray[position], position);
            }
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * 根据y轴的距离返回被选中的position
     */
    private int getIndexByPosition(float y) {
        // Stays 0 if no slot contains y.
        int position = 0;
        // 遍历所有的项
        for (int i = 0; i < indexArray.length; i++) {
            // 每一项的顶部
            float top = getPaddingTop() + i * (mTextItemHeight + separation_distance) - separation_distance;
            // 每一项的底部
            float bottom = getPaddingTop() + (i + 1) * (mTextItemHeight + separation_distance) - separation_distance;
            // 让第一个顶部可以包括前偏移量
            if (i == 0) {
                // Each slot runs from the gap above its row to the row's bottom. Example: no
                // padding, height 30, gap 6, slot i covers [36i-6, 36i+30), so y=32 hits slot 1
                // [30,66). Slot 0 is stretched up to 0.
                top = 0;
            }
            // 让最后一个项的底部延伸到内容底部
            if (i == indexArray.length - 1) {
                // The last slot runs to totalHeight, so touches in the bottom padding still pick
                // the last row.
                bottom = totalHeight;
            }
            // y点落在了顶部与底部中间哪个区间
            if (y >= top && y < bottom) {
                // Slots do not overlap, so the first match is the only one.
                position = i;
                break;
            }
        }
        return position;
    }
}
