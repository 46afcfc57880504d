/*
 * Abstract subclass that only passes its list to the BaseKeyframeAnimation constructor.
 */
package unnamed;

import java.util.List;

public abstract class KeyframeAnimation extends BaseKeyframeAnimation {

	public KeyframeAnimation(List list) {
		super(list);
	}
}
