/*
 * Holds three AccessibilityKey constants and static helpers: a cursor loop over ActionParams, a
 * Unicode punctuation test, and a walk up a Context wrapper chain.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public abstract class FlagUtils {
  public static final AccessibilityKey TEST_TAGS_AS_RESOURCE_ID = new AccessibilityKey(
      "TestTagsAsResourceId", false, new FlagId((byte) 13));
  public static final AccessibilityKey ACCESSIBILITY_CLASS_NAME = new AccessibilityKey(
      "AccessibilityClassName", true, new FlagId((byte) 5));
  public static final AccessibilityKey CREDENTIAL_REQUEST = new AccessibilityKey(
      "CredentialRequest", false, new FlagId((byte) 14));

  public static final void drainIterator(ActionParams params, Emitter emitter, int expected) {
    while (true) {
      int i = params.cursor;
      // Returns once expected lies strictly between cursor and end, or when cursor and expected
      // are both 0; every other pass prepares, emits when the cursor is selected, then advances.
      if (expected > i && expected < params.end || i == 0 && expected == 0) {
        return;
      }
      params.prepare();
      if (params.isSelected(params.cursor)) {
        emitter.emit();
      }
      params.advance();
    }
  }

  public static boolean isPunctuation(int codePoint) {
    int type = Character.getType(codePoint);
    // These codes are Character's dash, start, end, connector, other, initial-quote and
    // final-quote punctuation categories.
    return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24
        || type == 21;
  }

  public static Activity findActivity(Context context) {
    while (true) {
      if (!(context instanceof ContextWrapper)) {
        return null;
      }
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
  }
}
