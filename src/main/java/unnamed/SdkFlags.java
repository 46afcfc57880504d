/*
 * Typed getters over the inherited lookup a: each one passes a flag key, a default value and a
 * kind constant, then casts the result.
 */
package unnamed;

public final class SdkFlags extends dramerex.hm {
    public SdkFlags(dzh hub) {
        super(hub);
    }

    public final String getExperimentId() {
        return (String) this.a("gads:sdk_core_constants:experiment_id", "", dramerex.hm.o);
    }

    public final long getFullLoadTimeoutMillis() {
        bzr companion = fzz.虪;
        return ((fzz) this.a("gads:js_eng_full_load:timeout_millis", isd.虪(60, dmz.SECONDS), dramerex.hm.j)).灚;
    }
}
