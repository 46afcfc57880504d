/*
 * R8 marker interface that Dispatcher (and other R8-merged callback classes) implements; nothing calls through it.
 */
package unnamed;

import java.util.Date;

import android.os.Bundle;

public interface DatePickListener {
    /** A day was picked: open its log. */
    default void showDay(Date date) {
    }

    /** A date picker's fragment result (FragmentResultListener.onFragmentResult role). */
    default void onEvent(String requestKey, Bundle result) {
    }
}
