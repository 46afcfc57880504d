/*
 * Callback interface with twelve default methods, each of which returns Unit.INSTANCE at once, so
 * an implementer overrides only the ones it needs. Every method takes a Continuation, following
 * the Kotlin suspend calling shape. The five overloads of a differ in whether they also receive an
 * AdValue, one or two strings, an error, or nothing else.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface FullScreenContentCallbacks {
    default Unit a(AdValue value, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit a(String text, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit a(String text, String detail, Continuation continuation) {
        return Unit.INSTANCE;
    }

    /**
     * Declared to return Object, like i, j, n and q, so an override may return a value other than
     * Unit.
     */
    default Object a(FullScreenContentError error, Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object a(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit e(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit g(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object i(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object j(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object n(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Unit o(Continuation continuation) {
        return Unit.INSTANCE;
    }

    default Object q(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
