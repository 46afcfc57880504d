/*
 * Two-valued permission outcome: GRANTED or DENIED.
 */
package unnamed;

public enum PermissionState {
	GRANTED,
	DENIED;

	private PermissionState() {}
}
