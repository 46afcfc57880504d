/*
 * Passes its ContextProvider and map to the uh0 constructor and adds nothing else.
 */
package unnamed;

import dramerex.uh0;

import java.util.Map;

public final class ParamsRequest extends uh0 {
    public ParamsRequest(ContextProvider contextProvider, Map map) {
        super(contextProvider, map);
    }
}
