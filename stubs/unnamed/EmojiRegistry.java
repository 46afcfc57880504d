/*
 * Stand-in for emoji2's EmojiCompat internals as Wrapper2.setEnabled's copy reaches them: the
 * registered init callbacks (callbacks, under lock) and the load state, which is the real
 * EmojiCompat's when it is configured, else LOAD_STATE_DEFAULT.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiRegistry {
    private static final EmojiRegistry INSTANCE = new EmojiRegistry();

    public final CallbackSet callbacks = new CallbackSet();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static EmojiRegistry get() {
        return INSTANCE;
    }

    public int getLoadState() {
        return EmojiCompat.isConfigured() ? EmojiCompat.get().getLoadState() : EmojiCompat.LOAD_STATE_DEFAULT;
    }
}
