/*
 * Creates view models by routing every create overload down to ViewModelCreator.create with just
 * the model class, ignoring the settings and the creation extras.
 */
package unnamed;

public class ViewModelFactory2 implements ViewModelFactory {
    public static ViewModelFactory2 INSTANCE;

    @Override
    public final ViewModel create(CacheSettings settings, CreationExtras extras) {
        return create(settings.modelClass, extras);
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        return create((Class) cls);
    }

    @Override
    public ViewModel create(Class cls) {
        return ViewModelCreator.create(cls);
    }
}
