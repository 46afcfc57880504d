/*
 * Builds widget layout descriptors and manages saved-state handles. createSavedStateHandle reads
 * the owner, the store owner, optional default args and a key from the creation extras. It returns
 * a handle already cached under that key in the EntryCache from getSavedStateHandlesVm, or builds
 * a new one from restored state or the default args. enableSavedStateHandles must already have
 * registered the provider for that to work. convertElement turns a ComposeElement tree into
 * ElementDescriptor messages, calling itself for each child and using resolveDimension and the
 * alignment mappers for each node. The remaining methods are small standalone helpers: a
 * main-thread Handler, layout names and a null check over the start of an array.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public abstract class WidgetSupport{
   /**
    * Callers put the owner, store owner and default args into the extras under these three key
    * objects, and createSavedStateHandle reads them back with values.get.
    */
   public static final ImageWidgetUpdater SAVED_STATE_REGISTRY_OWNER_KEY=new ImageWidgetUpdater((byte)3);
   public static final MultiRoleHelper VIEW_MODEL_STORE_OWNER_KEY=new MultiRoleHelper((byte)3);
   public static final FlagValues SAVED_STATE_ARGS_KEY=new FlagValues((byte)3);
   
   /**
    * Logs and returns null when the owner, store owner or key is missing, or when
    * enableSavedStateHandles was not called for the owner; default args are optional and may be
    * absent.
    */
   public static final SavedStateHandle createSavedStateHandle(ExtrasHolder extras){
      LinkedHashMap values=extras.values;
      Object savedStateRegistryOwner=values.get(SAVED_STATE_REGISTRY_OWNER_KEY);
      if(savedStateRegistryOwner==null){
         Logger3.error("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
         return null;
      }
      // The stored value must be a SavedStateOwner; any other type fails here with
      // ClassCastException.
      SavedStateOwner savedStateOwner=(SavedStateOwner)savedStateRegistryOwner;
      Object viewModelStoreOwner=values.get(VIEW_MODEL_STORE_OWNER_KEY);
      if(viewModelStoreOwner==null){
         Logger3.error("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
         return null;
      }
      ViewModelBase viewModelBase=(ViewModelBase)viewModelStoreOwner;
      Bundle extra=(Bundle)values.get(SAVED_STATE_ARGS_KEY);
      // The key comes from DelegatingHolder.KEY rather than from the constants above, and it
      // selects both the cache entry and the restored-state entry.
      String key=(String)values.get(DelegatingHolder.KEY);
      if(key==null){
         Logger3.error("CreationExtras must have a value by `VIEW_MODEL_KEY`");
         return null;
      }
      // The provider is looked up by the same fixed name that enableSavedStateHandles registers it
      // under, so the two strings must stay identical.
      SavedStateProvider provider=savedStateOwner.getSavedStateRegistry().getProvider("androidx.lifecycle.internal.SavedStateHandlesProvider");
      SavedStateHandlesProvider savedStateHandlesProvider=provider instanceof SavedStateHandlesProvider ? (SavedStateHandlesProvider)provider : null;
      if(savedStateHandlesProvider==null){
         Logger2.warn("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
         return null;
      }
      // A handle already cached under this key is returned unchanged, so repeated calls with one
      // key share one handle and restored state is read only on the first call.
      EntryCache savedStateHandlesVm=getSavedStateHandlesVm(viewModelBase);
      SavedStateHandle savedStateHandle=(SavedStateHandle)savedStateHandlesVm.entries.get(key);
      if(savedStateHandle!=null)return savedStateHandle;
      // Restored state is pulled in only when a new handle is needed; each key's entry is removed
      // after use so it feeds at most one handle, and the whole bundle is dropped once it is
      // empty.
      savedStateHandlesProvider.consumeRestoredState();
      Bundle bundle=savedStateHandlesProvider.restoredState;
      Bundle bundle2=null;
      if(bundle!=null&&bundle.containsKey(key)){
         bundle2=bundle.getBundle(key);
         // A key that is present with a null bundle still counts as restored: it yields an empty
         // bundle, so the handle starts empty rather than from the default args.
         if(bundle2==null)bundle2=BundleHelpers.toBundle(Arrays.copyOf(new Pair[0],0));
         bundle.remove(key);
         if(bundle.isEmpty())savedStateHandlesProvider.restoredState=null;
      }
      // Restored state replaces the default args entirely; for example, restored {a=1} with args
      // {b=2} gives a handle holding only a.
      if(bundle2!=null)extra=bundle2;
      SavedStateHandle savedStateHandle2;
      if(extra==null)savedStateHandle2=new SavedStateHandle();else{
         // Setting the class loader before reading the values lets parcelable entries be unpacked
         // with classes visible to SavedStateHandle.
         extra.setClassLoader(SavedStateHandle.class.getClassLoader());
         MapBuilder mapBuilder=new MapBuilder(extra.size());
         for(String obj2:extra.keySet()){
            mapBuilder.put(obj2,extra.get(obj2));
         }
         savedStateHandle2=new SavedStateHandle(mapBuilder.build());
      }
      // Caching before returning is what makes the next call with the same key take the early
      // return above.
      savedStateHandlesVm.entries.put(key,savedStateHandle2);
      return savedStateHandle2;
   }
   /**
    * Converts one element and then its children, so the descriptor tree mirrors the element tree;
    * unknown element types and unknown image scales go to the failure helpers and return null.
    */
   public static final ElementDescriptor convertElement(Context context,ComposeElement composeElement){
      ElementDescriptorBuilder newBuilder=ElementDescriptor.newBuilder();
      // LIST_ITEM is the default: ListItemElement and EmittableLazyVerticalGridListItem keep it
      // because their branches assign nothing.
      ElementType elementType=ElementType.LIST_ITEM;
      if(composeElement instanceof CheckboxElement)elementType=ElementType.BOX;else
      if(composeElement instanceof RowElement)elementType=RadioChecks.isRadio(((RowElement)composeElement).isRadio)?ElementType.RADIO_ROW:ElementType.ROW;else
      if(composeElement instanceof ColumnElement)elementType=RadioChecks.isRadio(((ColumnElement)composeElement).isRadio)?ElementType.RADIO_COLUMN:ElementType.COLUMN;else
      if(composeElement instanceof EmittableText)elementType=ElementType.TEXT;else
      if(!(composeElement instanceof ListItemElement)){
         if(composeElement instanceof LazyColumnElement)elementType=ElementType.LAZY_COLUMN;else
         if(composeElement instanceof SpacerElement)elementType=ElementType.SPACER;else
         if(composeElement instanceof EmittableImage)elementType=ElementType.IMAGE;else
         if(composeElement instanceof LazyVerticalGridElement)elementType=ElementType.LAZY_VERTICAL_GRID;else
         if(composeElement instanceof EmittableLazyVerticalGridListItem);else
         if(composeElement instanceof RemoteViewsRoot)elementType=ElementType.REMOTE_VIEWS_ROOT;else
         if(composeElement instanceof SizeBoxElement)elementType=ElementType.SIZE_BOX;else{
            ArgumentErrors.throwIllegalArgumentWith(composeElement.getClass().getCanonicalName(),"Unknown element type ");
            return null;
         }
      }
      // Every setter on the builder's message is preceded by ensureMutable; keep that pairing when
      // adding fields.
      newBuilder.ensureMutable();
      ((ElementDescriptor)newBuilder.message).setType(elementType);
      // A missing computed or counted entry counts as WrapDimension; KEY_COMPUTED feeds the width
      // and KEY_COUNTED feeds the height.
      ComputedUsage computedUsage=(ComputedUsage)composeElement.getProperties().get((Object)null,PropertyKeys.KEY_COMPUTED);
      DimensionSpec alignment=computedUsage == null?WrapDimension.INSTANCE:computedUsage.alignment;
      SizeMode access$resolveDimension=resolveDimension(alignment,context);
      newBuilder.ensureMutable();
      ((ElementDescriptor)newBuilder.message).setWidth(access$resolveDimension);
      CountedUsage countedUsage=(CountedUsage)composeElement.getProperties().get((Object)null,PropertyKeys.KEY_COUNTED);
      DimensionSpec alignment2=countedUsage == null?WrapDimension.INSTANCE:countedUsage.alignment;
      SizeMode access$resolveDimension2=resolveDimension(alignment2,context);
      newBuilder.ensureMutable();
      ((ElementDescriptor)newBuilder.message).setHeight(access$resolveDimension2);
      // Only whether a value or an action is present is recorded, not its content.
      boolean z2=composeElement.getProperties().get((Object)null,PropertyKeys.KEY_VALUE)!=null;
      newBuilder.ensureMutable();
      ((ElementDescriptor)newBuilder.message).setHasValue(z2);
      if(composeElement.getProperties().get((Object)null,PropertyKeys.KEY_ACTION)!=null){
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setFlagged();
      }
      if(composeElement instanceof EmittableImage){
         ContentScale contentScale;
         EmittableImage emittableImage=(EmittableImage)composeElement;
         // Scale codes map as 0 to CROP, 1 to FIT and 2 to FILL_BOUNDS; for example, a code of 1
         // sets FIT.
         byte b=emittableImage.contentScale;
         if(b==1){
            contentScale=ContentScale.FIT;
         }else if(b==0){
            contentScale=ContentScale.CROP;
         }else if(b==2){
            contentScale=ContentScale.FILL_BOUNDS;
         }else{
            KeyFactoryFn.fail(ByteLabels.byteName(emittableImage.contentScale),"Unknown content scale ");
            return null;
         }
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setScale(contentScale);
         // The scale-adjusted flag is always the inverse of the full-bleed check.
         boolean isFullBleed=BoundaryReflector.isFullBleed(emittableImage);
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setScaleAdjusted(!isFullBleed);
         boolean z4=emittableImage.colorFilter!=null;
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setHasColorFilter(z4);
         boolean z5=emittableImage.alpha!=null;
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setHasAlpha(z5);
      }else if(composeElement instanceof ColumnElement){
         HorizontalAlignment access$toHorizontalAlignment=toHorizontalAlignment(((ColumnElement)composeElement).horizontalAlignment);
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setHorizontalAlign(access$toHorizontalAlignment);
      }else if(composeElement instanceof RowElement){
         VerticalAlignment access$toVerticalAlignment=toVerticalAlignment(((RowElement)composeElement).verticalAlignment);
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setVerticalAlign(access$toVerticalAlignment);
      }else if(composeElement instanceof CheckboxElement){
         CheckboxElement checkboxElement=(CheckboxElement)composeElement;
         // For checkboxes the alignment fields carry state: checked gives code 1
         // (CENTER_HORIZONTALLY) and unchecked gives 0 (START); enabled gives CENTER_VERTICALLY
         // and disabled gives TOP.
         HorizontalAlignment access$toHorizontalAlignment2=toHorizontalAlignment(checkboxElement.state.checked?1:0);
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setHorizontalAlign(access$toHorizontalAlignment2);
         VerticalAlignment access$toVerticalAlignment2=toVerticalAlignment(checkboxElement.state.enabled?1:0);
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setVerticalAlign(access$toVerticalAlignment2);
      }else if(composeElement instanceof LazyColumnElement){
         HorizontalAlignment access$toHorizontalAlignment3=toHorizontalAlignment(((LazyColumnElement)composeElement).horizontalAlignment);
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setHorizontalAlign(access$toHorizontalAlignment3);
      }
      // Lazy columns carry their items separately, so only other containers list their children here
      if(composeElement instanceof ModifierNodeBase&&!(composeElement instanceof LazyColumnElement)){
         ArrayList children=((ModifierNodeBase)composeElement).children;
         // Children are converted in list order, so the descriptor's children keep the element
         // order.
         ArrayList arrayList=new ArrayList(ArrayUtils.withCapacity(children,10));
         for(Object obj:children){
            ComposeElement composeElement2=(ComposeElement)obj;
            arrayList.add(convertElement(context,composeElement2));
         }
         newBuilder.ensureMutable();
         ((ElementDescriptor)newBuilder.message).setChildren(arrayList);
      }
      return(ElementDescriptor)newBuilder.build();
   }
   /**
    * From API 28 the main Looper goes through HandlerFactory.wrap; older releases get a plain
    * Handler on the same Looper.
    */
   public static Handler getMainHandler(){
      if(Build.VERSION.SDK_INT>=28){
         return HandlerFactory.wrap(Looper.getMainLooper());
      }
      return new Handler(Looper.getMainLooper());
   }
   /**
    * Must run while the lifecycle is INITIALIZED or CREATED, and any later state goes to the
    * failure helper; if a provider is already registered under the name, the call adds nothing, so
    * repeat calls have no further effect.
    */
   public static final void enableSavedStateHandles(SavedStateOwner savedStateOwner){
      LifecycleState lifecycleState=((LifecycleImpl)savedStateOwner.getLifecycle()).state;
      if(lifecycleState==LifecycleState.INITIALIZED||lifecycleState==LifecycleState.CREATED){
         if(savedStateOwner.getSavedStateRegistry().getProvider("androidx.lifecycle.internal.SavedStateHandlesProvider")==null){
            // The owner is cast to ViewModelBase, so it must also be a store owner; the observer
            // added next ties the provider to the owner's lifecycle.
            SavedStateHandlesProvider savedStateHandlesProvider=new SavedStateHandlesProvider(savedStateOwner.getSavedStateRegistry(),(ViewModelBase)savedStateOwner);
            savedStateOwner.getSavedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider",savedStateHandlesProvider);
            savedStateOwner.getLifecycle().addObserver(new LifecycleObserverAdapter(savedStateHandlesProvider,(byte)4));
         }
      }else{
         KeyFactoryFn.failWithState("Failed to enable `SavedStateHandle` for `",savedStateOwner,"`. The `Lifecycle.State` must be `INITIALIZED` or `CREATED`, but was `",lifecycleState,"`. You must call `enableSavedStateHandles()` before the `Lifecycle.State` moves to `STARTED`.");
      }
   }
   /**
    * From API 31, only ExpandDimension gives EXPAND and every other spec gives WRAP, with no
    * resolution step; earlier releases first resolve the spec against the context and map exact,
    * wrap, fill and expand to the matching mode, while any other result logs and returns null.
    */
   public static final SizeMode resolveDimension(DimensionSpec dimensionSpec,Context context){
      SizeMode sizeMode;
      if(Build.VERSION.SDK_INT>=31){
         if(!(dimensionSpec instanceof ExpandDimension))return SizeMode.WRAP;
      }else{
         DimensionSpec resolve=DimensionResolver.resolve(dimensionSpec,context);
         if(resolve instanceof ExactDimension){
            sizeMode=SizeMode.EXACT;
            return sizeMode;
         }
         if(resolve instanceof WrapDimension){
            sizeMode=SizeMode.WRAP;
            return sizeMode;
         }
         if(resolve instanceof FillDimension){
            sizeMode=SizeMode.FILL;
            return sizeMode;
         }
         if(!(resolve instanceof ExpandDimension)){
            Logger2.warn("After resolution, no other type should be present");
            return null;
         }
      }
      sizeMode=SizeMode.EXPAND;
      return sizeMode;
   }
   /**
    * Builds the name by passing the index and the "appWidgetLayout-" prefix to formatIndexed.
    */
   public static final String getLayoutName(int i){
      return StringUtils3.formatIndexed(i,"appWidgetLayout-");
   }
   /**
    * Codes 0, 1 and 2 map to TOP, CENTER_VERTICALLY and BOTTOM; any other code reaches the failure
    * helper and returns null.
    */
   public static final VerticalAlignment toVerticalAlignment(int v){
      if(v==0){
         return VerticalAlignment.TOP;
      }
      if(v==1){
         return VerticalAlignment.CENTER_VERTICALLY;
      }
      if(v==2){
         return VerticalAlignment.BOTTOM;
      }
      KeyFactoryFn.fail(IntLabels.describe(v),"unknown vertical alignment ");
      return null;
   }
   /**
    * Codes 0, 1 and 2 map to START, CENTER_HORIZONTALLY and END; any other code reaches the
    * failure helper and returns null.
    */
   public static final HorizontalAlignment toHorizontalAlignment(int v){
      if(v==0){
         return HorizontalAlignment.START;
      }
      if(v==1){
         return HorizontalAlignment.CENTER_HORIZONTALLY;
      }
      if(v==2){
         return HorizontalAlignment.END;
      }
      KeyFactoryFn.fail(IntLabels2.describe(v),"unknown horizontal alignment ");
      return null;
   }
   /**
    * Checks only the first arrayLength slots and reports the first null; for example, [a, null, b]
    * with length 3 reports index 1, and a length larger than the array throws
    * ArrayIndexOutOfBoundsException.
    */
   public static void checkNotNullElements(int arrayLength,Object[]array){
      int i=0;
      while(true){
         if(i>=arrayLength)return;
         if(array[i]==null)break;
         ++i;
      }
      ExceptionThrower.throwNullPointer(StringUtils3.formatIndexed(i,"at index "));
   }
   /**
    * Uses the owner's default creation extras when it provides them and EmptyCreationExtras
    * otherwise; the fixed key passed to get is what lets createSavedStateHandle reach the same
    * cache across calls.
    */
   public static final EntryCache getSavedStateHandlesVm(ViewModelBase viewModelBase){
      HandlesFactory
      savedStateHandlesVMFactoryProducer;
      CreationExtras creationExtras;
      savedStateHandlesVMFactoryProducer=new HandlesFactory();
      if(viewModelBase instanceof DefaultExtrasOwner){
         creationExtras=((DefaultExtrasOwner)viewModelBase).getDefaultViewModelCreationExtras();
      }else{
         creationExtras=EmptyCreationExtras.INSTANCE;
      }
      ViewModelStore viewModelStore=viewModelBase.getViewModelStore();
      return((EntryCache)new ViewModelProvider(viewModelStore,savedStateHandlesVMFactoryProducer,creationExtras).get(ClassRef.of(EntryCache.class),"androidx.lifecycle.internal.SavedStateHandlesVM"));
   }
}
