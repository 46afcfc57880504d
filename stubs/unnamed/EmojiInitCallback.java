/*
 * Stand-in for the private EmojiCompat.InitCallback of compose ui-text's EmojiCompatStatus
 * (DefaultImpl.getFontLoadState): once EmojiCompat has loaded, the load flag turns true; a failed
 * load leaves it false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitCallback extends EmojiCompat.InitCallback {
    private final MutableState<Boolean> loaded;
    public final Object owner;

    public EmojiInitCallback(MutableState<Boolean> loaded, Object owner) {
        this.loaded = loaded;
        this.owner = owner;
    }

    @Override
    public void onInitialized() {
        loaded.setValue(Boolean.TRUE);
    }

    @Override
    public void onFailed(Throwable throwable) {
        loaded.setValue(Boolean.FALSE);
    }
}
