/*
 * A dialog preference configured from ringtone attributes. The constructor resolves one style and
 * uses it for the superclass, for a platform RingtonePreference and for the StyleAttrs.ringtone
 * attributes. It keeps the XML summary and an empty label, and can install a summary provider that
 * every instance shares. getSummary prefers that provider over the stored summary, and the default
 * value is read as a plain string.
 */
package com.lorsaza.gphone.base.preference.rt;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import unnamed.CapacityHelper;
import unnamed.ErrorOptions;
import unnamed.RingtonePreferenceAdapter;
import unnamed.StyleAttrs;
import unnamed.TypeRegistry;

public class RingtonePreferenceCompat extends DialogPreference {
    public final CharSequence defaultSummary;
    public final CharSequence emptyLabel;

    static {
        // Runs once when the class is initialized, before any instance exists, and maps this class
        // to RingtonePreferenceAdapter in TypeRegistry.adapters.
        TypeRegistry.adapters.put(RingtonePreferenceCompat.class, RingtonePreferenceAdapter.class);
    }

    public RingtonePreferenceCompat(final Context context, AttributeSet attrs) {
        super(context,
                attrs, CapacityHelper.resolveStyle(context, 2130969055, android.R.attr.dialogPreferenceStyle));
        // Read right after super so it holds the summary from XML; getSummary falls back to this
        // value when no provider is set.
        this.defaultSummary = super.getSummary();

        final RingtonePreference cfg = new RingtonePreference(context, attrs,
                CapacityHelper.resolveStyle(context, 2130969055, android.R.attr.dialogPreferenceStyle), 0);
        cfg.getRingtoneType();
        cfg.getShowDefault();
        cfg.getShowSilent();
        // Uses the same resolved style as the superclass; index 0 is read as the empty label and
        // index 1 as the flag that enables the shared summary provider.
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleAttrs.ringtone,
                CapacityHelper.resolveStyle(context, 2130969055, android.R.attr.dialogPreferenceStyle), 0);
        this.emptyLabel = array.getText(0);
        if (array.getBoolean(1, false)) {
            // Lazily created shared summary provider.
            ErrorOptions provider = ErrorOptions.sharedInstance;
            // The provider is created on first need and stored in ErrorOptions.sharedInstance, so
            // later instances reuse the same object.
            if (provider == null) {
                provider = new ErrorOptions((byte) 2);
                ErrorOptions.sharedInstance = provider;
            }
            this.setSummaryProvider(provider);
        }
        // Recycled only after both reads; the array must not be touched afterwards.
        array.recycle();
    }

    @Override
    public final boolean shouldDisableDependents() {
        final String s = this.getPersistedString(null);
        return super.shouldDisableDependents() || (TextUtils.isEmpty(s) ? null : Uri.parse(s)) == null;
    }

    @Override
    public final Object onGetDefaultValue(final TypedArray array, final int index) {
        // The default value attribute is kept as a raw string, or null when the attribute has no
        // value.
        return array.getString(index);
    }

    public final String getRingtoneUriString() {
        this.getContext().getContentResolver();
        return null;
    }

    @Override
    public final CharSequence getSummary() {
        // The summary is computed on each call when a provider exists; otherwise the summary
        // captured at construction is returned, so later setSummary calls never show here.
        final Preference.SummaryProvider provider = this.getSummaryProvider();
        return (provider != null) ? provider.provideSummary(this) : this.defaultSummary;
    }
}
