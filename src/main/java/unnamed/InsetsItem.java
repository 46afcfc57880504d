/*
 * One view (or group of views) of an edge-to-edge window that takes part of the system bar insets.
 * blBaseGgFrgWnd keeps them in m_oAddExtraSpaces and hands every item the same insets whenever the
 * root view receives window insets.
 */
package unnamed;

import androidx.core.graphics.Insets;

public abstract class InsetsItem {
	public abstract void apply(Insets insets);
}
