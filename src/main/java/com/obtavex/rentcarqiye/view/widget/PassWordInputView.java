/*
 * Keeps the EditText's input handling but replaces its drawing. onDraw never calls super, so
 * neither text nor hint appears, only a bordered strip split into six cells with one filled dot
 * per character entered. The length filter keeps the dot count at six or fewer.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The 6-digit pay-password field: digits only, at most six, drawn as six boxes with a dot for
 * each digit entered instead of the text.
 */
public class PassWordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PassWordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp wide, so a density of 2 gives a 2px border.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets everything by half the stroke so the outer edges of the border are not clipped at
        // the view bounds.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - 2 * half;
        float height = getHeight() - 2 * half;
        float cell = width / LENGTH;
        rect.set(half, half, half + width, half + height);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + cell * i, half, half + cell * i, half + height, borderPaint);
        }
        // For example, a 606x100px view at density 2 gives half 1, cell 604/6 ≈ 100.7 and inner
        // height 98, so the radius is 98/8 = 12.25.
        float radius = Math.min(cell, height) / 8;
        int entered = getText() == null ? 0 : getText().length();
        for (int i = 0; i < entered; i++) {
            // Dot i is centred in cell i.
            canvas.drawCircle(half + cell * i + cell / 2, half + height / 2, radius, dotPaint);
        }
    }
}
