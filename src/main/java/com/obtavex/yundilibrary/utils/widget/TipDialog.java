/*
 * Builds the whole view tree in code inside the constructor, so the type cannot change later;
 * text, image and callbacks can be set at any time. The root column holds the hidden tag image, an
 * optional spinner, the message and a button row. Type 5 gets a dark translucent card with white
 * text and no button row; every other type gets a white card. The window background is made
 * transparent, so only the rounded card shows.
 */
package com.obtavex.yundilibrary.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtavex.rentcarqiye.utils.DensityUtil;

/**
 * The app's small message dialog. The type picks its parts:
 * 1 message with cancel and sure buttons (Dialogcallback);
 * 2 optional tag image, message and a sure button;
 * 3 message and a sure button (Callback);
 * 4 message with cancel and sure buttons, e.g. a phone number to call (Dialogcallback);
 * 5 loading: a spinner and the message, no buttons.
 * The sure button closes the dialog, then calls btnConfirm on the callbacks set. The cancel button
 * asks Dialogcallback.cancel(): false (or no callback) closes the dialog, true keeps it open.
 * Views carry the tags yd_tip_image, yd_tip_text, yd_tip_cancel and yd_tip_sure.
 */
public class TipDialog extends Dialog {

    private final ImageView tagImage;
    private final TextView tipText;
    private final TextView sureText;
    private final TextView cancleText;
    private Callback callback;
    private Dialogcallback dialogCallback;

    public TipDialog(Context context, int type) {
        super(context);
        // Window features must be requested before content is set, and setContentView runs at the
        // end of this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setMinimumWidth(dp(260));
        root.setPadding(dp(16), dp(20), dp(16), dp(12));
        GradientDrawable bg = new GradientDrawable();
        // 0xCC000000 is black with an alpha of 0xCC out of 0xFF, so the loading card is dark but
        // slightly see-through.
        bg.setColor(type == 5 ? 0xCC000000 : Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackgroundDrawable(bg);

        tagImage = new ImageView(context);
        tagImage.setTag("yd_tip_image");
        // Stays hidden until setTagImage, or setTagImageDrawable with a drawable, shows it,
        // whatever the type.
        tagImage.setVisibility(View.GONE);
        root.addView(tagImage, new LinearLayout.LayoutParams(dp(48), dp(48)));

        if (type == 5) {
            // Overrides the 260dp minimum set above, so the loading card can shrink around its
            // 40dp spinner.
            root.setMinimumWidth(dp(120));
            root.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));
        }

        tipText = new TextView(context);
        tipText.setTag("yd_tip_text");
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, type == 5 ? 14 : 16);
        tipText.setTextColor(type == 5 ? Color.WHITE : 0xFF333333);
        tipText.setPadding(0, dp(8), 0, dp(16));
        root.addView(tipText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons are always built, so setters and listeners work for every type; they appear
        // only if added to the row below.
        cancleText = button(context, "取消", 0xFF999999, "yd_tip_cancel");
        sureText = button(context, "确定", 0xFF3F8FF5, "yd_tip_sure");
        // Only types 1 and 4 show cancel, and with sure beside it each button takes half the row
        // through weight 1.
        if (type == 1 || type == 4) {
            buttons.addView(cancleText, new LinearLayout.LayoutParams(0, dp(44), 1));
        }
        // Every type except 5 gets the row with the sure button; apart from the optional image,
        // types 2 and 3 look alike.
        if (type != 5) {
            buttons.addView(sureText, new LinearLayout.LayoutParams(0, dp(44), 1));
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so a callback may open another dialog. If both callbacks are
                // set, both run, Callback first.
                dismiss();
                if (callback != null) {
                    callback.btnConfirm();
                }
                if (dialogCallback != null) {
                    dialogCallback.btnConfirm();
                }
            }
        });
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a Dialogcallback, cancel just closes; with one, its return value
                // decides.
                if (dialogCallback == null || !dialogCallback.cancel()) {
                    dismiss();
                }
            }
        });

        setContentView(root);
        if (getWindow() != null) {
            // Clears the default window background, so the card's rounded corners show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView button(Context context, String text, int color, String tag) {
        TextView tv = new TextView(context);
        tv.setTag(tag);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }

    public void setSureText(String text) {
        sureText.setText(text);
    }

    public void setcancleText(String text) {
        cancleText.setText(text);
    }

    public void setSureTextColor(int color) {
        sureText.setTextColor(color);
    }

    public void setTagImage(int resId) {
        tagImage.setImageResource(resId);
        tagImage.setVisibility(View.VISIBLE);
    }

    public void setTagImageDrawable(Drawable drawable) {
        tagImage.setImageDrawable(drawable);
        tagImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDialogCallback(Dialogcallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface Callback {
        void btnConfirm();
    }

    public interface Dialogcallback {
        void btnConfirm();

        /** Called by the cancel button; return true to keep the dialog open. */
        boolean cancel();
    }
}
