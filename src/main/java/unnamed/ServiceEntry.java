/*
 * One line of the diagnostic dump's "running service" section (AppLogWnd.appendRunningProcesses):
 * a running process (name only, always foreground) or a started service (package and class).
 */
package unnamed;

public final class ServiceEntry {
    public boolean foreground;
    public String name;
    public String className;
}
