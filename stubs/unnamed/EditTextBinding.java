/*
 * Stand-in for emoji2's EmojiEditTextHelper.HelperInternal19 (package-private) as Wrapper2 kind 2
 * (appcompat's AppCompatEmojiEditTextHelper copy) keeps it: kind = the EditText, primary = its
 * EmojiWatcher.
 */
package unnamed;

public final class EditTextBinding {
    public Object kind;
    public Object primary;
}
