/*
 * Formats a value as its plain decimal number, e.g. 8 gives "8".
 */
package com.lorsaza.gphone.uninstaller.pref;

public final class IntegerValueFormatter implements ProgressPref.ValueFormatter {
    @Override
    public String format(int value) {
        return Integer.toString(value);
    }
}
