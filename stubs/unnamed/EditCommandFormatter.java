/*
 * Stand-in for EditProcessor's private log formatter: one line per command of the failed batch, the failing
 * one marked with " > ".
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EditCommandFormatter implements Function1 {
    public final EditCommand failed;
    public final Object processor;

    public EditCommandFormatter(EditCommand failed, Object processor) {
        this.failed = failed;
        this.processor = processor;
    }

    @Override
    public Object invoke(Object command) {
        return (command == failed ? " > " : "   ") + command;
    }
}
