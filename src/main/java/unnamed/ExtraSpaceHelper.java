/*
 * An insets item of a window that views added later can join: the items in holders (a page
 * fragment's own views, registered by ResumableTask's default body) get the same insets as the
 * helper's own items. InsetsHolder, the ad-container sharing item windows build, is the one in use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ExtraSpaceHelper extends InsetsItem {
	public final List<InsetsItem> holders = new ArrayList<>();
}
