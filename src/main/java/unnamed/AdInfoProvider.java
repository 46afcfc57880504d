/*
 * Supplies a kotlin Function through getAdInfo (kotlin FunctionAdapter.getFunctionDelegate).
 */
package unnamed;

import kotlin.Function;

public interface AdInfoProvider {
    Function getAdInfo();
}
