/*
 * MessageFactory subclass that only forwards its message to the superclass constructor.
 */
package unnamed;

public final class HvoWrapper extends MessageFactory {
   public HvoWrapper(Message2 message) {
      super(message);
   }
}
