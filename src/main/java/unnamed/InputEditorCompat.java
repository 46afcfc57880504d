/*
 * Stores input-editor data in EditorInfo in a form that works across Android versions. Newer
 * releases use the platform fields and methods, and older ones get the same data in the extras
 * bundle under fixed keys. Surrounding text is cut to at most 2048 characters around the
 * selection, and is withheld for password-style inputs or an out-of-range selection. A separate
 * helper installs two dynamic launcher shortcuts when none exist yet.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.lorsaza.gphone.uninstaller.wnd.OpenShortcutWnd;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public abstract class InputEditorCompat {
    private static final String CONTENT_MIME_TYPES_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES";
    private static final String CONTENT_SELECTION_END_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END";
    private static final String CONTENT_SELECTION_HEAD_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD";
    private static final String CONTENT_SURROUNDING_TEXT_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT";
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Below API 25 the types are written under both the androidx key and the older support-library
     * key, so a reader looking for either finds them; getContentMimeTypes checks them in that
     * order.
     */
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] types) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            editorInfo.contentMimeTypes = types;
            return;
        }
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putStringArray(CONTENT_MIME_TYPES_KEY, types);
        editorInfo.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", types);
    }

    /**
     * Never returns null: a missing field, bundle or key all give the shared empty array.
     */
    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            String[] strArr = editorInfo.contentMimeTypes;
            return strArr != null ? strArr : EMPTY_STRING_ARRAY;
        }
        Bundle bundle = editorInfo.extras;
        if (bundle == null) {
            return EMPTY_STRING_ARRAY;
        }
        String[] stringArray2 = bundle.getStringArray(CONTENT_MIME_TYPES_KEY);
        if (stringArray2 == null) {
            stringArray2 = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
        }
        return stringArray2 != null ? stringArray2 : EMPTY_STRING_ARRAY;
    }

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence surroundingText) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            editorInfo.setInitialSurroundingText(surroundingText);
            return;
        }
        Objects.requireNonNull(surroundingText);
        if (sdkInt >= 30) {
            editorInfo.setInitialSurroundingText(surroundingText);
            return;
        }
        // The selection may run in either direction, so the next lines order its two ends into
        // selStart <= selEnd. An unset selection of -1 fails the range test, and then null text is
        // stored with 0, 0.
        int selEnd = editorInfo.initialSelStart;
        int otherEnd = editorInfo.initialSelEnd;
        int selStart = selEnd > otherEnd ? otherEnd : selEnd;
        if (selEnd <= otherEnd) {
            selEnd = otherEnd;
        }
        int length = surroundingText.length();
        if (selStart < 0 || selEnd > length) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        int typeBits = 4095 & editorInfo.inputType;
        // password-like input types never expose their text
        if (typeBits == 129 || typeBits == 225 || typeBits == 18) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        if (length <= 2048) {
            putSurroundingText(editorInfo, surroundingText, selStart, selEnd);
            return;
        }
        // Long text keeps the selection plus up to 2048 minus its length characters around it,
        // with at most 80% before it. Example: length 5000, selection 3000..3100 gives budget
        // 1948, beforeCap 1558, afterLength min(1900, 390) = 390, beforeLength 1558 and copyStart
        // 1442, so chars 1442..3490 are kept with the selection at 1558..1658.
        int selLength = selEnd - selStart;
        int keptSelLength = selLength;
        // A selection longer than 1024 characters is left out of the copy. Only the text before
        // and after it is joined, and head and end both land at the join point.
        if (keptSelLength > 1024) {
            keptSelLength = 0;
        }
        int afterAvailable = surroundingText.length() - selEnd;
        int budget = 2048 - keptSelLength;
        int beforeCap = Math.min(selStart, (int) (budget * 0.8d));
        int afterLength = Math.min(afterAvailable, budget - beforeCap);
        int beforeBudget = budget - afterLength;
        int beforeLength = Math.min(selStart, beforeBudget);
        int copyStart = selStart - beforeLength;
        // This step and the next drop one character at either edge that would split a surrogate
        // pair.
        if (Character.isLowSurrogate(surroundingText.charAt(copyStart))) {
            copyStart++;
            beforeLength--;
        }
        if (Character.isHighSurrogate(surroundingText.charAt((selEnd + afterLength) - 1))) {
            afterLength--;
        }
        int newSelEnd = keptSelLength + beforeLength;
        int totalLength = beforeLength + keptSelLength + afterLength;
        putSurroundingText(editorInfo, keptSelLength != selLength ? TextUtils.concat(surroundingText.subSequence(copyStart, beforeLength + copyStart), surroundingText.subSequence(selEnd, afterLength + selEnd)) : surroundingText.subSequence(copyStart, totalLength + copyStart), beforeLength, newSelEnd);
    }

    /**
     * Runs only on API 25 and up, and only when the app has no dynamic shortcuts yet. It takes the
     * first two entries of a string array resource and adds them as shortcuts 2 and 1, each
     * labelled "entry(title)". Any exception, such as an array with fewer than two entries, is
     * swallowed.
     */
    public static void updateShortcuts(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                if (shortcutManager != null && shortcutManager.getDynamicShortcuts().size() == 0) {
                    String shortcutId = context.getResources().getStringArray(2130903043)[0];
                    String shortcutId2 = context.getResources().getStringArray(2130903043)[1];
                    String shortcutTl = context.getString(2131887404);
                    ArrayList shortcutInfos = new ArrayList<>();
                    Locale.getDefault();
                    shortcutInfos.add(OpenShortcutWnd.createShortcut(context, 2, shortcutId2, shortcutId2 + '(' + shortcutTl + ')').toShortcutInfo());
                    Locale.getDefault();
                    shortcutInfos.add(OpenShortcutWnd.createShortcut(context, 1, shortcutId, shortcutId + '(' + shortcutTl + ')').toShortcutInfo());
                    shortcutManager.setDynamicShortcuts(shortcutInfos);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Writes the pre-API-30 form into extras. The text is copied into a SpannableStringBuilder, or
     * stored as null to withhold it, and the two ints are the selection head and end within that
     * copy.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence surroundingText, int selStart, int selEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder ssb = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
        editorInfo.extras.putCharSequence(CONTENT_SURROUNDING_TEXT_KEY, ssb);
        editorInfo.extras.putInt(CONTENT_SELECTION_HEAD_KEY, selStart);
        editorInfo.extras.putInt(CONTENT_SELECTION_END_KEY, selEnd);
    }
}
