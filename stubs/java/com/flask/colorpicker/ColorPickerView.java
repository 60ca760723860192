// Stand-in for a colour-picker library (not served by any registry): the colour wheel view.
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Square view showing the renderer's wheel: hue by angle, saturation by distance from the centre.
 * Touching the wheel or the sliders changes the selected colour; lifting the finger tells the
 * colorSelectedListeners.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public final List<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    /** The colours shown in the preview row; the selected one is stored at index colorSelection. */
    public Integer[] initialColors;
    public int colorSelection;
    public LinearLayout colorPreview;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorWheelRenderer renderer;
    private int density = 10;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private int alpha = 255;
    private boolean showBorder;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private boolean settingEditText;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Opaque unless an alpha slider is attached. */
    public int getSelectedColor() {
        return Color.HSVToColor(alphaSlider == null ? 255 : alpha, new float[]{hue, saturation, lightness});
    }

    /** Makes color the selected colour; updateViews also refreshes the sliders, edit field and preview. */
    public void setColor(int color, boolean updateViews) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color);
        if (updateViews) {
            updateViews();
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        // This stub takes over the slider's touches from here and sets lightness itself; the
        // library instead gives the slider this picker and lets the slider's own touch handling
        // report its value, and it also pushes the current colour to the slider when it is
        // attached, which this stub does not.
        slider.setOnTouchListener((view, event) -> {
            lightness = fractionAlong(view, event);
            selectionChanged(event.getActionMasked() == MotionEvent.ACTION_UP);
            return true;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.setOnTouchListener((view, event) -> {
            alpha = Math.round(255 * fractionAlong(view, event));
            selectionChanged(event.getActionMasked() == MotionEvent.ACTION_UP);
            return true;
        });
    }

    /** Shows the field with the selected colour in hex; a valid colour typed into it is selected. */
    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setVisibility(View.VISIBLE);
        setEditText();
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingEditText) {
                    return;
                }
                int color;
                try {
                    color = Color.parseColor(s.toString().trim());
                } catch (IllegalArgumentException e) {
                    return;
                }
                setColor(color, false);
                storeSelected();
                if (lightnessSlider != null) {
                    lightnessSlider.setColor(getSelectedColor());
                }
                if (alphaSlider != null) {
                    alphaSlider.setColor(getSelectedColor());
                }
                updatePreview();
                notifyListeners();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = halfSize();
        if (half <= 0) {
            return;
        }
        float centerX = centerX();
        float centerY = centerY();
        float wheelRadius = wheelRadius();
        if (renderer != null) {
            renderer.draw(canvas, centerX, centerY, wheelRadius, density, lightness,
                    alphaSlider == null ? 255 : alpha);
        }
        float stroke = Math.max(2f, half / 100f);
        paint.setStrokeWidth(stroke);
        if (showBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(centerX, centerY, half - stroke, paint);
        }
        double angle = Math.toRadians(hue);
        float markerX = centerX + (float) (Math.cos(angle) * saturation * wheelRadius);
        float markerY = centerY + (float) (Math.sin(angle) * saturation * wheelRadius);
        float markerRadius = half / density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getSelectedColor());
        canvas.drawCircle(markerX, markerY, markerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(markerX, markerY, markerRadius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float wheelRadius = wheelRadius();
        if (wheelRadius <= 0) {
            return true;
        }
        float dx = event.getX() - centerX();
        float dy = event.getY() - centerY();
        // Hue and saturation come straight from the touch point in this stub, so each point inside
        // the wheel gives its own colour and a touch outside the wheel is held at full saturation;
        // the library's view instead snaps the selection to the nearest dot that its renderer
        // drew.
        hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0);
        saturation = Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius);
        selectionChanged(action == MotionEvent.ACTION_UP);
        return true;
    }

    private float halfSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / 2f;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /** Radius of the outermost ring, leaving one ring spacing of room for the dots and marker. */
    private float wheelRadius() {
        float half = halfSize();
        return half - half / density;
    }

    private static float fractionAlong(View view, MotionEvent event) {
        if (view.getWidth() <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, event.getX() / view.getWidth()));
    }

    private void selectionChanged(boolean notify) {
        storeSelected();
        updateViews();
        invalidate();
        if (notify) {
            notifyListeners();
        }
    }

    private void storeSelected() {
        if (initialColors != null && colorSelection >= 0 && colorSelection < initialColors.length) {
            initialColors[colorSelection] = getSelectedColor();
        }
    }

    private void notifyListeners() {
        int color = getSelectedColor();
        for (OnColorSelectedListener listener : colorSelectedListeners) {
            listener.onColorSelected(color);
        }
    }

    private void updateViews() {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            setEditText();
        }
        updatePreview();
    }

    private void setEditText() {
        int color = getSelectedColor();
        String text = alphaSlider != null
                ? String.format(Locale.US, "#%08X", color)
                : String.format(Locale.US, "#%06X", color & 0xFFFFFF);
        settingEditText = true;
        colorEdit.setText(text);
        settingEditText = false;
    }

    /** Highlights square colorSelection of the preview row and shows the selected colour in it. */
    private void updatePreview() {
        if (colorPreview == null) {
            return;
        }
        for (int index = 0; index < colorPreview.getChildCount(); index++) {
            View child = colorPreview.getChildAt(index);
            child.setBackgroundColor(index == colorSelection ? Color.WHITE : Color.TRANSPARENT);
            if (index == colorSelection) {
                ImageView image = (ImageView) child.findViewById(R.id.image_preview);
                if (image != null) {
                    image.setImageDrawable(new ColorDrawable(getSelectedColor()));
                }
            }
        }
    }
}
