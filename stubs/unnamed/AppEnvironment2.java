/*
 * Stand-in for androidx.emoji2 EmojiCompat's inside as the copies of Compose's emoji-aware
 * character boundaries (unnamed.DateFormatHelper.getFollowing/PrecedingCharacterBoundary) reach
 * it; backed by the public EmojiCompat (configured, load state 1 = succeeded, emoji start/end).
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

public final class AppEnvironment2 {
    private static final AppEnvironment2 INSTANCE = new AppEnvironment2();

    public final ProcessorHolder processorHolder = new ProcessorHolder();

    public static boolean isAvailable() {
        return EmojiCompat.isConfigured();
    }

    public static AppEnvironment2 getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return EmojiCompat.get().getLoadState();
    }

    /** Start of the emoji at the index, -1 when there is none. */
    public Integer getPrecedingBoundary(int index, String text) {
        return EmojiCompat.get().getEmojiStart(text, index);
    }
}
