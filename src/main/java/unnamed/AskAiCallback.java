/*
 * Reacts to values for an AskAiWnd, with kind choosing the handling. Kind 0 shows usage progress,
 * kind 1 refreshes the window, and any other kind fills the input with a prompt built around a
 * question.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.wnd.AskAiWnd;

import java.util.Arrays;
import java.util.Locale;
import kotlinx.coroutines.DelayKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AskAiCallback implements Function1, StringCallback {
    public final int kind;
    public final AskAiWnd wnd;

    public AskAiCallback(AskAiWnd wnd, int kind) {
        this.kind = kind;
        this.wnd = wnd;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ProgressEvent usageProgress = (ProgressEvent) obj;
                if (usageProgress != null) {
                    // State 2 shows "current/total", for example 3 and 10 giving "3/10". States 1
                    // and 3 refresh the views and recompute the back-press setting. Other states
                    // and a null value do nothing.
                    int state = usageProgress.type;
                    if (state != 1) {
                        if (state == 2) {
                            ((TextView) this.wnd.resultText.getValue()).setText(String.format(Locale.US, "%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(usageProgress.current), Integer.valueOf(usageProgress.total)}, 2)));
                            return result;
                        } else if (state != 3) {
                            return result;
                        }
                    }
                    this.wnd.updateViews();
                    this.wnd.SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this.wnd));
                }
                return result;
            case 1:
                Boolean bool = (Boolean) obj;
                // Refreshes the views whatever the Boolean value is.
                this.wnd.updateViews();
                return result;
            default:
                String str2 = (String) obj;
                Locale locale = LocaleHelper.getCurrentLocale();
                // The prompt is a fixed prefix followed by the question. Outside English it gets a
                // newline and a request to answer in the language named by getDisplayLanguage. The
                // format uses Locale.US so the digits stay ASCII.
                String checkString = DateSizeUtils.objectsEqual(locale.getLanguage(), "en") ? StringUtils2.concat2("The uploaded data is the past usage records on my phone.\nBased on the data, ", str2) : "The uploaded data is the past usage records on my phone.\nBased on the data, " + str2 + "\n" + ("Please answer in the " + locale.getDisplayLanguage() + " language.");
                ((EditText) this.wnd.promptInput.getValue()).setText(checkString);
                return result;
        }
    }
}
