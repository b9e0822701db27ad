/*
 * Input row made of an edit field and a cancel icon, inflated from a layout and set up from the
 * EditLayout styled attributes. If clearText is used, it must come before setTelEditTextListener.
 * That method may prefill the cached user's telephone, then attaches the watcher that toggles the
 * icon and reports each change to TelEditListener. Tapping the icon empties the field, and the
 * watcher also sees that change once it is attached.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.cache.DataCache;

public class EditTelLayout extends LinearLayout implements View.OnClickListener {
    private Context context;

    @Bind(R.id.common_edit_tel)
    EditText commonEditTel;
    @Bind(R.id.common_iv_tel_cancel)
    ImageView commonIvTelCancel;

    private TelEditListener listener;
    private CharSequence lastText;
    private boolean autoFillDisabled = false;

    /**
     * Changes no text; it only stores whether setTelEditTextListener should skip the telephone
     * prefill.
     */
    public void clearText(boolean autoFillDisabled) {
        this.autoFillDisabled = autoFillDisabled;
    }

    public EditTelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public EditTelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView(AttributeSet attrs) {
        // Inflated with a null root, so the parameters on the layout's own root are dropped and
        // replaced by the full-width, wrap-height ones passed to addView.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_tel, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        addView(view, layoutParams);
        commonIvTelCancel.setOnClickListener(this);
        // This is the default filter. setFilters replaces the whole array, so a telEditHint
        // attribute below swaps this filter out.
        commonEditTel.setFilters(new InputFilter[]{new NoChineseFilter()});
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EditLayout, 0, 0);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            switch (index) {
                // Case values are positions in R.styleable.EditLayout.
                case R.styleable.EditLayout_telTextColor:
                    int textColor = a.getColor(index, 0);
                    commonEditTel.setTextColor(textColor);
                    break;
                case R.styleable.EditLayout_telHintColor:
                    int hintColor = a.getColor(index, 0);
                    commonEditTel.setHintTextColor(hintColor);
                    break;
                case R.styleable.EditLayout_telEditHint:
                    int editHint = a.getInteger(index, 0);
                    // Phone mode: the filters become just an 11-character limit, so
                    // NoChineseFilter no longer applies and a twelfth digit is rejected.
                    if (getResources().getInteger(R.integer.phone) == editHint) {
                        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                        commonEditTel.setFilters(filters);

                        commonEditTel.setHint("请输入手机号码");
                        commonEditTel.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else {
                        // Any other telEditHint value keeps NoChineseFilter and allows up to 20
                        // characters on a single line.
                        InputFilter[] filters = {new NoChineseFilter(), new InputFilter.LengthFilter(20)};
                        commonEditTel.setFilters(filters);
                        commonEditTel.setMaxLines(1);
                        commonEditTel.setHint("企业用户名/手机号码");
                    }
                    break;
            }
        }
    }

    /**
     * onChangeText reports whether the field is non-empty after a change. afterChange receives the
     * trimmed text after every change and after the prefill.
     */
    public interface TelEditListener {
        void onChangeText(boolean isChange);

        void afterChange(String text);
    }

    public void setTelEditTextListener(final TelEditListener listener) {
        this.listener = listener;
        // The prefill runs before the watcher below is attached, so that watcher never sees it.
        // The icon and afterChange are therefore handled by hand, and onChangeText is not called
        // for the prefill.
        if (!autoFillDisabled && !TextUtils.isEmpty(DataCache.getInstance().getUser().getTelephone())) {
            commonEditTel.setText(DataCache.getInstance().getUser().getTelephone());
            commonIvTelCancel.setVisibility(View.VISIBLE);
            listener.afterChange(commonEditTel.getText().toString().trim());
        }
        // Each call adds one more watcher; watchers from earlier calls stay attached.
        commonEditTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the text after the change; lastText may still be the replaced text.
                if (s.length() > 0) {
                    commonIvTelCancel.setVisibility(View.VISIBLE);// 可以点击
                    listener.onChangeText(true);
                } else {
                    listener.onChangeText(false);
                    commonIvTelCancel.setVisibility(View.INVISIBLE);
                }
                // Trimmed before reporting, so the text " 138 " is reported as "138".
                listener.afterChange(commonEditTel.getText().toString().trim());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_tel_cancel:
                // Once a watcher is attached, this empty text also reaches afterTextChanged, which
                // reports onChangeText(false) and afterChange("").
                commonEditTel.setText("");
                commonIvTelCancel.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
