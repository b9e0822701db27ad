/*
 * Validating text field. Its type comes from the editType XML attribute or from setListener. After
 * every text change a watcher applies that type's length or content rule and sends onFinish the
 * verdict, the lastText snapshot and the current text. Focus changes go to the same listener along
 * with the type. For the password, new-password and other types, a fallbackType other than -1 is
 * reported to onFinish in place of the type. The listener must be set before the first text or
 * focus change arrives.
 */
package com.obtavex.rentcarqiye.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.utils.CheckRule;

import java.text.ParseException;

/**
 * 登录界面编辑输入框,带'手机号','验证码','密码'校验验证'
 */
public class GEditLayout extends EditText{
    private Context context;
    /**
     * Starts at 0, which matches no TYPE_ constant, so the watcher makes no callback until
     * editType or setListener sets a type.
     */
    private int fieldType;
    /**
     * -1 means none. It is consulted only by the password, new-password and other branches, never
     * by the focus callbacks.
     */
    private int fallbackType = -1;

    private OnGEditTextListener listener;
    public final static  int TYPE_VECODE = 1;
    public final static int TYPE_PASSWORD  = 2;
    public final static int TYPE_NEW_PASSWORD = 3;
    public final static int TYPE_TEL = 4;
    public final static int TYPE_NAME = 5;
    public final static int TYPE_CARD = 6;
    public final static int TYPE_BANK = 7;
    public final static int TYPE_OTHER = 8;
    /**
     * TYPE_CA is recognised, but its branch makes no onFinish call.
     */
    public final static int TYPE_CA = 9;

    /**
     * These are the editType attribute values mapped to the TYPE_ constants; any unmatched value
     * becomes TYPE_OTHER.
     */
    private final String vecodeKey = "vecode";
    private final String passwordKey = "password";
    private final String newPasswordKey = "newpassword";
    private final String nameKey = "name";
    private final String telKey = "tel";
    private final String cardKey = "card";
    private final String bankKey = "bank";
    private final String caNameKey = "ca_name";

    public interface OnGEditTextListener {
        void onFinish(boolean isValid, int fieldType, CharSequence lastText, Editable s);
        void onLoseFocus(int fieldType);//失去焦点
        void onHasFocus(int fieldType); //获得焦点
    }

    /**
     * Holds whatever CharSequence beforeTextChanged last received and is handed to onFinish
     * unchanged as lastText.
     */
    private CharSequence lastText;

    /**
     * Attaches neither the text watcher nor the focus listener, so a field built this way never
     * calls its listener.
     */
    public GEditLayout(Context context) {
        super(context);
        this.context = context;
    }

    public GEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(attrs);
    }

    public GEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(attrs);
    }

    // 初始化属性
    private void initFromAttributes(AttributeSet attrs) {
        // beforeTextChanged records the snapshot first, onTextChanged does nothing, and
        // afterTextChanged does all of the validation.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change leads to at most one onFinish call, picked by fieldType; the types
                // are distinct, so the order of the branches does not matter.
                if (fieldType == TYPE_VECODE) {
                    // Only exactly six characters is valid; five or seven both report false.
                    if (s.length() == 6) {
                        listener.onFinish(true, fieldType, lastText, s);
                    } else {
                        listener.onFinish(false, fieldType, lastText, s);
                    }
                } else if (fieldType == TYPE_PASSWORD || fieldType == TYPE_NEW_PASSWORD) {
                    // Needs at least six characters and checks no content. For example, "abc12" (5
                    // characters) reports false, and with fallbackType 8 set it is reported as
                    // type 8.
                    if (s.length() >= 6) {
                        if (fallbackType != -1) {
                            listener.onFinish(true, fallbackType, lastText, s);
                        } else {
                            listener.onFinish(true, fieldType, lastText, s);
                        }
                    } else {
                        if (fallbackType != -1) {
                            listener.onFinish(false, fallbackType, lastText, s);
                        } else {
                            listener.onFinish(false, fieldType, lastText, s);
                        }
                    }
                } else if (fieldType == TYPE_NAME) {
                    // Needs at least two characters, then CheckRule.checkName decides. A single
                    // character reports false without calling it.
                    if (s.length() >= 2) {
                        if (CheckRule.checkName(s.toString())) {
                            listener.onFinish(true, fieldType, lastText, s);
                        } else {
                            listener.onFinish(false, fieldType, lastText, s);
                        }
                    } else {
                        listener.onFinish(false, fieldType, lastText, s);
                    }

                } else if (fieldType == TYPE_TEL) {
                    // Only exactly eleven characters reach CheckRule.checkTelephone; any other
                    // length reports false.
                    if (s.length() == 11) {
                        if (CheckRule.checkTelephone(s.toString())) {
                            listener.onFinish(true, fieldType, lastText, s);
                        } else {
                            listener.onFinish(false, fieldType, lastText, s);
                        }
                    } else {
                        listener.onFinish(false, fieldType, lastText, s);
                    }
                } else if (fieldType == TYPE_CARD) {
                    // 身份证查验
                    try {
                        // Outside 15 to 18 characters it reports false. A ParseException from the
                        // check yields no callback.
                        if (s.length() >= 15 && s.length() <= 18) {
                            if (CheckRule.checkIdentificationID(s.toString())) {
                                listener.onFinish(true, fieldType, lastText, s);
                            } else {
                                listener.onFinish(false, fieldType, lastText, s);
                            }
                        } else {
                            listener.onFinish(false, fieldType, lastText, s);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (fieldType == TYPE_BANK) {
                    // 银行卡判断
                    if (s.length() >= 16 && s.length() <= 22) {
                        listener.onFinish(true, fieldType, lastText, s);
                    } else {
                        listener.onFinish(false, fieldType, lastText, s);
                    }

                } else if (fieldType == TYPE_OTHER) {
                    // 未定义
                    if (s.length() >= 1) {
                        if (fallbackType != -1) {
                            listener.onFinish(true, fallbackType, lastText, s);
                        } else {
                            listener.onFinish(true, fieldType, lastText, s);
                        }
                    } else {
                        if (fallbackType != -1) {
                            listener.onFinish(false, fallbackType, lastText, s);
                        } else {
                            listener.onFinish(false, fieldType, lastText, s);
                        }
                    }
                } else if (fieldType == TYPE_CA) {

                }
            }
        });
        //焦点监听
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus callbacks always pass fieldType, even when a fallbackType is set.
                if(!hasFocus){
                    listener.onLoseFocus(fieldType);
                }else {
                    listener.onHasFocus(fieldType);
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.GEditLayout, 0, 0);
        // Visits only attributes set in XML, so without editType, fieldType stays 0 until
        // setListener is called.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            switch (index) {
                case R.styleable.GEditLayout_editType:
                    String type = a.getString(index);
                    // 属性对应类型
                    // 验证码
                    if (type.equals(vecodeKey)) {
                        fieldType = TYPE_VECODE;
                    }
                    // 密码
                    else if (type.equals(passwordKey)) {
                        fieldType = TYPE_PASSWORD;
                    }else if (type.equals(newPasswordKey)) {
                        fieldType = TYPE_NEW_PASSWORD;
                    }
                    // 姓名
                    else if (type.equals(nameKey)) {
                        fieldType = TYPE_NAME;
                    }
                    // 电话
                    else if (type.equals(telKey)) {
                        fieldType = TYPE_TEL;
                    }
                    // 身份证
                    else if (type.equals(cardKey)) {
                        fieldType = TYPE_CARD;
                    }
                    // 银行卡
                    else if (type.equals(bankKey)) {
                        fieldType = TYPE_BANK;
                    }
                    else if (type.equals(caNameKey)) {
                        fieldType = TYPE_CA;
                    }
                    // 其他
                    else {
                        // Unrecognised strings, such as a misspelt key, fall back to TYPE_OTHER,
                        // which accepts any non-empty text.
                        fieldType = TYPE_OTHER;
                    }
                    break;
            }
        }
    }

    /**
     * 设置监听接口,校验type
     *
     * @param listener
     * @param type
     */
    public void setListener(OnGEditTextListener listener, int type) {
        this.listener = listener;
        this.fieldType = type;
    }

    /**
     * 设置监听接口,对整体选择后校验,fallbackType为兼容上层能根据type判断
     *
     * @param listener
     * @param type
     * @param fallbackType
     */
    public void setListener(OnGEditTextListener listener, int type, int fallbackType) {
        this.listener = listener;
        this.fieldType = type;
        this.fallbackType = fallbackType;
    }
}
