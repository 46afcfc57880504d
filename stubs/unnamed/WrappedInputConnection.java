/*
 * Stand-in for emoji2's EmojiInputConnection (package-private) as Wrapper2.createInputConnection
 * wraps an EditText's connection: deleting around an emoji removes the whole emoji
 * (EmojiCompat.handleDeleteSurroundingText), everything else passes through.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class WrappedInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public WrappedInputConnection(EditorInfo outAttrs, InputConnection target, EditText editText) {
        super(target, false);
        this.editText = editText;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(outAttrs);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
