/*
 * Shows a dialog-style window reminding the user about one package, with its icon, HTML text, a
 * reminder-interval spinner and buttons to dismiss, show help, uninstall, disable or open its
 * usage log. It is opened directly through show, or later through the PendingIntent from
 * createPendingIntent. Both carry the package name, the HTML text and a silent flag as extras.
 * loadState copies these into fields, playing the reminder sound unless silent, and updateViews
 * then fills the views from those fields. Uninstall and disable first open a confirm dialog, whose
 * tag is matched in onDialogConfirm.
 */
package com.lorsaza.gphone.uninstaller.high.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.CoreApp;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.MainWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfAppWnd;

import unnamed.DialogSpec;
import unnamed.ConfirmDlg;
import unnamed.IntervalSelectListener;
import unnamed.BaseDialogWnd;
import unnamed.AppActions;
import unnamed.PkgUtil;
import unnamed.ConfirmDlgListener;

public final class HUReminderDlgWnd extends BaseDialogWnd implements View.OnClickListener, ConfirmDlgListener {
	private static String className = HUReminderDlgWnd.class.getName();
	private static String EXTRA_PKG = className + ".pkg";
	private static String EXTRA_TEXT = className + ".txt";
	private static String EXTRA_SILENT = className + ".silent";

	/**
	 * Tags that tell onDialogConfirm which confirm dialog answered.
	 */
	private static String uninstallTag = "drt";
	private static String disableTag = "dra";
	private String pkgName;
	private boolean silent;
	private String htmlText;
	private String appLabel;
	
	public static void show(Context c, String pkgName, String htmlText, boolean silent) {
		Intent it = new Intent(c, HUReminderDlgWnd.class);
		it.putExtra(EXTRA_PKG, pkgName);
		it.putExtra(EXTRA_TEXT, htmlText);
		it.putExtra(EXTRA_SILENT, silent);
		// Needed because the caller's context may not be an activity, and starting an activity
		// from such a context requires a new task.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(it);
	}
	
	public static PendingIntent createPendingIntent(Context c, String pkgName, String htmlText) {
    	Intent intent = new Intent(c, HUReminderDlgWnd.class);
	    intent.putExtra(EXTRA_PKG, pkgName);
	    intent.putExtra(EXTRA_TEXT, htmlText);
	    // Reminders opened from the pending intent are always silent, so the sound plays only
	    // through show with silent false.
	    intent.putExtra(EXTRA_SILENT, true);
	    // To support multiple pending intent working together, pass unique data to every intent
	    intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))); 
	    // Every call uses request code 0, so the distinct data above keeps pending intents for
	    // different packages or texts apart; FLAG_UPDATE_CURRENT only refreshes the extras of a
	    // matching one.
	    return PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	@Override
	public String getDialogTag() {
		return null;
	}

	@Override
	public DialogSpec getDialogSpec() {
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already in place while the base onCreate
		// runs.
		dialogMode = true;
		super.onCreate(savedInstanceState);
		
		// On recreation the saved bundle wins over the launch extras; it always holds silent true,
		// so a recreated window does not replay the sound.
		Bundle extra = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
		loadState(extra);
		
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.hu_remind_dlg);

		findViewById(R.id.dismiss).setOnClickListener(this);
		findViewById(R.id.show_help).setOnClickListener(this);
		findViewById(R.id.uninstall).setOnClickListener(this);
		findViewById(R.id.disable).setOnClickListener(this);
		findViewById(R.id.show_log).setOnClickListener(this);
		
		updateViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// A reminder delivered to the running window replaces the package, text and flag, may play
    	// the sound again, and redraws the views.
    	loadState(intent.getExtras());
    	updateViews();
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_PKG, pkgName);
        outState.putString(EXTRA_TEXT, htmlText);
        outState.putBoolean(EXTRA_SILENT, true);
    }
    
    @Override
    public void onBackPressed() {
    	// Back behaves like the dismiss button: it dismisses the reminder and closes the window.
    	handleAction(R.id.dismiss);
    }
    
	@Override
	public void onClick(View v) {
		handleAction(v.getId());
	}

	private void loadState(Bundle bundle) {
		if (bundle == null) {
			finish();
			return;
		}
		pkgName = bundle.getString(EXTRA_PKG);
		// For a null or empty name, the label falls back to that same value.
		if (false == TextUtils.isEmpty(pkgName)) {
			appLabel = PkgUtil.getAppLabel(this, pkgName);
		} else {
			appLabel = pkgName;
		}
		htmlText = bundle.getString(EXTRA_TEXT);
		silent = bundle.getBoolean(EXTRA_SILENT);
		// The sound plays only when not silent and a reminder sound is configured.
		if (silent == false) {
			Uri ringtone = PrefWnd.getReminderSound(this);
			if (ringtone != null) {
				CoreApp.getInstance().playSound(ringtone);
			}
		}
	}
	
	private void updateViews() {
		((ImageView) findView (R.id.icon)).setImageDrawable(PkgUtil.getAppIcon(this, pkgName));

		TextView txtView = (TextView) findView (R.id.desc);
		try {
			txtView.setText(Html.fromHtml(htmlText));
		} catch (Exception e) {
			txtView.setText(null);
		}
		
		Spinner spinner = (Spinner) findViewById(R.id.interval);
		// The stored interval is in milliseconds, while the array values are in seconds, e.g.
		// 3600000 becomes "3600".
		String tm = Long.toString(PrefWnd.getReminderInterval(this) / 1000);
		String[] repeatIntervalValues = getResources().
				getStringArray(R.array.mem_usage_repeat_interval_values);
		// select the entry matching the current interval in seconds, else the first one
		int selPos = 0;
		for (int i = 0; i < repeatIntervalValues.length; ++i) {
			if (repeatIntervalValues[i].equals(tm)) {
				selPos = i;
				break;
			}
		}
		spinner.setSelection(selPos);
		spinner.setOnItemSelectedListener(new IntervalSelectListener(HUReminderDlgWnd.this));

		findView(R.id.uninstall).setVisibility(
				PrefWnd.isUninstallButtonShown(this) ?
								View.VISIBLE : View.GONE);
		findView(R.id.disable).setVisibility(
				PrefWnd.isDisableButtonShown(this) ? 
						View.VISIBLE : View.GONE);
	}
	
	private void handleAction(int id) {
		switch (id) {
		case R.id.dismiss:
			AppActions.dismissReminder(this, pkgName, true);
			break;
		case R.id.show_help:
			AppActions.showHelp(this, pkgName);
			break;
		case R.id.uninstall:
			// Returns instead of breaking, so the window stays open until the confirm dialog
			// answers.
			ConfirmDlg.show(this, uninstallTag,
					null,
					getString(R.string.dlg_confirm_uninstall),
					getString(R.string.uninstall), getString(android.R.string.cancel));
			return;
		case R.id.disable:
			ConfirmDlg.show(this, disableTag,
					null,
					getString(R.string.dlg_confirm_disable),
					getString(R.string.hur_disable), getString(android.R.string.cancel));
			return;
		case R.id.show_log:
			// Dismisses the reminder first, then opens the main window at page index 4 with this
			// package's name and label.
			AppActions.dismissReminder(this, pkgName, true);
			Intent it = new Intent(this, MainWnd.class);
			it.putExtra(MainWnd.EXTRA_PAGE, 4);
			it.putExtra(UsageLogOfAppWnd.EXTRA_PKG, pkgName);
			it.putExtra(UsageLogOfAppWnd.EXTRA_LABEL, appLabel);
			startActivity(it);
			break;
		default:
			// Unknown ids leave the window open.
			return;
		}
		finish();
	}

	@Override
	public void onDialogConfirm(String tag) {
		// Comparing from the constant side also handles a null tag, which matches neither branch.
		if (uninstallTag.equals(tag)) {
			AppActions.uninstall(this, pkgName);
		} else if (disableTag.equals(tag)) {
			AppActions.disable(this, pkgName);
		}
		finish();
	}

	@Override
	public void onDialogCancel(String tag) {
	}
}
