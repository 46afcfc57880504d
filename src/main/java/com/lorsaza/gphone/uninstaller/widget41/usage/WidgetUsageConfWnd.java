/*
 * Lets the user configure one usage home-screen widget: it reads the widget id from the launching
 * intent, loads that widget's saved WidgetData, and shows a live preview whose background, text
 * color and shadow change as colors are picked. Picked colors stay in bgColor and textColor until
 * onPause copies them, along with the checkbox state, into WidgetData, saves it and launches a
 * WidgetUsageJob to redraw the widget. applyColors is the single routine that repaints the
 * preview; it runs once at creation and again after every pick.
 */
package com.lorsaza.gphone.uninstaller.widget41.usage;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.base.widget.blColorBtn;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import unnamed.BaseActivity;
import unnamed.InsetsHolder;
import unnamed.LicenseManager;
import unnamed.UsageWidgetState;
import unnamed.ColorPickerClickListener;
import unnamed.ColorPickerLauncher;
import unnamed.ColorPickerListener;
import unnamed.ExtraSpace;

public final class WidgetUsageConfWnd extends BaseActivity implements ColorPickerListener {

	/**
	 * Stays INVALID_APPWIDGET_ID unless the intent extras carry an id. onPause checks it because,
	 * when no id arrives, onCreate finishes early and leaves widgetConfig null.
	 */
	public int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	public UsageWidgetState widgetConfig;
	/**
	 * Working ARGB copies that the pickers edit; widgetConfig only receives them on pause.
	 */
	public int bgColor, textColor;
	public TextView dateText;
	public ImageView bgIcon, textIcon;
	public View rootView;
	public blColorBtn bgColorBtn, textColorBtn;
	public static final int DEFAULT_MODE = 0;
	public View shadowView;
	public CheckBox transparentCheck;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent it = getIntent();
		if (null != it) {
			final Bundle extras = it.getExtras();
			if (null != extras) {
				widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
						AppWidgetManager.INVALID_APPWIDGET_ID);
			}
		}

		// The license refresh runs before the layout is set or the id is validated, so it happens
		// even when the screen is about to finish.
		if (LicenseManager.instance.needsRefresh.get()) {
			LicWnd.refreshLicenseState(this, null);
		}

		setContentView(R.layout.widget_conf_usage_wnd);

		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// no AppWidgetId
			finish();
			return;
		}

		// transparent status/navigation bar
		if (ShowTransparentNavigationBar(requireView(R.id.root), null)) {
			m_oAddExtraSpaces.add(new InsetsHolder(
					new ExtraSpace(requireView(R.id.toolbar_layout), 3,
							false),
					new ExtraSpace(requireView(R.id.scrollView), 3,
							true)));
		}

		SetSupportActionBar(R.id.toolbar);

		widgetConfig = UsageWidgetState.loadFromPrefs(getSharedPreferences("widget_usage",
						Context.MODE_PRIVATE), widgetId);
		bgColor = widgetConfig.bgColor;
		textColor = widgetConfig.textColor;

		rootView = requireView(R.id.conf_layout);
		dateText = (TextView) requireView(R.id.conf_date_text);
		{
			// The preview text is the current time in abbreviated form followed by the fixed
			// sample suffix ", #10".
			String dateStr = DateUtils.formatDateTime(this, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
			dateStr += ", #10";
			dateText.setText(dateStr);
		}
		bgColorBtn = (blColorBtn) requireView(R.id.conf_bg_color_btn);
		bgColorBtn.useCircleShape();
		bgColorBtn.setOnClickListener(new ColorPickerClickListener(this, (byte) 0));
		textColorBtn = (blColorBtn) requireView(R.id.conf_text_color_btn);
		textColorBtn.useCircleShape();
		textColorBtn.setOnClickListener(new ColorPickerClickListener(this, (byte) 1));

		bgIcon = (ImageView) requireView(R.id.conf_bg_icon);
		textIcon = (ImageView) requireView(R.id.conf_text_icon);
		shadowView = requireView(R.id.conf_shadow_view);
		// The shadow view and the checkbox both start from widgetConfig.showShadow, and onPause
		// writes the checkbox state back into that same field.
		shadowView.setVisibility(widgetConfig.showShadow ? View.VISIBLE : View.GONE);

		transparentCheck = (CheckBox) requireView(R.id.conf_transparent_check);
		transparentCheck.setChecked(widgetConfig.showShadow);
		// The shadow preview follows the checkbox.
		transparentCheck.setOnCheckedChangeListener((button, checked) ->
				shadowView.setVisibility(checked ? View.VISIBLE : View.GONE));

		// Paints the preview with the loaded colors so it matches the saved widget before any
		// pick.
		applyColors();

		final Intent result = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, it);
	}

	@Override
	public final void onPause() {
		// Saving happens on every pause, not only when the screen closes for good, so the widget
		// is redrawn each time this screen goes to the background.
		if (AppWidgetManager.INVALID_APPWIDGET_ID != widgetId) {
			widgetConfig.bgColor = bgColor;
			widgetConfig.textColor = textColor;
			if (null != transparentCheck) {
				widgetConfig.showShadow = transparentCheck.isChecked();
			}
			widgetConfig.save(this);

			// refresh the widget with the new settings
			WidgetUsageUpdateWorker.enqueueUpdate(getApplicationContext(), new int[] { widgetId });
		}

		super.onPause();
	}


	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();

		final int cnt = GetResumeFragmentsCalledCount();

		// The tracking path is recorded only on the first fragment resume of this activity
		// instance.
		if (1 == cnt) {
			showAd("/Ad/Widget/TodayUsage");
		}
	}

	public final void applyColors() {
		bgColorBtn.setFillColor(bgColor);
		textColorBtn.setFillColor(textColor);

		rootView.setBackgroundColor(bgColor);
		dateText.setTextColor(textColor);

		// A fully transparent background removes the date text's own background as well; any other
		// alpha puts the spinner_item_bg drawable behind the text.
		if (Color.alpha(bgColor) == 0) {
			dateText.setBackgroundColor(Color.TRANSPARENT);
		} else {
			dateText.setBackgroundResource(R.drawable.spinner_item_bg);
		}

		// Both icons are tinted with the text color, multiplied into their drawables; a missing
		// view or drawable is skipped.
		if (null != bgIcon) {
			final Drawable d = bgIcon.getDrawable();
			if (null != d) {
				d.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
			}
		}
		if (null != textIcon) {
			final Drawable d = textIcon.getDrawable();
			if (null != d) {
				d.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
			}
		}

		// shadow alpha follows the background alpha, capped at 80
		shadowView.setBackgroundColor(Math.min((int) (Color.alpha(bgColor) * 1.3F), 80) << 24 | 0x303030);
	}

	/**
	 * @param color In ARGB format.
	 */
	@Override
	public final void onColorPicked(ColorPickerLauncher launcher, int color) {
		final String colorPickerTag = launcher.key;

		// The launcher tag selects which color changes; an unrecognized tag returns before
		// applyColors and leaves the preview untouched.
		if ("bg_color_picker".equals(colorPickerTag)) {
			bgColor = color;
		} else if ("text_color_picker".equals(colorPickerTag)) {
			textColor = color;
		} else {
			return;
		}

		applyColors();
	}

	public final void onRefreshChanged(boolean isOn) {

	}

	public final void onHidden() {

	}

	public final String getTrackingPath() {
		return "/Widget/TodayUsage";
	}
}
