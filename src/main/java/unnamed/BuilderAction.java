/*
 * A one-argument callback (kotlin Function1): a snapshot's read/write observer (SnapshotImpl), a
 * builder step (AlignedDrawAction.invoke(builder)), a list row's value setter (ClickDelegate, as
 * ComposeLambdaSwitch casts it).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface BuilderAction extends Function1<Object, Object> {
}
