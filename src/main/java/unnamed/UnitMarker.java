/*
 * UnitValue's fields under the name other decompiled state machines read (UnitMarker.INSTANCE).
 */
package unnamed;

public final class UnitMarker extends UnitValue {
    private UnitMarker() {
    }
}
