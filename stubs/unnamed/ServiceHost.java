/*
 * Stand-in for the GMS measurement host interface (zzjd) that measurement components and
 * TypedHolder2 implement: the one member every implementer shares is the app context.
 */
package unnamed;

import android.content.Context;

public interface ServiceHost {
    Context getContext();
}
