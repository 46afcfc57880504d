/*
 * Told which text of a list was tapped (AppListAdapter2 kind 0): invoke(text).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface StringCallback extends Function1 {
}
