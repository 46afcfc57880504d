/*
 * Stand-in for the library-private animation driver two R8 hubs reach: WebMessageBridge.startProcessing
 * starts its animator and then marks it started; DispatchLambda2 kind 15 reads its progress (a Number).
 */
package unnamed;

import android.animation.Animator;

public abstract class AnimationController {
    public Animator animator;
    public boolean started;

    public abstract Object getProgress();

    /** The progress under the name the copied RippleNode reads (Compose's Animatable.value). */
    public Object getValue() {
        return getProgress();
    }
}
