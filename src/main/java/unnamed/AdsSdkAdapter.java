/*
 * Adds no behavior; its constructor only passes its vz0 argument to vz0$a.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsSdkAdapter extends vz0$a
{
    public AdsSdkAdapter(final dramerex.vz0 vz0) {
        super(vz0);
    }
}
