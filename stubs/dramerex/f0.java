/*
 * Stand-in for the Google Mobile Ads next-gen SDK's activity hook (obfuscated `f0`, not served): a$1
 * tells the SDK the activity an ad of the given format is shown in (StateMachineCoroutine kind 10:
 * a banner attached to an activity, format 4). The SDK is never initialised in this build.
 */
package dramerex;

import android.app.Activity;

public abstract class f0 {
    public abstract void a$1(Activity activity, int format);
}
