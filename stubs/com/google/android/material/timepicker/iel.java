/*
 * Stand-in for material's package-private TimePickerView.OnSelectionChange (ClickDispatcher kind 10,
 * the hour/minute chip click, passes the chip's selection tag).
 */
package com.google.android.material.timepicker;

public interface iel {
    void onSelectionChanged(int selection);
}
