/*
 * A screen's lazily created view model under the name the windows and fragments use
 * (new LazyViewModel(modelClass, storeProducer, factoryProducer, extrasProducer)): androidx's
 * ViewModelLazy, which it wraps. The model class may come as a KClass or a java Class; the
 * producers are kotlin Function0s (ViewModelStore, ViewModelProvider.Factory, CreationExtras).
 * Other roles callers give this merged name (a MutableState's setValue, okhttp's Request.Builder
 * fields, SavedStateHandle's impl, the 6-argument form) are not written here.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class LazyViewModel<VM> implements Lazy<VM> {
    private final ViewModelLazy delegate;

    public LazyViewModel(KClass<VM> modelClass, Object storeProducer, Object factoryProducer, Object extrasProducer) {
        this.delegate = new ViewModelLazy((KClass) modelClass,
                (Function0<? extends ViewModelStore>) storeProducer,
                (Function0<? extends ViewModelProvider.Factory>) factoryProducer,
                extrasProducer != null ? (Function0<? extends CreationExtras>) extrasProducer
                        : (Function0<CreationExtras>) () -> CreationExtras.Empty.INSTANCE);
    }

    public LazyViewModel(Object modelClass, Object storeProducer, Object factoryProducer, Object extrasProducer) {
        this(modelClass instanceof KClass ? (KClass<VM>) modelClass
                        : (KClass<VM>) JvmClassMappingKt.getKotlinClass((Class) modelClass),
                storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public VM getValue() {
        return (VM) delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return delegate.isInitialized();
    }
}
