/*
 * Stand-in for material's package-private DateFormatTextWatcher (obfuscated glf) as its copied
 * setErrorCallback lambda (TaskRunnable kind 15) reads it: ق = textInputLayout, 纑 = dateFormat,
 * 鷫() = onInvalidDate (nothing by default, as in the library).
 */
package com.google.android.material.datepicker;

import com.google.android.material.internal.TextWatcherAdapter;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public abstract class glf extends TextWatcherAdapter {
    public final TextInputLayout ق;
    public final DateFormat 纑;

    protected glf(TextInputLayout textInputLayout, DateFormat dateFormat) {
        this.ق = textInputLayout;
        this.纑 = dateFormat;
    }

    public void 鷫() {
    }
}
