/*
 * Defines a zero default value and passes "WorkerFactory" to FieldSchema.describe when the class
 * loads.
 */
package unnamed;

public abstract class WorkerFactoryDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        androidx.work.Logger.tagWithPrefix("WorkerFactory");
    }
}
