/*
 * Holds a source, spec, rule and an optional size override, and returns all but spec through the
 * KeyBase getters.
 */
package unnamed;

public final class LayoutKey extends KeyBase {
    public final KeySource source;
    public final AuthRetryStep spec;
    public final RsaSsaPssKeyType rule;
    /**
     * May be null; getSizeOverride returns it unchanged.
     */
    public final Integer sizeOverride;

    public LayoutKey(KeySource source, AuthRetryStep spec, RsaSsaPssKeyType rule, Integer num) {
        this.source = source;
        this.spec = spec;
        this.rule = rule;
        this.sizeOverride = num;
    }

    @Override // unnamed.KeyBase
    public final Integer getSizeOverride() {
        return this.sizeOverride;
    }

    @Override // unnamed.KeyBase
    public final RsaSsaPssKeyType getRule() {
        return this.rule;
    }

    @Override // unnamed.KeyBase
    public final KeySourceBase getSource() {
        return this.source;
    }

}
