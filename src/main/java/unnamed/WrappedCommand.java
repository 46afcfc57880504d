/*
 * CommandBase subclass that adds nothing and only passes the command to its superclass.
 */
package unnamed;

public final class WrappedCommand extends CommandBase {
    public WrappedCommand(Command command) {
        super(command);
    }
}
