/*
 * Declares a final subclass of wi that adds nothing of its own.
 */
package unnamed;

import dramerex.wi;

public final class AdSdkBridge2 extends wi {}
