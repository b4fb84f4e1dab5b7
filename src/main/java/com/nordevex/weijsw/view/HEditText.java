/*
 * Plain AppCompatEditText with the three standard view constructors, so it can be built in code or
 * inflated from XML; it adds no behaviour of its own.
 */
package com.nordevex.weijsw.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 搜索框用的输入框
 */
public class HEditText extends AppCompatEditText {

    public HEditText(Context context) {
        super(context);
    }

    public HEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
