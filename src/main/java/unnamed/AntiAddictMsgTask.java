/*
 * Runs one of four coroutine bodies for EditAntiAddictMsgWnd, picked by caseIndex: saving the
 * edited quotes to the "anti_addict" preferences, building default quote text from ten string
 * resources, loading the stored quotes as newline-joined text, or loading a banner. create copies
 * the window and caseIndex into a fresh instance bound to the new continuation, and invoke runs
 * that copy's invokeSuspend, so one instance can be launched many times.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import android.widget.EditText;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class AntiAddictMsgTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which of the four task bodies this instance runs.
    public final int caseIndex;
    /**
     * Window whose edit text, resources and context the bodies read; every copy made by create
     * shares it unchanged.
     */
    public final EditAntiAddictMsgWnd wnd;

    public AntiAddictMsgTask(EditAntiAddictMsgWnd window, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.wnd = window;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The first argument is ignored, and any caseIndex above 2 becomes 3, so an unknown index
        // runs the banner load.
        switch (this.caseIndex) {
            case 0:
                return new AntiAddictMsgTask(this.wnd, completion, 0);
            case 1:
                return new AntiAddictMsgTask(this.wnd, completion, 1);
            case 2:
                return new AntiAddictMsgTask(this.wnd, completion, 2);
            default:
                return new AntiAddictMsgTask(this.wnd, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) completion;
        switch (this.caseIndex) {
            case 0:
                ((AntiAddictMsgTask) this.create(value, continuation)).invokeSuspend(unit);
                // Cases 0 and 3 drop whatever invokeSuspend returned and report Unit, while cases
                // 1 and 2 pass its result back to the caller.
                return unit;
            case 1:
                return ((AntiAddictMsgTask) this.create(value, continuation)).invokeSuspend(unit);
            case 2:
                return ((AntiAddictMsgTask) this.create(value, continuation)).invokeSuspend(unit);
            default:
                ((AntiAddictMsgTask) this.create(value, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        EditAntiAddictMsgWnd wnd = this.wnd;
        switch (this.caseIndex) {
            case 0: {
                // Saves the edited quotes, one per non-empty line, as a JSON array.
                ResultKt.throwOnFailure(result);
                String text = ((EditText) wnd.messageField.getValue()).getText().toString();
                List<String> lines = StringsKt.split(text, new String[]{"\n"}, false, 0);
                ArrayList destination = new ArrayList<>();
                for (String line : lines) {
                    // Empty lines are dropped before cleanLine runs, so "a\n\nb" stores two
                    // entries, while a line of only spaces has a length above zero and is kept.
                    if (line.length() > 0) {
                        String collapsed = DateSizeUtils.collapseWhitespace(line);
                        destination.add(collapsed);
                    }
                }
                PrefStore pref = MultiProcessPreferencesManager.getPreferences(wnd, "anti_addict");
                PrefsEditor editor = new PrefsEditor(pref);
                String[] array = (String[]) destination.toArray(new String[0]);
                JSONArray jsonArray = new JSONArray();
                if (array != null) {
                    for (String item : array) {
                        jsonArray.put(item);
                    }
                }
                // Stored under key "q" as one JSON array string, e.g. ["a","b"]; an empty edit box
                // stores [].
                editor.putString("q", jsonArray.toString());
                SharedPreferences.Editor prefsEditor = (SharedPreferences.Editor) editor.store;
                // A SharedPreferences.Editor inside the wrapper is committed, which writes
                // synchronously; without one the wrapper's apply is used.
                if (prefsEditor != null) {
                    prefsEditor.commit();
                } else {
                    editor.apply();
                }
                return unit;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                Resources resources = wnd.getResources();
                // One quote per line is the same layout case 0 parses back when saving.
                return TextUtils.join("\n", new String[]{resources.getString(R.string.anti_addict_quote_default), resources.getString(R.string.anti_addict_quote2), resources.getString(R.string.anti_addict_quote3), resources.getString(R.string.anti_addict_quote4), resources.getString(R.string.anti_addict_quote5), resources.getString(R.string.anti_addict_quote6), resources.getString(R.string.anti_addict_quote7), resources.getString(R.string.anti_addict_quote8), resources.getString(R.string.anti_addict_quote9), resources.getString(R.string.anti_addict_quote10)});
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                // The saved quotes are joined in the same newline form as the defaults in case 1.
                String[] quotes = UsageDb.getAntiAddictQuotes(wnd);
                return TextUtils.join("\n", quotes);
            }
            default: {
                ResultKt.throwOnFailure(result);
                // The window's banner, tagged with its tracking path.
                wnd.showAd(wnd.getTrackingPath());
                return unit;
            }
        }
    }
}
