/*
 * Stand-in for an R8-merged library task (three captures and a kind). Kind 7 = Cronet's Java fallback
 * (JavaUrlRequest's AsyncUrlRequestCallback.onRedirectReceived): posted by TaskRunnable kind 21, it tells the
 * app's callback about the redirect (request, response info, new URL); a throwing callback fails the request.
 * The three captures and the kind are TaggedTriple's slots. Kind 5 (SettingsFetchContinuation, outside the start closure) is another role and is not served here.
 */
package unnamed;

import org.chromium.net.UrlResponseInfo;

public final class NamedFutureTask extends TaggedTriple {
    public NamedFutureTask(Object first, Object second, Object third, byte kind) {
        super(first, second, third, kind);
    }

    @Override
    public void run() {
        if (kind != 7) {
            throw new IllegalStateException("NamedFutureTask kind " + kind + " has no stand-in");
        }
        UrlRequestController controller = (UrlRequestController) first;
        try {
            controller.callback.onRedirectReceived(controller.requestState, (UrlResponseInfo) second, (String) third);
        } catch (Exception e) {
            controller.finish();
        }
    }
}
