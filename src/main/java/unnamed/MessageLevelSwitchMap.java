/*
 * Maps each WebView console message level's ordinal to a small case number: ERROR 1, WARNING 2,
 * DEBUG 3, and every other level 0. Each assignment is guarded, so a level missing at runtime
 * leaves its slot 0.
 */
package unnamed;

import android.webkit.ConsoleMessage;

public abstract class MessageLevelSwitchMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        int[] is = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            is[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = is;
    }
}
