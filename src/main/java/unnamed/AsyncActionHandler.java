/*
 * A contract for a labelled action that is prepared and launched asynchronously, each step
 * returning a ListenableFuture. Launch has main and alternate forms with the same arguments, and
 * input events arrive separately.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncActionHandler {
    String getLabel();

    ListenableFuture prepare();

    ListenableFuture prepareWith(Context context);

    ListenableFuture launch(Context context, String text, View view, Activity activity);

    void onInputEvent(InputEvent inputEvent);

    ListenableFuture launchAlternate(Context context, String text, View view, Activity activity);
}
