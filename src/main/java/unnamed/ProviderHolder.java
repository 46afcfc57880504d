package unnamed;

/**
 * A list item holding a single Provider.
 */
public final class ProviderHolder implements ListItem {
    public final Provider provider;

    public ProviderHolder(final Provider provider) {
        this.provider = provider;
    }
}
