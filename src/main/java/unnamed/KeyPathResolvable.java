/*
 * Declares how an element applies a callback-driven change and resolves a key path into a list.
 */
package unnamed;

import com.airbnb.lottie.model.KeyPath;

import java.util.ArrayList;

public interface KeyPathResolvable {
    void applyChange(AdAndBillingCallbacks adAndBillingCallbacks, Object obj);

    void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2);
}
