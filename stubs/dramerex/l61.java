/*
 * Stands in for the next-gen ads SDK's obfuscated l61: the show callbacks of a full-screen ad
 * (shown, dismissed, failed to show), each with the event's extras. TypedHolder2's callback role
 * forwards to it. The stand-in SDK shows no ads, so nothing calls these.
 */
package dramerex;

import android.os.Bundle;

public interface l61 {
    void onShown(Bundle extras);

    void onDismissed(Bundle extras);

    void onError(Bundle extras);
}
