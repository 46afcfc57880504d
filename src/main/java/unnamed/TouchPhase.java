/*
 * Lists the phases a touch interaction can report.
 */
package unnamed;

public enum TouchPhase {
	Up,
	Drag,
	Timeout,
	Cancel,
}
