/*
 * Interface declaring two boolean callbacks that each take a va2 instance.
 */
package unnamed;

import dramerex.va2;

public interface AdEventListener {
    boolean a(final va2 view);

    boolean b(final va2 view);
}
