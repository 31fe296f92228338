/*
 * A text field that shows no soft keyboard when it gains focus, so its text comes only from other
 * input. setShowSoftInputOnFocus needs API 21.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 拨号盘的号码框：内容由拨号键输入，获得焦点时不弹出软键盘
 */
public class ContentEditText extends EditText {

    public ContentEditText(Context context) {
        this(context, null);
    }

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }
}
