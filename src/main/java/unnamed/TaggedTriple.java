/*
 * A three-slot holder whose kind selects its role. Kind 19 is the purchases-updated call that
 * TaggedHolder2.applyPermissions posts to the main thread: run() repeats it there.
 * PrivacyFormCallback fills the slots for TaggedHolder2.updateStatus (status value, activity, status text).
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public class TaggedTriple implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaggedTriple(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) {
            ((TaggedHolder2) first).applyPermissions((BillingResult) second, (List) third);
        }
    }
}
