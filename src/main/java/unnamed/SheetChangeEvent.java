/*
 * Bus event that the bottom sheet of a usage-log window changed; EventViewModel republishes it
 * through sheetEvents/sheetState, whose observers reload their range model. Carries no payload.
 */
package unnamed;

public final class SheetChangeEvent {
}
