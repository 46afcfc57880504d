/*
 * kotlin.Unit under the names the decompiled code reads it by: the result of a lambda or
 * coroutine step that finished (INSTANCE / instance / VALUE).
 */
package unnamed;

import kotlin.Unit;

public class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;
    public static final Unit VALUE = Unit.INSTANCE;

    protected UnitValue() {
    }
}
