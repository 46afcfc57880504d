/*
 * Supplies a kotlin Function through getFunctionDelegate (kotlin FunctionAdapter.getFunctionDelegate).
 */
package unnamed;

import kotlin.Function;

public interface FunctionDelegateProvider {
    Function getFunctionDelegate();
}
