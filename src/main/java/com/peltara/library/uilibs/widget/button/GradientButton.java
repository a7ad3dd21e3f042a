/*
 * Replaces the button's background with one GradientDrawable whose stroke, corner radius, solid
 * fill and left-to-right gradient are read from XML attributes, and which setters can change later
 * by editing the same drawable and invalidating. Construction first takes a default stroke color.
 * init() then reads the styled attributes, attaches the drawable unless gb_has_background is
 * false, and applies the enabled-state colors unless an enabled button already got a color from
 * XML. After construction, every setEnabled call recolors the drawable: theme green when enabled,
 * gray when disabled, replacing any XML colors.
 */
package com.peltara.library.uilibs.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.peltara.library.uilibs.R;
import com.peltara.library.uilibs.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐变装饰的按钮
 */
public class GradientButton extends AppCompatButton {

    /**
     * Default for colors that are read; whether a color was set is checked with hasValue, so
     * opaque white given as a color is kept.
     */
    private final int INVALID_COLOR = -1;
    private final int COLOR_DEFAULT_BG_STROKE = R.color.white;
    private final int WIDTH_DEFAULT_STROKE = R.dimen.length_2x_0px;

    /**
     * The single drawable shared by init and every setter; it is null only while the super
     * constructor is still running.
     */
    private GradientDrawable mShapeBg;
    private float mCornerRadius = 0;
    private int mStrokeColor;

    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * usable here; init() overwrites this value when attrs exist.
     */
    private int mStrokeWidth = Utils.getPixel(getContext(), WIDTH_DEFAULT_STROKE);

    /**
     * The last gradient colors passed to the drawable; it stays null until XML or a setter
     * supplies colors.
     */
    private int[] mColors;

    public GradientButton(Context context) {
        this(context, null);
    }

    public GradientButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Default stroke color, replaced in init() when attrs are present; without attrs,
        // setStroke is never called on the drawable.
        mStrokeColor = Utils.getColor(getContext(), COLOR_DEFAULT_BG_STROKE);

        init(context, attrs);
    }

    public GradientButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeColor = Utils.getColor(getContext(), COLOR_DEFAULT_BG_STROKE);

        init(context, attrs);
    }

    @SuppressWarnings("ConstantConditions")
    private void init(Context context, AttributeSet attrs) {
        // Remove the original background
        setBackground(null);
        mShapeBg = (GradientDrawable) new GradientDrawable().mutate();

        boolean hasBackground = true;
        boolean hasAttrColor = false;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GradientButton);
            hasBackground = array.getBoolean(R.styleable.GradientButton_gb_has_background, true);

            // Get strokeColor
            boolean isTheSame = array.getBoolean(R.styleable.GradientButton_gb_same_color_with_text, false);
            if (isTheSame) {
                // Uses the default color of the text ColorStateList, already read by the super
                // constructor, so the border matches the text's default color.
                mStrokeColor = getTextColors().getDefaultColor();
            } else {
                mStrokeColor = array.getColor(R.styleable.GradientButton_gb_stroke_color, Utils.getColor(context, COLOR_DEFAULT_BG_STROKE));
            }

            // Get strokeWidth
            mStrokeWidth = array.getDimensionPixelSize(R.styleable.GradientButton_gb_stroke_width, Utils.getPixel(context, WIDTH_DEFAULT_STROKE));
            mShapeBg.setStroke(mStrokeWidth, mStrokeColor);

            // Get corner radius
            mCornerRadius = (float) array.getDimensionPixelSize(R.styleable.GradientButton_gb_corner_radius, Utils.getPixel(context, WIDTH_DEFAULT_STROKE));
            mShapeBg.setCornerRadius(mCornerRadius);

            // solid background
            int solidColor = array.getColor(R.styleable.GradientButton_gb_solid_background, INVALID_COLOR);
            // hasValue, not a comparison with INVALID_COLOR, decides whether a solid color was
            // given; a gradient set below replaces this solid fill.
            if (array.hasValue(R.styleable.GradientButton_gb_solid_background)) {
                mShapeBg.setColor(solidColor);
                hasAttrColor = true;
            }

            // gradient colors
            if (array.getBoolean(R.styleable.GradientButton_gb_gradient_by_primary_colors, false)) {
                // Theme colors are set first, so any start, center or end color read next
                // overrides them; this alone does not set hasAttrColor.
                setGradientByPrimaryColors();
            }
            int[] colorInts = new int[3];
            int startColor = array.getColor(R.styleable.GradientButton_gb_gradient_start_color, INVALID_COLOR);
            int centerColor = array.getColor(R.styleable.GradientButton_gb_gradient_center_color, INVALID_COLOR);
            int endColor = array.getColor(R.styleable.GradientButton_gb_gradient_end_color, INVALID_COLOR);
            boolean[] colorSet = new boolean[3];
            colorSet[0] = array.hasValue(R.styleable.GradientButton_gb_gradient_start_color);
            colorSet[1] = array.hasValue(R.styleable.GradientButton_gb_gradient_center_color);
            colorSet[2] = array.hasValue(R.styleable.GradientButton_gb_gradient_end_color);
            // Recycled only after every getColor and hasValue call, because the array must not be
            // read afterwards.
            array.recycle();
            colorInts[0] = startColor;
            colorInts[1] = centerColor;
            colorInts[2] = endColor;

            // Keeps only the colors actually set, in start, center, end order; for example,
            // setting only start and end gives a two-color gradient with no center.
            List<Integer> validColors = new ArrayList<>();
            for (int j = 0; j < colorInts.length; j++) {
                if (colorSet[j]) {
                    validColors.add(colorInts[j]);
                }
            }

            if (!validColors.isEmpty()) {
                hasAttrColor = true;
                if (validColors.size() > 1) {
                    mColors = new int[validColors.size()];
                    for (int i = 0; i < validColors.size(); i++) {
                        mColors[i] = validColors.get(i);
                    }
                } else {
                    // GradientDrawable needs at least two colors for a gradient, so a single set
                    // color (for example, center only) is doubled into a flat two-entry gradient.
                    mColors = new int[2];
                    for (int i = 0; i < mColors.length; i++) {
                        mColors[i] = validColors.get(0);
                    }
                }
            }

            if (mColors != null && mColors.length > 0) {
                mShapeBg.setColors(mColors);
            }

            // 设置渐变色方向，左-->右
            mShapeBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        if (hasBackground) {
            setBackgroundDrawable(mShapeBg);
        }
        // The enabled-state update at the end is skipped when a gradient or solid color was read
        // from attributes and the button is enabled, so XML colors are kept.
        drawBg();

        // Example: an enabled button with gb_solid_background keeps its solid fill, while a
        // disabled one turns gray regardless.
        if (!hasAttrColor || !isEnabled()) {
            updateBgByEnabled(isEnabled());
        }
    }

    private void setGradientByPrimaryColors() {
        // Two equal entries give a flat theme-green fill.
        setGradientColorResources(new int[]{R.color.theme_green, R.color.theme_green});
    }

    /**
     * Only invalidates, because the setters have already changed the drawable in place.
     */
    private void drawBg() {
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        // Both stored fields are passed again because setStroke takes the width and the color
        // together.
        mShapeBg.setStroke(mStrokeWidth, mStrokeColor);
        drawBg();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        mShapeBg.setStroke(mStrokeWidth, mStrokeColor);
        drawBg();
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        mShapeBg.setCornerRadius(mCornerRadius);
        drawBg();
    }

    /**
     * Maps horizontal padding to left and right, and vertical padding to top and bottom.
     */
    public void setPadding(int horizontalPadding, int verticalPadding) {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public void setResourcesPadding(@DimenRes int horizontalPadding, @DimenRes int verticalPadding) {
        // Converts the dimension resource ids to pixels before applying them.
        setPadding(Utils.getPixel(getContext(), horizontalPadding), Utils.getPixel(getContext(), verticalPadding));
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        mShapeBg.setOrientation(orientation);
        drawBg();
    }

    /**
     * Passing false changes nothing; it does not remove colors set earlier.
     */
    public void setGradientByPrimaryColors(boolean byPrimaryColors) {
        if (byPrimaryColors) {
            setGradientByPrimaryColors();
        }
    }

    /**
     * 不建议将两个以上颜色放在这里，因为这两个颜色是按左-->右的方向过渡，因此得到的渐变色的两边是左和右的颜色
     */
    public void setGradientColorResources(@ColorRes int[] colorResIds) {
        if (colorResIds == null || colorResIds.length == 0) {
            return;
        }
        // Resolves each resource id through the view's resources into a fresh array that replaces
        // mColors.
        mColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            int colorId = colorResIds[i];
            int color = getResources().getColor(colorId);
            mColors[i] = color;
        }
        mShapeBg.setColors(mColors);

        drawBg();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // setEnabled may be called by the super constructor before init() has created the drawable
        if (mShapeBg != null) {
            updateBgByEnabled(enabled);
        }
    }

    private void updateBgByEnabled(boolean enabled) {
        // Enabled restores the theme-green fill, so calling setEnabled(true) replaces any XML or
        // custom colors.
        if (enabled) {
            setGradientByPrimaryColors();
        } else {
            setGradientColorResources(new int[]{R.color.text_gray, R.color.text_gray});
        }
    }
}
