/*
 * Reaches androidx.webkit's package-private ProfileImpl constructor (a boundary profile seen as a
 * Profile) for WebMessageBridge's copy of ProfileStoreImpl.getOrCreateProfile (unnamed.WebProfile).
 */
package androidx.webkit.internal;

import androidx.webkit.Profile;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public final class ProfileAccess {
    private ProfileAccess() {
    }

    public static Profile wrap(ProfileBoundaryInterface boundary) {
        return new ProfileImpl(boundary);
    }
}
