/*
 * Stand-in for androidx.emoji2's EmojiSpan as unnamed.DateFormatHelper's copy looks it up on a
 * Spanned text (getSpans by class).
 */
package unnamed;

public interface MarkerSpan {
}
