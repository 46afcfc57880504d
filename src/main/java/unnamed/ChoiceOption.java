/*
 * Four distinct shared instances of an EventLogHelper subclass that adds no state, told apart only
 * by reference.
 */
package unnamed;

public final class ChoiceOption extends EventLogHelper {
    public static final ChoiceOption FIRST = new ChoiceOption();
    public static final ChoiceOption SECOND = new ChoiceOption();
    public static final ChoiceOption THIRD = new ChoiceOption();
    public static final ChoiceOption FOURTH = new ChoiceOption();
}
