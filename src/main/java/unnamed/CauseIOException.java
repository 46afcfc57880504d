/*
 * An IOException whose cause must be a non-null ResultException; getCause returns it through
 * getResultCause.
 */
package unnamed;

import java.io.IOException;

public class CauseIOException extends IOException {
  public CauseIOException(ResultException cause) {
    cause.getClass();
    initCause(cause);
  }

  @Override
  public Throwable getCause() {
    return getResultCause();
  }

  public ResultException getResultCause() {
    return (ResultException) super.getCause();
  }
}
