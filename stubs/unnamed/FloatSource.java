/*
 * Stand-in for Compose's ScrollAxisRange as ActionLambda2 kind 2 reads it: provider gives the current
 * scroll value (a Float). Other users of this name add their members here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class FloatSource {
    public final Function0 provider;

    public FloatSource(Function0 provider) {
        this.provider = provider;
    }
}
