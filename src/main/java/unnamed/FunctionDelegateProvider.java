/*
 * Supplies a kotlin Function through getAdInfo (kotlin FunctionAdapter.getFunctionDelegate).
 */
package unnamed;

import kotlin.Function;

public interface FunctionDelegateProvider {
    Function getAdInfo();
}
