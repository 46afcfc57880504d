/*
 * Stand-in for the UMP SDK's internal consent-form factory (AdLoaderUtils.requestForm): its inputs
 * are kept; the form it provides is the stand-in ConsentForm, whose loads fail (UMP is not served).
 */
package unnamed;

public final class ConsentFormFactory implements ValueSource {
    public final Object[] inputs;

    public ConsentFormFactory(ConfigSource config, ValueSource contextProvider, ValueSource configProvider,
            ValueSource executor, ConfigSource formSource, TaggedHolder2 loader, ValueSource trackerProvider) {
        this.inputs = new Object[] {config, contextProvider, configProvider, executor, formSource, loader, trackerProvider};
    }

    @Override
    public Object getValue() {
        return new ConsentForm();
    }
}
