/*
 * Contract for a component that binds to a Context and ChangeEvent, answers checks on
 * ContentRequest and Selector inputs, takes a MenuCallback and saves or restores its state as a
 * Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface SavedStateOwner2 {
    void bindTo(final Context p0, final ChangeEvent p1);
    boolean canHandle(final ContentRequest p0);
    boolean accepts(final ContentRequest p0);
    boolean isEnabledFor(final Selector p0);
    int getId();
    void setCallback(final MenuCallback p0);
    void applyConfig(final ChangeEvent p0, final boolean p1);
    boolean hasPending();
    void clear();
    Parcelable saveState();
    void restoreState(final Parcelable p0);
}
