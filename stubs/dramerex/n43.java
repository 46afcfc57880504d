/*
 * Stands in for the next-gen ads SDK's obfuscated n43: a running trace span. a(error) records a failure, b(error) marks the span errored; close ends it.
 */
package dramerex;

public class n43 implements java.io.Closeable {
    public Throwable error;

    public void a(Throwable error) {
        this.error = error;
    }

    public void b(Throwable error) {
        if (this.error == null) {
            this.error = error;
        }
    }

    @Override
    public void close() {
    }
}
