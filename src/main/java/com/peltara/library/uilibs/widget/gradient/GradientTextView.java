/*
 * Gives a text view a background drawn by one GradientDrawable it owns. init builds that drawable
 * from XML attributes: stroke, corner radius, an optional solid fill, and either a fixed pair of
 * gradient colors or up to three given colors drawn left to right. The stroke color can follow the
 * text color. gtv_same_color_with_text copies the default text color at construction, and
 * setTextColor(int) always repeats the new color on the stroke, while setRawTextColor leaves the
 * stroke alone. The other setters change the same drawable and invalidate the view.
 */
package com.peltara.library.uilibs.widget.gradient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.peltara.library.uilibs.R;
import com.peltara.library.uilibs.Utils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GradientTextView extends AppCompatTextView {

    /**
     * These hold resource ids, not colors or pixels; they are resolved through Utils for the
     * fields below and as attribute defaults.
     */
    private static final int COLOR_DEFAULT_BG_STROKE = R.color.white;
    private static final int WIDTH_DEFAULT_STROKE = R.dimen.length_2x_0px;
    /**
     * Unset colors are marked by 0, so a fully transparent color given as the solid
     * background counts as unset and is dropped.
     */
    private static final int INVALID_COLOR = 0;

    private float mCornerRadius = 0f;
    /**
     * Field initializers run after the superclass constructor, so getContext() is usable; without
     * attributes these values reach the drawable only when a stroke setter runs.
     */
    private int mStrokeWidth = Utils.getPixel(getContext(), WIDTH_DEFAULT_STROKE);
    private int mStrokeColor = Utils.getColor(getContext(), COLOR_DEFAULT_BG_STROKE);
    private int[] mColors;
    private GradientDrawable mShapeBg;
    private boolean mSameColorWithText;

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public GradientTextView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mShapeBg = (GradientDrawable) new GradientDrawable().mutate();
        boolean needBackground = true;
        // Without attributes, the drawable gets no stroke, corner, fill or gradient and is still
        // set as the background.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
            needBackground = typedArray.getBoolean(R.styleable.GradientTextView_gtv_has_background, true);
            mSameColorWithText = typedArray.getBoolean(R.styleable.GradientTextView_gtv_same_color_with_text, false);
            // This is read after the superclass constructor has applied the XML text color, so the
            // stroke starts in that color.
            if (mSameColorWithText) {
                mStrokeColor = getTextColors().getDefaultColor();
            } else {
                mStrokeColor = typedArray.getColor(R.styleable.GradientTextView_gtv_stroke_color, Utils.getColor(context, COLOR_DEFAULT_BG_STROKE));
            }
            mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.GradientTextView_gtv_stroke_width, Utils.getPixel(context, WIDTH_DEFAULT_STROKE));
            mShapeBg.setStroke(mStrokeWidth, mStrokeColor);

            mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.GradientTextView_gtv_corner_radius, Utils.getPixel(context, WIDTH_DEFAULT_STROKE));
            mShapeBg.setCornerRadius(mCornerRadius);

            int solidBg = typedArray.getColor(R.styleable.GradientTextView_gtv_solid_background, INVALID_COLOR);
            if (solidBg != INVALID_COLOR) {
                mShapeBg.setColor(solidBg);
            }

            // The fixed pair is applied first; any start, center or end color given in XML
            // replaces it at the setColors call below.
            if (typedArray.getBoolean(R.styleable.GradientTextView_gtv_gradient_by_primary_colors, false)) {
                setGradientByPrimaryColors();
            }

            int[] arrColors = new int[3];
            // Unlike the solid fill, gradient colors are kept when hasValue says they were set, so
            // a fully transparent gradient color still counts.
            boolean[] arrHasColor = new boolean[3];
            arrColors[0] = typedArray.getColor(R.styleable.GradientTextView_gtv_gradient_start_color, INVALID_COLOR);
            arrHasColor[0] = typedArray.hasValue(R.styleable.GradientTextView_gtv_gradient_start_color);
            arrColors[1] = typedArray.getColor(R.styleable.GradientTextView_gtv_gradient_center_color, INVALID_COLOR);
            arrHasColor[1] = typedArray.hasValue(R.styleable.GradientTextView_gtv_gradient_center_color);
            arrColors[2] = typedArray.getColor(R.styleable.GradientTextView_gtv_gradient_end_color, INVALID_COLOR);
            arrHasColor[2] = typedArray.hasValue(R.styleable.GradientTextView_gtv_gradient_end_color);
            typedArray.recycle();

            List<Integer> validColors = new ArrayList<>();
            // Kept in start, center, end order with unset ones skipped. Example: only a center
            // color set gives that color twice, since a gradient needs two stops.
            for (int i = 0; i < arrColors.length; i++) {
                if (arrHasColor[i]) {
                    validColors.add(arrColors[i]);
                }
            }

            if (!validColors.isEmpty()) {

                if (validColors.size() > 1) {
                    mColors = new int[validColors.size()];
                    for (int i = 0; i < validColors.size(); i++) {
                        int color = validColors.get(i);
                        mColors[i] = color;
                    }
                } else {
                    // a single color is repeated so the gradient has two stops
                    mColors = new int[2];
                    for (int i = 0; i < mColors.length; i++) {
                        int color = validColors.get(0);
                        mColors[i] = color;
                    }
                }
            }

            if (mColors != null && mColors.length > 0) {
                mShapeBg.setColors(mColors);
            }

            // 默认从左到右渐变,可通过 setOrientation 修改
            mShapeBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }


        // When false, the drawable is configured and the setters keep changing it, but it is not
        // shown.
        if (needBackground) {
            setBackgroundDrawable(mShapeBg);
        }
        drawBg();
    }

    /**
     * Two fixed color resources, turned into colors by setGradientColorResources.
     */
    private void setGradientByPrimaryColors() {
        int[] colors = new int[2];
        colors[0] = R.color.color_82dc50;
        colors[1] = R.color.color_3cc864;
        setGradientColorResources(colors);
    }

    private void drawBg() {
        // The setters call this after changing the drawable so the view is redrawn.
        invalidate();
    }

    /*****************************
     * Setter
     ******************************************/

    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        // The drawable takes width and color in one call, so each stroke setter passes the stored
        // value of the other.
        mShapeBg.setStroke(mStrokeWidth, mStrokeColor);
        drawBg();
    }

    public void setStrokeWidth(int strokeWith) {
        this.mStrokeWidth = strokeWith;
        mShapeBg.setStroke(mStrokeWidth, mStrokeColor);
        drawBg();
    }

    public void setCornerRadius(float cornerRadius) {
        this.mCornerRadius = cornerRadius;
        mShapeBg.setCornerRadius(mCornerRadius);
        drawBg();
    }

    public void setPadding(int horizontalPadding, int verticalPadding) {
        // The horizontal value goes to left and right, the vertical value to top and bottom.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public void setResourcesPadding(int horizontalPadding, int verticalPadding) {
        // Both arguments are dimension resource ids, passed through Utils.getPixel before being
        // applied.
        setPadding(Utils.getPixel(getContext(), horizontalPadding), Utils.getPixel(getContext(), verticalPadding));
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        // Changes only the gradient direction, which init sets to left to right when attributes
        // are given.
        mShapeBg.setOrientation(orientation);
        drawBg();
    }

    public void setGradientByPrimaryColors(boolean enable) {
        if (enable) {
            setGradientByPrimaryColors();
        }
    }

    public void setGradientColorResources(@ColorRes int[] colors) {
        // A null or empty array leaves the current colors. Each id is resolved with
        // Resources.getColor(int), which does not use the theme.
        if (colors == null || colors.length == 0) return;
        mColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            @ColorRes int colorId = colors[i];
            int color = getResources().getColor(colorId);
            mColors[i] = color;
        }
        mShapeBg.setColors(mColors);
        drawBg();
    }

    public void setGradientColor(@ColorInt int[] colors) {
        if (colors == null || colors.length == 0) return;
        // mColors refers to the caller's array itself, not a copy.
        mColors = colors;
        mShapeBg.setColors(mColors);
        drawBg();
    }

    public void setSolidBgColor(@ColorRes int solidBgColor) {
        // Takes a color resource id; setSolidBgColorInt below takes a color value instead.
        int color = Utils.getColor(getContext(), solidBgColor);
        mShapeBg.setColor(color);
    }

    public void setSolidBgColorInt(@ColorInt int solidBgColor) {
        mShapeBg.setColor(solidBgColor);
    }

    public void setTextResourceColor(@ColorRes int resColor) {
        // Goes through setTextColor(int) below, so the stroke changes too.
        int color = Utils.getColor(getContext(), resColor);
        setTextColor(color);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void setTextColor(int color) {
        // Every int text color change also recolors the stroke, whatever gtv_same_color_with_text
        // said; setTextColor(ColorStateList) is a different overload and does not touch the
        // stroke.
        super.setTextColor(color);
        setStrokeColor(color);
    }

    // set text color without changed StrokeColor
    public void setRawTextColor(int color) {
        super.setTextColor(color);
    }
}
