/*
 * Stand-in for AsyncFontListLoader.load's coroutine (LambdaDispatcher2 kind 25 launches it in the
 * config scope): tries the remaining fonts in order; the first one that loads becomes the state's
 * value and is reported to the completion callback as a finished FontResult.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public class LoaderTask implements Function2 {
    public final FontState state;
    public final byte kind;

    public LoaderTask(FontState state, Continuation continuation, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Context context = (Context) state.loader.target;
        for (Object value : state.fonts) {
            FontEntry font = (FontEntry) value;
            Typeface typeface = null;
            try {
                typeface = FontRequestCache.load(context, font.path);
            } catch (Exception e) {
            }
            if (typeface != null) {
                state.value = FontMatcher.applyVariation(state.request.variation, typeface, font, state.request.weight, state.request.style);
                state.onCompletion.invoke(new FontResult(state.value, true));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
