/*
 * Switch table mapping each AsyncTask.Status ordinal to a case number: PENDING to 1, RUNNING to 2,
 * any other status stays 0.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class AsyncStatusMapping {
    public static final int[] $SwitchMap$android$os$AsyncTask$Status = new int[AsyncTask.Status.values().length];

    static {
        // A status absent at run time leaves its slot 0 instead of failing class loading.
        try {
            $SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$android$os$AsyncTask$Status[AsyncTask.Status.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
