/*
 * Vertical index bar that draws a hot label above the letters A to Z and reports the letter under
 * the finger. The first height seen in onDraw is stored. While the height equals it, all 26
 * letters are drawn; at any other height, every other letter is drawn on half as many rows. Touch
 * handling maps y to a letter over the full 27-row count in either mode. It calls the listener
 * when the letter changes and shows the letter in an optional overlay until the finger lifts.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;

public class BSideLetterBar extends View {
    private OnLetterChangedListener listener;

    public static final int TYPE_COMPLEX = 0;
    public static final int TYPE_SIMPLE = 1;
    /**
     * Recomputed from the height on each draw, so a value set from outside holds only until the
     * next onDraw.
     */
    public int     type         = TYPE_SIMPLE;
    private String hotText      = "热门";

    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no letter is selected, which also makes the first touch on any letter count as a
     * change.
     */
    private int    selectedIndex;
    private Paint  paint       = new Paint();
    private TextView overlay;
    private boolean touching = false;
    /**
     * Stays -1 until the first onDraw stores the height; later heights are compared with it to
     * choose the layout.
     */
    private int initialHeight=-1;

    public BSideLetterBar(Context context)
    {
        super(context);
        selectedIndex = -1;
    }

    public BSideLetterBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        selectedIndex = -1;
    }

    public BSideLetterBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        selectedIndex = -1;
    }

    public void setOverlay(TextView overlay)
    {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(touching) canvas.drawColor(Color.TRANSPARENT);
        int height = getHeight();
        if(initialHeight==-1) {
            // 读取初始高度
            initialHeight = height;
            type=TYPE_COMPLEX;
        }
        if (height==initialHeight)type=TYPE_COMPLEX;
        else type=TYPE_SIMPLE;
        int width = getWidth();
        // 热门栏横坐标
        paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
        // Integer width / 2 minus half the text width centres the hot label. For example, width 40
        // and a 24 px label give x 8.
        float x = width / 2 - paint.measureText(hotText) / 2;
        // One row for the hot label plus 26 letter rows, so a 540 px bar gives 20 px rows.
        int singleHeight = height / (letters.length+1);
        switch (type){
            case TYPE_SIMPLE:
                // 简单分布情况下 只绘制隔一个的字母
                // 14 rows, one for "热门" plus 13 letters, so the last letter's baseline is the bottom.
                int doubleHeight = height / (letters.length/2+1);
                paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
                paint.setColor(Color.parseColor("#26b14c"));
                paint.setAntiAlias(true);
                canvas.drawText(hotText, x, doubleHeight, paint);
                for(int i = 0; i < letters.length/2; i++)
                {
                    // paint.reset at the end of each pass clears size, colour and anti-aliasing,
                    // which is why they are set again on every iteration.
                    paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
                    paint.setColor(Color.parseColor("#26b14c"));
                    paint.setAntiAlias(true);
                    if(i == 0)
                    {
                        // 字母列的横坐标以首字母为准
                        x = width / 2 - paint.measureText(letters[i]) / 2;
                    }
                    // Baselines run from row 2 to row 14, and i*2 picks A, C, E and so on up to Y.
                    // For example, a 280 px bar gives 20 px rows and puts Y at 280.
                    float py = doubleHeight * i + doubleHeight * 2;
                    canvas.drawText(letters[i*2], x, py, paint);
                    paint.reset();
                }
                break;
            case TYPE_COMPLEX:
                // 复杂分布情况下
                paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
                paint.setColor(Color.parseColor("#26b14c"));
                paint.setAntiAlias(true);
                canvas.drawText(hotText, x, singleHeight, paint);

                for(int i = 0; i < letters.length; i++)
                {
                    paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
                    paint.setColor(Color.parseColor("#26b14c"));
                    paint.setAntiAlias(true);
                    if(i == 0)
                    {
                        // 字母列的横坐标以首字母为准
                        x = width / 2 - paint.measureText(letters[i]) / 2;
                    }
                    // Letter i sits on row i + 2. With 20 px rows, A is at 40 and Z at 540, the
                    // bottom of a 540 px bar.
                    float y = singleHeight * i + singleHeight * 2;
                    canvas.drawText(letters[i], x, y, paint);
                    paint.reset();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnLetterChangedListener listener = BSideLetterBar.this.listener;
        // Maps the touch y over the full height to the 27 drawn rows, less the "热门" row. Example:
        // y 270 on a 540 px bar is row 13, index 12, which is M. Touches on "热门", above or below
        // the bar give indexes outside 0..25, and those are ignored below.
        final int letterIndex = (int) (y / getHeight() * (letters.length + 1)) - 1;

        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Selection, redraw and overlay change only when a listener is set, the index
                // differs from the current one, and it names a letter. Repeated events on the same
                // letter do nothing.
                if(oldChoose != letterIndex && listener != null)
                {
                    if(letterIndex >= 0 && letterIndex < letters.length)
                    {
                        listener.onLetterChanged(letters[letterIndex]);
                        selectedIndex = letterIndex;
                        invalidate();
                        if(overlay != null)
                        {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letters[letterIndex]);
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if(oldChoose != letterIndex && listener != null)
                {
                    if(letterIndex >= 0 && letterIndex < letters.length)
                    {
                        listener.onLetterChanged(letters[letterIndex]);
                        selectedIndex = letterIndex;
                        invalidate();
                        if(overlay != null)
                        {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letters[letterIndex]);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Lifting resets the selection to -1 and hides the overlay, so the next touch on
                // the same letter is reported again.
                selectedIndex = -1;
                invalidate();
                if(overlay != null)
                {
                    overlay.setVisibility(View.GONE);
                }
                break;
        }
        // Every event is consumed. Because super is not called, the framework never reaches
        // onTouchEvent or click handling for this view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener)
    {
        this.listener = listener;
    }

    public interface OnLetterChangedListener
    {

        void onLetterChanged(String letter);

    }

}
