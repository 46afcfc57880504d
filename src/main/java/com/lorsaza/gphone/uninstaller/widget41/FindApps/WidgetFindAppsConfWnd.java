/*
 * Configuration screen for one find-apps widget. onCreate reads the widget id from the launching
 * intent, loads that widget's WidgetSettings from the "widget_find_apps" preferences and fills a
 * checkbox, a type spinner and a text field from it. onPause copies the controls back into the
 * same settings object and then launches follow-up work. settings is loaded only for a valid id,
 * so onPause checks the id before touching it.
 */
package com.lorsaza.gphone.uninstaller.widget41.FindApps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Iterator;

import unnamed.ValueProvider;
import unnamed.CheckChangeListener;
import unnamed.WidgetPrefsUtil;
import unnamed.HostActivity;
import unnamed.DispatcherHolder;
import kotlin.text.StringsKt;
import unnamed.CoroutineLauncher;
import kotlin.text.CharsKt;
import unnamed.AppDispatchers;
import unnamed.LazyFactory;
import unnamed.InsetsItem;
import unnamed.ViewLookup;
import unnamed.DelayedAction;
import unnamed.WidgetLayoutPrefs;
import unnamed.InsetsHolder;
import unnamed.ExtraSpace;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WidgetFindAppsConfWnd extends HostActivity {
    /**
     * Each view is looked up on the first getValue, which must come after setContentView.
     */
    public final kotlin.Lazy checkBox = LazyFactory.lazy(3, new ViewLookup(this, (byte) 0));
    public final kotlin.Lazy spinner = LazyFactory.lazy(3, new ViewLookup(this, (byte) 1));
    public final kotlin.Lazy editText = LazyFactory.lazy(3, new ViewLookup(this, (byte) 2));
    public int appWidgetId;
    /** The same lazy views under the names CheckedChangeDispatcher2 (kind 4) uses. */
    public final kotlin.Lazy spinnerView = spinner;
    public final kotlin.Lazy textView = editText;
    /** Read (class init only) by CheckedChangeDispatcher2 kind 4; carries no setting. */
    public static int defaultFlag;
    public WidgetLayoutPrefs settings;
    /**
     * Zero is also the default when the extra is missing, so a missing id and an explicit 0 both
     * count as invalid.
     */
    public static final int INVALID_ID;

    public WidgetFindAppsConfWnd() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.appWidgetId = intent != null ? intent.getIntExtra("appWidgetId", 0) : INVALID_ID;
        this.setContentView(2131494456);
        // Finishes without setting a result, because no widget id is available to report.
        if (this.appWidgetId == INVALID_ID) {
            this.finish();
        } else {
            // The extra insets are registered only when the transparent navigation bar was
            // actually applied.
            if (this.ShowTransparentNavigationBar(this.requireView(2131297957), (View) null)) {
                ExtraSpace contentSpace = new ExtraSpace(this.requireView(2131296338), 3, false);
                View extraView = this.requireView(2131296644);
                InsetsItem[] items = new InsetsItem[]{new ExtraSpace(extraView, 3, false)};
                // Searches the registered items for an InsetsHolder already present.
                Iterator iterator = this.m_oAddExtraSpaces.iterator();
                InsetsHolder holder;
                while (true) {
                    if (!iterator.hasNext()) {
                        holder = null;
                        break;
                    }

                    InsetsItem item = (InsetsItem) iterator.next();
                    if (item instanceof InsetsHolder) {
                        holder = (InsetsHolder) item;
                        break;
                    }
                }

                // Register the extra spaces only once
                if (holder == null) {
                    // Adds the holder only when none was found, so an activity that is created
                    // again does not stack duplicate spacing.
                    this.m_oAddExtraSpaces.add(new InsetsHolder(contentSpace, Arrays.copyOf(items, items.length)));
                }
            }

            this.SetSupportActionBar(2131297958);
            SharedPreferences prefs = this.getSharedPreferences("widget_find_apps", Context.MODE_PRIVATE);
            // Settings are stored per widget id, so each widget keeps its own checkbox, type and
            // text.
            this.settings = WidgetPrefsUtil.load(prefs, this.appWidgetId);
            ((CheckBox) this.checkBox.getValue()).setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 4));
            CompoundButton button = (CheckBox) this.checkBox.getValue();
            button.setChecked(this.settings.labelEnabled);
            Spinner typeSpinner = (Spinner) this.spinner.getValue();
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                    this.getResources().getStringArray(2130903077));
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(spinnerArrayAdapter);
            int selection = 0;
            int type = this.settings.labelStart;
            // Maps the stored type to a spinner position: 0→0, 1→1, 2→2, and any other value falls
            // back to 1; e.g. type 5 first sets selection to 2, then fails type != 2 and ends at
            // 1.
            if (type != 0) {
                if (type != 1) {
                    selection = 2;
                    if (type != 2) {
                        selection = 1;
                    }
                } else {
                    selection = 1;
                }
            }
            typeSpinner.setSelection(selection);
            TextView searchView = (EditText) this.editText.getValue();
            searchView.setText(this.settings.labelText);
            // RESULT_OK (-1) with the widget id is set here, so leaving the screen in any way
            // after this point reports success to the caller.
            this.setResult(RESULT_OK, new Intent().putExtra("appWidgetId", this.appWidgetId));
        }

    }

    @Override
    public final void onPause() {
        // Skipped for an invalid id, because settings was never loaded and is still null.
        if (this.appWidgetId != INVALID_ID) {
            this.settings.labelEnabled = ((CheckBox) this.checkBox.getValue()).isChecked();
            int type;
            int position = ((Spinner) this.spinner.getValue()).getSelectedItemPosition();
            // Reverse of the mapping in onCreate: positions 0, 1 and 2 map to the same types, and
            // any other position falls back to type 1.
            if (position != 0) {
                if (position != 1) {
                    if (position == 2) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                } else {
                    type = 1;
                }
            } else {
                type = 0;
            }

            this.settings.labelStart = type;

            // Keep each character once, skipping the excluded ones
            StringBuilder sb = new StringBuilder();
            String text = ((EditText) this.editText.getValue()).getText().toString();
            for (int i = 0, length = text.length(); i < length; ++i) {
                char ch = text.charAt(i);
                if (!CharsKt.isWhitespace(ch) && StringsKt.indexOfAny((CharSequence) sb, new char[]{ch}, 0, true) < 0) {
                    sb.append(ch);
                }
            }

            String filteredText = sb.toString();
            // Empty input, or input that is fully filtered out, is replaced by the default
            // character set instead of being stored empty.
            this.settings.labelText = filteredText.length() == 0 ? "abcdefghijklmnopqrstuvwxyz." : filteredText;
            // Launched only after checked, spinnerType and searchText have all been written, and
            // before super.onPause.
            CoroutineLauncher.launch(DispatcherHolder.scope, AppDispatchers.dispatcher, 0, new SaveSettingsTask(this), 2);
        }

        super.onPause();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Shows the ad on the first call only, not on every resume.
        if (this.GetResumeFragmentsCalledCount() == 1) {
            this.showAd("/Ad/Widget/FindAppsConf");
        }

    }

    @Override
    public final String getPageName() {
        return "/Widget/FindAppsConf";
    }

    static {
        INVALID_ID = 0;
    }

    /**
     * Runs off the main thread after onPause: stores the settings of the widget and asks its provider
     * to redraw it (the widget reads the settings again when it draws).
     */
    static final class SaveSettingsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final WidgetFindAppsConfWnd wnd;

        SaveSettingsTask(WidgetFindAppsConfWnd wnd) {
            this.wnd = wnd;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            Context ctx = wnd.getApplicationContext();
            wnd.settings.saveToPrefs(ctx);
            Intent update = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setClass(ctx, WidgetFindAppsProvider.class)
                    .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{wnd.appWidgetId});
            ctx.sendBroadcast(update);
            return Unit.INSTANCE;
        }
    }
}
