/*
 * The obfuscated name (`cyg`) under which the copies implement Kotlin's Function0: a no-argument
 * function (ConfViewLookup, EditAppCategoryAccessor, InvokeBlockTask, UniqueWorkEnqueuer).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface cyg extends Function0<Object> {
}
