/*
 * Stand-in for an R8-merged library task (three captures and a kind). Kind 7 = Cronet's Java fallback
 * (JavaUrlRequest's AsyncUrlRequestCallback.onRedirectReceived): posted by TaskRunnable kind 21, it tells the
 * app's callback about the redirect (request, response info, new URL); a throwing callback fails the request.
 * Kind 5 (SettingsFetchContinuation, outside the start closure) is another role and is not served here.
 */
package unnamed;

import org.chromium.net.UrlResponseInfo;

public final class NamedFutureTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public NamedFutureTask(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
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
