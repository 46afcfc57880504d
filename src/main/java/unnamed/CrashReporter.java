/*
 * Handles uncaught exceptions by writing each throwable and this tag through the host reporter's
 * writer, one report at a time.
 */
package unnamed;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
  public final CrashHost host;
  public final String tag;

  public CrashReporter(CrashHost host, String tag) {
    this.host = host;
    this.tag = tag;
  }

  @Override
  public final synchronized void uncaughtException(Thread t, Throwable e) {
    host.getReporter().writer.write(e, this.tag);
  }
}
