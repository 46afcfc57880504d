/*
 * Single shared instance of an idle state whose text form is Idle().
 */
package unnamed;

public final class IdleState2 extends UninstallerComposables {
	public static final IdleState2 INSTANCE = new IdleState2();

	@Override
	public String toString() {
		return "Idle()";
	}
}
