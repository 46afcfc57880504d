/*
 * The content ComposableLambda composes: title is the text style its item provides (LocalTextStyle)
 * around the body, body the composable run inside with a change bitmap of 0.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class ComposableBlock {
    public final TextStyle title;
    public final Function2 body;

    public ComposableBlock(TextStyle title, Function2 body) {
        this.title = title;
        this.body = body;
    }
}
