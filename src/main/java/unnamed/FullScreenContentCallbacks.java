package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

/**
 * Every callback defaults to a no-op that returns Unit.INSTANCE, so implementers override only the
 * events they need. The overloads of a differ only by parameter types, so an override must match
 * those types exactly.
 */
public interface FullScreenContentCallbacks {
    default Unit a(AdValue value, Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Unit a(String text, Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Unit a(String text, String detail, Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Object a(FullScreenContentError error, Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Object a(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Unit e(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Unit g(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Object i(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Object j(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Object n(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Unit o(Continuation3 continuation) {
        return Unit.INSTANCE;
    }

    default Object q(Continuation3 continuation) {
        return Unit.INSTANCE;
    }
}
