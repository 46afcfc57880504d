/*
 * Turns a color, a font family and a content lambda into a two-argument composable call: type 0
 * forwards them to LocalContentProvider.provide, and any other type forwards them to
 * StyledContentProvider.provide. Both paths pass the Composer together with HashKt.hashOf(385) as
 * the flags argument, rather than the integer they receive, and invoke always returns
 * Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.font.FontFamily;

public final class ContentWrapper implements BinaryInvoker {
    public final byte type;
    public final long color;
    public final FontFamily fontFamily;
    public final ComposableLambdaImpl content;

    public ContentWrapper(long j, FontFamily fontFamily, ComposableLambdaImpl composableContent, int i, byte b) {
        this.type = b;
        this.color = j;
        this.fontFamily = fontFamily;
        this.content = composableContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case (byte) 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int hashOf = HashKt.hashOf(385);
                LocalContentProvider.provide(this.color, this.fontFamily, this.content, composer2, hashOf);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = HashKt.hashOf(385);
                StyledContentProvider.provide(this.color, this.fontFamily, this.content, composer3, i);
                break;
        }
        return Unit.INSTANCE;
    }
}
