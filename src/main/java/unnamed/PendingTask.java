/*
 * A Runnable that acts on the owner's helper. The one-argument constructor makes it reset the
 * helper, and the two-argument constructor makes it clear the helper.
 */
package unnamed;

public final class PendingTask implements Runnable {

  public final byte kind;
  public final ThemeAttrs owner;

  public PendingTask(final ThemeAttrs owner) {
    this.kind = 0;
    this.owner = owner;
  }

  public PendingTask(final ThemeAttrs owner, final Throwable th) {
    this.kind = 1;
    this.owner = owner;
  }

  public final void run() {
    switch (this.kind) {
      case 0: {
        this.owner.helper.reset();
        break;
      }
      default: {
        this.owner.helper.clear();

        break;
      }
    }
  }
}
