/*
 * A no-argument callback (kotlin's Function0 under the name TaggedHolder2's cancellable kind 12 uses).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Callback0 extends Function0 {
}
