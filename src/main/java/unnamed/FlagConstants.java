package unnamed;

public abstract class FlagConstants {
    public static final int NONE;

    static {
        NONE = 0;
        // Reading the field makes sure SharedDefaults is initialized together with this class
        DefaultsEntry wrapper = SharedDefaults.WRAPPER;
    }
}
