/*
 * Configuration screen for one home-screen widget instance. It reads the widget id from the
 * launching intent and finishes at once if there is none. Otherwise it loads that widget's
 * settings from the "widget_mua" preferences into a preview with colour buttons, a button-size
 * spinner and a label checkbox. The picker callback updates the bgColor and iconColor fields, and
 * applyColors repaints the preview from them. onPause copies those fields and the checkbox state
 * back into the same WidgetPrefs object, saves it, and starts a background job for the widget id.
 */
package com.lorsaza.gphone.uninstaller.widget41.mua;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.base.widget.blColorBtn;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import unnamed.BaseActivity;
import unnamed.WidgetColorClickListener;
import unnamed.ColorPickerLauncher;
import unnamed.ColorPickerListener;
import unnamed.ReceiverCoroutineLauncher;
import unnamed.InsetsHolder;
import unnamed.MuaSettingsRestorer;
import unnamed.ExtraSpace;
import unnamed.LicenseManager;
import unnamed.PrefsContentProvider;
import unnamed.ViewFinder3;

public final class WidgetMUAConfWnd extends BaseActivity
        implements ColorPickerListener {
    public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public blColorBtn bgColorBtn;
    public blColorBtn iconColorBtn;
    public int bgColor, iconColor;
    public MuaSettingsRestorer prefs;
    public View bgView;
    public ImageView iconViewOne, iconViewTwo;
    public CheckBox labelCheck;
    public View tintView;
    public ImageView slotOneIcon, slotTwoIcon, slotThreeIcon;
    public boolean isPremium;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (null != intent) {
            final Bundle bundle = intent.getExtras();
            if (null != bundle) {
                widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }

        final LicenseManager licenseManager = LicenseManager.instance;
        if (licenseManager.needsRefresh.get()) {
            LicWnd.refreshLicenseState(this, null);
        }

        setContentView(R.layout.wt41_mua_config_wnd);
        // With no valid id there is no widget to configure, so the activity finishes before prefs
        // and the preview views are set up. Those fields stay null, which onPause has to allow
        // for.
        if (AppWidgetManager.INVALID_APPWIDGET_ID == widgetId) {
            finish();
            return;
        }

        {
            final View topBar = requireView(R.id.widget_config_app_bar);

            // Extra spacing for the bottom bar and main area is applied only when
            // ShowTransparentNavigationBar returns true. The two ExtraSpace wrappers differ only
            // in their boolean argument.
            if (ShowTransparentNavigationBar(topBar, null)) {
                final View vBottomBar = requireView(R.id.nav_bottom_bar);
                final ExtraSpace bottomBarSpace =
                        new ExtraSpace(vBottomBar, 3, false);

                final View vMain = requireView(R.id.widget_config_main);
                final ExtraSpace mainSpace = new ExtraSpace(vMain, 3, true);

                m_oAddExtraSpaces.add(new InsetsHolder(bottomBarSpace, mainSpace));
            }
        }

        SetSupportActionBar(R.id.widget_config_toolbar);

        // Stored here so that onResumeFragments, which runs later, can decide whether to create
        // the ad loader.
        isPremium = licenseManager.checkPremium(this);

        final SharedPreferences prefs = getSharedPreferences(
                "widget_mua", Context.MODE_PRIVATE);
        // Settings are keyed by widgetId, so each placed widget keeps its own values. onPause
        // writes back into this same object.
        this.prefs = MuaSettingsRestorer.load(prefs, widgetId);

        // These are working copies: picker results change them, and the preferences are only
        // updated when onPause runs.
        bgColor = this.prefs.backgroundColor;
        iconColor = this.prefs.iconColor;
        bgView = requireView(R.id.widget_mua_bg);
        slotOneIcon = ViewFinder3.findView((ViewGroup) requireView(R.id.widget_mua_slot1), R.id.widget_mua_slot_icon);
        slotTwoIcon = ViewFinder3.findView((ViewGroup) requireView(R.id.widget_mua_slot2), R.id.widget_mua_slot_icon);
        slotThreeIcon = ViewFinder3.findView((ViewGroup) requireView(R.id.widget_mua_slot3), R.id.widget_mua_slot_icon);

        bgColorBtn = (blColorBtn) requireView(R.id.bg_color_picker_button);
        bgColorBtn.useCircleShape();
        // Each colour button opens the picker on its own colour, under its own key.
        bgColorBtn.setOnClickListener(new WidgetColorClickListener(this, 0));

        iconColorBtn = (blColorBtn) requireView(R.id.icon_color_picker_button);
        iconColorBtn.useCircleShape();
        iconColorBtn.setOnClickListener(new WidgetColorClickListener(this, 1));

        final ArrayAdapter<String> buttonSizeAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.widget_button_size));

        buttonSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final Spinner spinner = requireView(R.id.widget_button_size);
        spinner.setAdapter(buttonSizeAdapter);
        // The stored buttonSize is used directly as a spinner position, so it must be a valid
        // index into R.array.widget_button_size. The provider's dump reads 0, 1 and 2 as normal,
        // medium and large.
        spinner.setSelection(this.prefs.buttonStyle);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                WidgetMUAConfWnd.this.prefs.buttonStyle = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        iconViewOne = requireView(R.id.widget_button_1_icon);
        iconViewTwo = requireView(R.id.widget_button_2_icon);

        tintView = requireView(R.id.tint_alpha_color);
        // The tint row is visible only when labels are enabled, and the checkbox below is
        // initialised from the same flag.
        tintView.setVisibility(this.prefs.showBorder ? View.VISIBLE : View.GONE);

        labelCheck = (CheckBox) requireView(R.id.check_box_show_label);
        labelCheck.setChecked(this.prefs.showBorder);
        // The tint row follows the label checkbox.
        labelCheck.setOnCheckedChangeListener((button, checked) ->
                tintView.setVisibility(checked ? View.VISIBLE : View.GONE));

        // The default of 0 means no update time has been stored, and in that case a placeholder is
        // shown instead of a formatted date.
        final long lastUpdate = PrefsContentProvider.getSecureStorage(this, "mua").getLongValue("lut2", 0L);
        ((TextView) requireView(R.id.last_update)).setText(0 == lastUpdate ? "- -"
                : DateUtils.formatDateTime(this, lastUpdate, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME));

        // All three preview slots always show the default icon, whatever apps the widget itself
        // displays.
        slotOneIcon.setVisibility(View.VISIBLE);
        slotOneIcon.setImageResource(R.drawable.def_icon);

        slotTwoIcon.setVisibility(View.VISIBLE);
        slotTwoIcon.setImageResource(R.drawable.def_icon);

        slotThreeIcon.setVisibility(View.VISIBLE);
        slotThreeIcon.setImageResource(R.drawable.def_icon);

        // This must come after every view lookup above, because applyColors dereferences the
        // colour buttons, bgView and tintView without null checks.
        applyColors();

        final Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.odexer_wnd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.rfsh) {
            // The refresh item redraws this widget now. Returning true marks the item as handled,
            // so the superclass is not consulted.
            WidgetMUAUpdateWorker.enqueueUpdate(getApplicationContext(), new int[] { widgetId });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // This guard covers the early finish in onCreate. In that case prefs was never loaded, and
        // saving would dereference null.
        if (AppWidgetManager.INVALID_APPWIDGET_ID != widgetId) {
            prefs.backgroundColor = bgColor;
            prefs.iconColor = iconColor;
            if (null != labelCheck) {
                prefs.showBorder = labelCheck.isChecked();
            }
            prefs.save(this);

            // refresh the widget in the background with the saved settings
            final Context appCtx = getApplicationContext();
            // The work gets the application context rather than the activity, so it holds no
            // reference to this closing screen.
            WidgetMUAUpdateWorker.enqueueUpdate(appCtx, new int[] { widgetId });
        }

        super.onPause();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // Ads are requested only on the first resume-fragments call, so coming back to the screen
        // does not load them again.
        if (1 == GetResumeFragmentsCalledCount()) {
            showAd("/Ad/Widget/MostUsedApps");
        }
    }

    public String getScreenName() {
        return "/Widget/MostUsedApps";
    }

    /**
     * Pushes the current bgColor and iconColor into the buttons, the preview background, the two
     * button icons and the tint strip.
     */
    public final void applyColors() {
        bgColorBtn.setFillColor(bgColor);
        iconColorBtn.setFillColor(iconColor);

        bgView.setBackgroundColor(bgColor);

        // Either icon view or its drawable may be missing, and those are skipped. MULTIPLY scales
        // each drawable pixel by iconColor, so white areas take on exactly that colour.
        if (null != iconViewOne) {
            final android.graphics.drawable.Drawable icon = iconViewOne.getDrawable();
            if (null != icon) {
                icon.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
            }
        }
        if (null != iconViewTwo) {
            final android.graphics.drawable.Drawable icon = iconViewTwo.getDrawable();
            if (null != icon) {
                icon.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY);
            }
        }

        // The tint alpha is the background alpha scaled by 1.3 and capped at 0x50. For example,
        // alpha 0x30 (48) gives 62.4, which truncates to 62 (0x3E). Alpha 0x40 (64) gives 83,
        // which is clamped to 80.
        int alpha = (int)((0xff & (bgColor >> 24)) * 1.3f);
        if (alpha > 0x50) {
            alpha = 0x50;
        }
        // The fixed dark-grey RGB 0x303030 is combined with the computed alpha.
        final int color = (alpha << 24) | 0x303030;
        tintView.setBackgroundColor(color);
    }

    @Override
    public void onColorPicked(ColorPickerLauncher picker, int color) {
        boolean shouldUpdate = false;
        final String key = picker.key;

        // Only the two known picker keys change a colour. Any other key leaves both fields
        // untouched and skips the repaint.
        if ("bg_color_picker".equals(key)) {
            shouldUpdate = true;
            bgColor = color;
        } else if ("icon_color_picker".equals(key)) {
            shouldUpdate = true;
            iconColor = color;
        }

        if (shouldUpdate) {
            applyColors();
        }
    }

    /**
     * Dismissing the picker needs no action, because colours change only in onColorPicked.
     */
    @Override
    public void onPickerDismissed() {
    }

}
