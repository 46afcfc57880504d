/*
 * The consent session object the UMP component's last provider builds (ConfigLoader
 * .createDependencies keeps it in the consent config). Other users of this name add members here.
 */
package unnamed;

public class SessionInfo {
}
