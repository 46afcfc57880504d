/*
 * Same shape as AdsSdkAdapter: its constructor only passes its vz0 argument to vz0$a.
 */
package unnamed;

import dramerex.vz0$a;

public final class AdsSdkAdapterTwo extends vz0$a
{
    public AdsSdkAdapterTwo(final dramerex.vz0 vz0) {
        super(vz0);
    }
}
