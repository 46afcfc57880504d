/*
 * Setters for an nm2 message inside a vz0$a builder. Each calls d$3 first, then writes one field
 * and ORs one bit into the message's flag word, a different bit per setter (1, 4, 8 or 0x20),
 * leaving the other bits unchanged.
 */
package unnamed;

import dramerex.vz0$a;

public final class SettingsBuilder extends vz0$a {
    public final void setType(dramerex.mm2 type) {
        // Every setter calls d$3 before touching the message; new setters should keep that order.
        d$3();
        dramerex.nm2 message = (dramerex.nm2) this.b;
        dramerex.nm2.鷯(message, type.getNumber());
        dramerex.nm2.癰(message, dramerex.nm2.碁(message) | 4);
    }

    public final void setTime(long j) {
        d$3();
        dramerex.nm2 message = (dramerex.nm2) this.b;
        dramerex.nm2.癰(message, dramerex.nm2.碁(message) | 0x20);
        dramerex.nm2.驂(message, j);
    }

    public final void setEnabled(boolean z) {
        d$3();
        dramerex.nm2 message = (dramerex.nm2) this.b;
        dramerex.nm2.癰(message, dramerex.nm2.碁(message) | 1);
        dramerex.nm2.鑏(message, z);
    }

    public final void setValue(int i) {
        d$3();
        dramerex.nm2 message = (dramerex.nm2) this.b;
        dramerex.nm2.癰(message, dramerex.nm2.碁(message) | 8);
        dramerex.nm2.鑐(message, i);
    }

    public SettingsBuilder(dramerex.vz0 message) {
        super(message);
    }
}
