/*
 * Stand-in for ML Kit GenAI's internal handle of a running feature request (obfuscated in the
 * shipped library, not served by Maven Central): only the request id its error callback reports.
 */
package unnamed;

public final class StatusHandle {
    public final int id;

    public StatusHandle(int id) {
        this.id = id;
    }
}
