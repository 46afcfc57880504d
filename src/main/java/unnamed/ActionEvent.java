/*
 * An action event of a given kind (NetworkCallbackHandler sends kind 7 to its ActionHandler; ActionInvoker and
 * LambdaDispatcher's default kind take one).
 */
package unnamed;

public class ActionEvent {
    public final int kind;

    public ActionEvent(int kind) {
        this.kind = kind;
    }
}
