/*
 * Stand-in for androidx.emoji2's internal EmojiProcessor as unnamed.DateFormatHelper's copy of the
 * emoji-end lookup calls it: the emoji covering the index, found by the public
 * EmojiCompat.getEmojiEnd; null when there is none.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

public final class SpanProcessor {
    public Object process(CharSequence text, int start, int end, int maxEmojiCount, boolean replaceAll,
            int mode, int index, Object spanFactory, Object glyphChecker) {
        int emojiEnd = EmojiCompat.get().getEmojiEnd(text, index);
        return emojiEnd == -1 ? null : new ProcessResult(emojiEnd);
    }
}
