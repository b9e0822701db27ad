/*
 * Row view that inflates a layout holding a left icon, a title, two description lines, a right
 * text, a right icon and a bottom line. It sets their content, colours, sizes and visibility from
 * the ItemView styled attributes. Afterwards the public setters change the same children. Each
 * setter that supplies text or an image also forces that child visible, while the visibility
 * setters pass a View constant straight through. Its onMeasure replaces the parent's height limit
 * so that the row is measured to its content.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;

public class ItemView extends LinearLayout {
    private Context context;

    @Bind(R.id.leftIv)
    ImageView leftIv;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.desTv1)
    TextView desTv1;
    @Bind(R.id.desTv2)
    TextView desTv2;
    @Bind(R.id.rightTv)
    TextView rightTv;
    @Bind(R.id.rightIv)
    ImageView rightIv;
    @Bind(R.id.outLin)
    LinearLayout outLin;
    @Bind(R.id.bottomLine)
    View bottomLine;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with a null root, so the layout root's own parameters are dropped; the row
        // fills the width and wraps its height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Binding must come first, since the attribute loop below writes to the bound children.
        ButterKnife.bind(this, view);
        addView(view, layoutParams);

        // Setting any listener, even this empty one, marks the row clickable, so it consumes taps
        // and can show a pressed state. Callers can replace it with their own listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView, 0, 0);
        // Visits only attributes set in XML, so unset children keep whatever visibility the layout
        // gives them.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            switch (index) {
                case R.styleable.ItemView_leftImage:
                    // Setting an image also shows the icon. If leftImageVisibility is given as
                    // well, whichever of the two the loop handles later decides.
                    int leftImage = a.getResourceId(index, 0);
                    leftIv.setImageResource(leftImage);
                    leftIv.setVisibility(VISIBLE);
                    break;
                case R.styleable.ItemView_leftImageVisibility:
                    int leftImageVisibility = a.getInteger(index, 0);
                    // The attribute value is matched against the R.integer.visible and
                    // R.integer.inVisible resources; any other value gives GONE.
                    if (getResources().getInteger(R.integer.visible) == leftImageVisibility) {
                        leftIv.setVisibility(VISIBLE);
                    } else if (getResources().getInteger(R.integer.inVisible) == leftImageVisibility) {
                        leftIv.setVisibility(INVISIBLE);
                    } else {
                        leftIv.setVisibility(GONE);
                    }
                    break;
                case R.styleable.ItemView_rightImage:
                    int rightImage = a.getResourceId(index, 0);
                    rightIv.setImageResource(rightImage);
                    rightIv.setVisibility(VISIBLE);
                    break;
                case R.styleable.ItemView_rightImageVisibility:
                    int rightImageVisibility = a.getInteger(index, 0);
                    if (getResources().getInteger(R.integer.visible) == rightImageVisibility) {
                        rightIv.setVisibility(VISIBLE);
                    } else if (getResources().getInteger(R.integer.inVisible) == rightImageVisibility) {
                        rightIv.setVisibility(INVISIBLE);
                    } else {
                        rightIv.setVisibility(GONE);
                    }
                    break;
                case R.styleable.ItemView_bottomLineVisibility:
                    int bottomLineVisible = a.getInteger(index, 0);
                    // Same three-way mapping as for the icons, applied to the bottom line.
                    if (getResources().getInteger(R.integer.visible) == bottomLineVisible) {
                        bottomLine.setVisibility(VISIBLE);
                    } else if (getResources().getInteger(R.integer.inVisible) == bottomLineVisible) {
                        bottomLine.setVisibility(INVISIBLE);
                    } else {
                        bottomLine.setVisibility(GONE);
                    }
                    break;
                case R.styleable.ItemView_rightText:
                    String rightText = a.getString(index);
                    rightTv.setText(rightText);
                    rightTv.setVisibility(VISIBLE);
                    break;
                case R.styleable.ItemView_des1Text:
                    String desText1 = a.getString(index);
                    desTv1.setText(desText1);
                    desTv1.setVisibility(VISIBLE);
                    break;
                case R.styleable.ItemView_des2Text:
                    String desText2 = a.getString(index);
                    desTv2.setText(desText2);
                    desTv2.setVisibility(VISIBLE);
                    break;
                case R.styleable.ItemView_titleText:
                    String titleText = a.getString(index);
                    titleTv.setText(titleText);
                    titleTv.setVisibility(VISIBLE);
                    break;
                case R.styleable.ItemView_rightTextColor:
                    int rightTextColor = a.getColor(index, 0);
                    rightTv.setTextColor(rightTextColor);
                    break;
                case R.styleable.ItemView_titleColor:
                    int titleTextColor = a.getColor(index, 0);
                    titleTv.setTextColor(titleTextColor);
                    break;
                case R.styleable.ItemView_titleTextSize:
                    // getDimension returns pixels; dividing by scaledDensity converts to sp, and
                    // adding 0.5 rounds to a whole sp, since setTextSize(float) reads its argument
                    // as sp. For example, 42px at scaledDensity 2.75 gives 15.27, plus 0.5 is
                    // 15.77, truncated to 15sp. Zero or negative sizes are ignored.
                    if (a.getDimension(index, 0) > 0) {
                        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                        int textsize = (int) (a.getDimension(index, 0) / scaledDensity + 0.5f);
                        titleTv.setTextSize(textsize);
                    }
                    break;
                case R.styleable.ItemView_rightTextSize:
                    // Same pixel-to-sp rounding as the title size.
                    if (a.getDimension(index, 0) > 0) {
                        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                        int textsize = (int) (a.getDimension(index, 0) / scaledDensity + 0.5f);
                        rightTv.setTextSize(textsize);
                    }
                    break;
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        a.recycle();
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE directly, not the R.integer values used by the XML
     * attributes.
     */
    public void setLeftImageVisibility(int visibility) {
        leftIv.setVisibility(visibility);
    }

    /**
     * Forces the icon visible, so it overrides an earlier GONE from XML or from
     * setLeftImageVisibility.
     */
    public void setLeftImage(int ImageSrc) {
        leftIv.setVisibility(VISIBLE);
        leftIv.setImageResource(ImageSrc);
    }

    public void setTitleText(String titleText) {
        titleTv.setVisibility(VISIBLE);
        titleTv.setText(titleText);
    }

    public void setDes1Text(String des1Text) {
        desTv1.setVisibility(VISIBLE);
        desTv1.setText(des1Text);
    }

    public void setDes2Text(String des2Text) {
        desTv2.setVisibility(VISIBLE);
        desTv2.setText(des2Text);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setRightImage(int ImageSrc) {
        rightIv.setVisibility(VISIBLE);
        rightIv.setImageResource(ImageSrc);
    }


    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    /**
     * Exposes the title TextView itself, so callers can change properties that have no setter
     * here.
     */
    public TextView getTitleTextView() {
        return titleTv;
    }

    public void setRightTvVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleTv.setVisibility(visibility);
    }

    public void setDes1Visibility(int visibility) {
        desTv1.setVisibility(visibility);
    }

    public void setDes2Visibility(int visibility) {
        desTv2.setVisibility(visibility);
    }

    public void setRightImageVisibility(int visibility) {
        rightIv.setVisibility(visibility);
    }

    /**
     * Reads the current right text, whether it was set from XML or by setRightText.
     */
    public String getRightText() {
        return rightTv.getText().toString();
    }

    public void setRightText(String text) {
        rightTv.setVisibility(VISIBLE);
        rightTv.setText(text);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE>>2 is the largest size a MeasureSpec can carry, since its top two bits
        // hold the mode. With AT_MOST, the row is measured to its full content height whatever
        // height the parent offered; for example, an exact 48px offer still yields the content
        // height.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }
}
