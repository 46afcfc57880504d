/*
 * The type decompiled code gives blBaseGgFrgWnd's companion object (blBaseGgFrgWnd.BaseCompanion /
 * .Companion). Its helpers live in WindowCompanion, which extends this.
 */
package unnamed;

public abstract class BaseWndCompanion {
}
