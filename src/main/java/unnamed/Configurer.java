package unnamed;

/**
 * Callback that applies settings to the ConfigBuilder it is given.
 */
public interface Configurer {
    void configure(ConfigBuilder builder);
}
