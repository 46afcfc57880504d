/*
 * AbstractBase with HasIdentity whose constructor always passes 0 upward.
 */
package unnamed;

public abstract class BaseSizedHolder extends AbstractBase implements HasIdentity {

  public static final int DEFAULT_FLAGS = 0;

  protected BaseSizedHolder() {
    super(0);
  }
}
