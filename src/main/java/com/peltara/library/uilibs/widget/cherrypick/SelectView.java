/*
 * A FrameLayout chip that toggles between selected and unselected on each click and paints its own
 * rounded-rectangle background in the matching color, with a centered TextView and an optional
 * bottom-right image. Colors, image, text size, corner radius and whether the image is added all
 * come from XML attributes, read once in the constructor before init() builds the children. onDraw
 * applies the current isSelect to the background, the text color and the image visibility, so
 * onClick and setState only change the flag and request a redraw. Only onClick notifies the
 * listener.
 */
package com.peltara.library.uilibs.widget.cherrypick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.peltara.library.uilibs.R;
import com.peltara.library.uilibs.Utils;

public class SelectView extends FrameLayout implements View.OnClickListener {
    private boolean isSelect = false;
    private Paint backgroudPaint = new Paint();
    /**
     * Selected and unselected background colors; onDraw picks one based on isSelect.
     */
    int selectColor = 0;
    int notSelectColor = 0;
    int selectTextColor = 0;
    int notSelectTextColor = 0;
    /**
     * Pixel size from XML; 0 leaves the TextView at its default text size.
     */
    float centerTextSize = 0;
    /**
     * Drawable resource shown in the bottom-right image while the view is selected.
     */
    int rbRes = 0;
    float borderRadius = 0f;
    private SelectChangeListener selectChangeListener;
    /**
     * Read in the constructor; init() uses it to decide whether the image view is added at all.
     */
    private boolean isShowBottomRightImg = false ;
    public SelectView(@NonNull Context context) {
        this(context,null);
    }

    public SelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs every attribute falls back to the defaults below.
        {
            TypedArray array = context.obtainStyledAttributes( attrs,R.styleable.SelectView);
            selectColor = array.getColor(R.styleable.SelectView_selected_color, Color.parseColor("#DDF3F0"));
            notSelectColor = array.getColor(R.styleable.SelectView_not_selected_color, Color.parseColor("#ECECEC"));
            rbRes = array.getResourceId(R.styleable.SelectView_select_img_src, R.drawable.filter_selected);
            selectTextColor = array.getColor(R.styleable.SelectView_select_text_color, Color.parseColor("#00B097"));
            notSelectTextColor = array.getColor(R.styleable.SelectView_not_select_text_color, Color.parseColor("#666666"));
            centerTextSize = array.getDimensionPixelSize(R.styleable.SelectView_center_text_size ,0);
            borderRadius = array.getDimension(R.styleable.SelectView_border_radius, 0f);
            isShowBottomRightImg= array.getBoolean(R.styleable.SelectView_isShowBottomRightImg,false);
        }
        init();
    }

    TextView textView;
    ImageView rbImageView;

    private void init() {
        // FrameLayout skips onDraw by default; without this, the background and state updates in
        // onDraw would not run.
        setWillNotDraw(false);
        textView = new TextView(getContext());
        if (centerTextSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,centerTextSize);
        }
        // Created even when it is not added, so onDraw can set its visibility and image without a
        // null check.
        rbImageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        addView(textView, layoutParams);

        if (isShowBottomRightImg){
            LayoutParams imgParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            addView(rbImageView, imgParams);
        }

        // The view listens to its own clicks, so a later external setOnClickListener call replaces
        // the toggle.
        setOnClickListener(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted in onDraw, which runs before the children are drawn, so the
        // text and image appear above it.
        super.onDraw(canvas);
        backgroudPaint.setColor(isSelect ? selectColor : notSelectColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float left = 0 * 1f;
            float top = 0 * 1f;
            float right = getWidth() * 1f;
            float Bottom = getHeight() * 1f;
            // Both corner radii equal borderRadius; with 0 the rectangle has square corners.
            canvas.drawRoundRect(left, top, right, Bottom, borderRadius, borderRadius, backgroudPaint);
        } else {
            // Older versions build the outline from corner arcs and edge lines instead of using
            // drawRoundRect.
            Path path = new Path();
            path.arcTo(new RectF(0, 0, 2 * borderRadius, 2 * borderRadius), -90, -90, false);
            path.lineTo(0, getHeight() - borderRadius);
            path.arcTo(new RectF(0, getHeight() - 2 * borderRadius, borderRadius * 2, getHeight()), 90, 90, false);
            path.lineTo(getWidth() - borderRadius, getHeight());
            path.arcTo(new RectF(getWidth() - 2 * borderRadius, getHeight() - 2 * borderRadius, getWidth(), getHeight()), 90, -90, false);
            path.lineTo(getWidth(), getHeight() - borderRadius);
            path.arcTo(new RectF(getWidth() - 2 * borderRadius, 0, getWidth(), 2 * borderRadius), 0f, -90, false);
            canvas.drawPath(path, backgroudPaint);
        }
        //背景色
        backgroudPaint.setColor(isSelect ? selectColor : notSelectColor);
        // Text color and image visibility follow isSelect here, so each redraw requested by
        // onClick or setState brings the children in line with the flag.
        textView.setTextColor(isSelect ? selectTextColor : notSelectTextColor);

        rbImageView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        if (isSelect) {
            rbImageView.setImageResource(rbRes);
        }
    }

    @Override
    public void onClick(View view) {
        // Flips the state before notifying, so the listener receives the new value.
        isSelect = !isSelect;
        if (selectChangeListener != null) {
            selectChangeListener.onStateChage(isSelect);
        }
        postInvalidate();
    }

    public void setState(boolean isSelect) {
        // Unlike onClick, sets the flag without calling the listener.
        this.isSelect = isSelect;
        postInvalidate();
    }

    public void setData(String text) {
        // Text that Utils.isEmpty reports as empty is ignored, so this method never clears the
        // label.
        if (Utils.isEmpty(text)) {
            return;
        }

        // Skips setText when the text is unchanged.
        if (textView.getText().toString().equals(text)) {
            return;
        }
        textView.setText(text);
    }


    public void setSelectChangeListener(SelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }


    /**
     * Receives the new selection state after each click.
     */
    public interface SelectChangeListener {
        void onStateChage(boolean isSelect);
    }

}
