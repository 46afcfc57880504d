/*
 * A mutable boolean box shared between a dialog and its listeners (the role of Kotlin's
 * Ref.BooleanRef): CategoryPickerDialog's "a card was toggled" flag, set by MultiChoiceListener and
 * read when the choice is confirmed.
 */
package unnamed;

public final class CacheSizeHolder {
    public boolean checked;
}
