/*
 * Hosts three unrelated roles on one set of untyped fields, and which role applies depends on the
 * constructor that ran. The three-argument list constructor builds a dependency container. It
 * expands registrar providers into component descriptors, drops repeat coroutine-dispatcher
 * interfaces and wraps each descriptor in a lazy provider. It then fills the interface and
 * set-provider maps, checks dependencies, and runs conflict tasks and optional eager
 * initialization after the lock is released. The directory constructor instead backs suspend
 * methods that load a cache once and then run callers' work on a map under a coroutine lock.
 * buildPrivateKey checks RSA CRT parameters held in the same fields before assembling them.
 */
package unnamed

import android.content.Context
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.math.BigInteger
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ComponentHost : ComponentLookup, TinkKeyMarker {


    /**
     * Each field is cast to TinkKeyMarker and asked for its value, and the seven results go to
     * SessionManager in field order; a field that is not a TinkKeyMarker makes the cast throw
     * ClassCastException.
     */
    override fun get(): Any = SessionManager(
        (registry as TinkKeyMarker).get() as FallbackFraction,
        (providers as TinkKeyMarker).get() as DependencyGraph,
        (setProviders as TinkKeyMarker).get() as ComponentGraph,
        (seenDispatchers as TinkKeyMarker).get() as DispatcherSet,
        (lifecycleRegistrar as TinkKeyMarker).get() as RegistrarState,
        (eagerInitFlag as TinkKeyMarker).get() as ProcessInfoProvider,
        (componentFactory as TinkKeyMarker).get() as ComponentFactoryConfig
    )



    companion object {
        // Shared fallback that getSetProvider returns when no set provider exists for a key.
        @JvmField
        val NO_PROVIDER: NoopProviderHolder = NoopProviderHolder(0.toByte())

        // Resolves the name inside runtime's cache directory, which getCacheDir creates if absent;
        // returns true only when the file existed and delete succeeded, and false when it is
        // missing, delete returns false or a SecurityException is thrown.
        @JvmStatic
        fun deleteCacheFile(
            runtime: ComponentHost,
            context: Context,
            ns: StoredValue
        ): Boolean {
            val file = File(runtime.getCacheDir(context), ns.cacheFileName())
            if (!file.exists()) return false
            return try {
                if (file.delete()) true else {
                    StringBuilder(java.lang.String.valueOf(ns.cacheFileName()).length + 30)
                    false
                }
            } catch (e: SecurityException) {
                "Failed to delete cache file: ${ns.cacheFileName()}"
                false
            }
        }

        // Needs a runtime from the directory constructor, because providers is cast to
        // CacheEntryParser; entries are keyed by entryId in array order, and for ids a, b, a the
        // map iterates a, b with a holding the later object, since LinkedHashMap keeps the first
        // insertion position on replace.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEntries(
            runtime: ComponentHost,
            array: JSONArray
        ): LinkedHashMap<Any?, StoredValue> {
            val map = LinkedHashMap<Any?, StoredValue>()
            var i = 0
            val n = array.length()
            while (i < n) {
                val jsonObject: JSONObject = array.getJSONObject(i)
                val ns: StoredValue = (runtime.providers as CacheEntryParser).parse(jsonObject)
                if (map.containsKey(ns.entryId())) {
                    val length = java.lang.String.valueOf(ns.entryId()).length
                    StringBuilder(length + 36)
                }
                map.put(ns.entryId(), ns)
                i++
            }
            return map
        }


    }

    /**
     * Here registry maps descriptors to providers, providers maps interfaces to single providers,
     * setProviders maps interfaces to set providers, and seenDispatchers holds dispatcher
     * interface names; the host and a fresh LifecycleRegistrar are registered as components
     * themselves so others can depend on them.
     */
    constructor(
        registrarProviders: ArrayList<*>,
        components: ArrayList<*>,
        registrarAdapter: ComponentRegistrarAdapter
    ) {
        registry = HashMap<Any?, Any?>()
        providers = HashMap<Any?, Any?>()
        setProviders = HashMap<Any?, Any?>()
        seenDispatchers = HashSet<String>()
        eagerInitFlag = AtomicReference<Boolean?>()

        val ghg1 = LifecycleRegistrar()
        this.lifecycleRegistrar = ghg1
        this.componentFactory = registrarAdapter

        val list2 = ArrayList<ComponentDescriptor>()
        val cs = arrayOf<Class<*>>(
            ComponentQualifier::class.java,
            ConfigKey::class.java
        )
        list2.add(ComponentDescriptor.of(ghg1, LifecycleRegistrar::class.java, *cs))
        list2.add(ComponentDescriptor.of(this, ComponentHost::class.java))

        // Null entries in the supplied component list are skipped.
        for (chy1 in components) {
            if (chy1 != null) {
                list2.add(chy1 as ComponentDescriptor)
            }
        }

        // Copying lets the iterator remove entries without touching the caller's list.
        val list3 = ArrayList<Any?>(registrarProviders)
        val list4: ArrayList<Runnable> = ArrayList()

        synchronized(this) {
            val iterator = list3.iterator()
            while (iterator.hasNext()) {
                val afg1 = iterator.next() as ComponentProvider

                // A provider yielding a registrar has its components added and is removed; a
                // RegistrarLoadException also removes it, and loading continues with the rest.
                try {
                    val registrar = afg1.get() as ComponentRegistrar?
                    if (registrar != null) {
                        list2.addAll(registrarAdapter.toComponents(registrar))
                        iterator.remove()
                    }
                } catch (dbj1: RegistrarLoadException) {
                    iterator.remove()
                }
            }

            // Only the first component offering a given coroutine dispatcher type is kept.
            val componentIterator = list2.iterator()
            // Matching is by each interface's toString, and the names persist on the instance;
            // removal drops the whole descriptor, including its other interfaces.
            while (componentIterator.hasNext()) {
                val chy1 = componentIterator.next()

                for (obj in chy1.interfaces.toTypedArray()) {
                    if (obj.toString().contains("kotlinx.coroutines.CoroutineDispatcher")) {
                        if ((seenDispatchers as HashSet<String>).contains(obj.toString())) {
                            componentIterator.remove()
                            break
                        }
                        (seenDispatchers as HashSet<String>).add(obj.toString())
                    }
                }
            }


            // registry was created empty above, so the first branch runs here; the other branch
            // would check new descriptors together with already registered ones.
            if ((registry as HashMap<*, *>).isEmpty()) {
                CoroutineScopeHolderCheck.ensureComponents(list2)
            } else {
                val list5: MutableList<ComponentDescriptor> = ArrayList((registry as HashMap<ComponentDescriptor, *>).keys)
                list5.addAll(list2)
                CoroutineScopeHolderCheck.ensureComponents(list5)
            }

            // Wrapping in LazyProvider defers creating each instance until its first get.
            for (chy1 in list2) {
                val ima1 = LazyProvider(ComponentFactoryProvider(this, chy1, 0.toByte()))
                (registry as HashMap<Any?, Any?>)[chy1] = ima1
            }
            // Order matters: validateDependencies reads providers and setProviders, so both must
            // be filled before it runs.
            list4.addAll(collectDuplicates(list2))
            list4.addAll(collectSetProviders())
            validateDependencies()
        }

        // Conflict tasks run only after the monitor is released.
        for (runnable in list4) runnable.run()

        // eagerInitFlag is non-null only after markInitialized stored a value; in that case eager
        // initialization is replayed with it, otherwise it waits for markInitialized.
        val bool = (eagerInitFlag as AtomicReference<*>).get() as Boolean?
        if (bool != null) initializeEager(registry as HashMap<Any?, Any?>, bool)
    }


    //Getters ---------------------------------

    @Synchronized
    override fun getProvider(bba1: ComponentKey): ComponentProvider? {
        // A null key fails the check with this message; an unregistered interface yields null.
        Checks.checkNotNull(bba1 as Any, "Null interface requested.")
        return (providers as HashMap<Any?, ComponentProvider?>).get(bba1 as Any?)
    }

    /**
     * Never returns null: keys without a set provider get NO_PROVIDER.
     */
    @Synchronized
    override fun getSetProvider(bba1: ComponentKey): ComponentProvider {
        val dry1 = (setProviders as HashMap<Any?, Any?>).get(bba1 as Any?)
        return if (dry1 != null) dry1 as ComponentProvider else NO_PROVIDER
    }

    /**
     * An unknown key yields a fresh unset DeferredProvider, an existing DeferredProvider is
     * returned as is, and any other provider is wrapped with a null init.
     */
    override fun getDeferredProvider(bba1: ComponentKey): DeferredSource {
        val afg1 = getProvider(bba1)
        if (afg1 == null) return DeferredProvider(DeferredProvider.UNSET_INIT, DeferredProvider.UNSET_PROVIDER)
        return if (afg1 is DeferredProvider) afg1 else DeferredProvider(null, afg1)
    }

    /**
     * Only non-set descriptors take part, and the first descriptor exposing an interface claims
     * it; if A and B both expose X, X maps to A's provider and one conflict pairing A's entry with
     * B's provider is returned for later running.
     */
    fun collectDuplicates(list: ArrayList<*>): ArrayList<DependencyConflict> {
        val providersMap = providers as HashMap<Any?, ComponentProvider?>
        val list1 = ArrayList<DependencyConflict>()
        for (chy1 in list) {
            val chy2 = chy1 as ComponentDescriptor
            if (!chy2.isSet) {
                val afg1 = (registry as HashMap<ComponentDescriptor, ComponentProvider>)[chy2] as ComponentProvider
                for (bba1 in chy2.interfaces) {
                    if (!providersMap.containsKey(bba1)) {
                        providersMap[bba1] = afg1
                        continue
                    } else {
                        val guv1: DeferredProvider = providersMap[bba1] as DeferredProvider
                        list1.add(DependencyConflict(guv1, afg1, 8.toByte()))
                    }
                }
            }
        }
        return list1
    }

    /**
     * Set descriptors from the whole registry are grouped by interface; an interface without a set
     * provider gets a new SetProvider holding its group, while an existing one yields one conflict
     * per provider in the group.
     */
    fun collectSetProviders(): ArrayList<DependencyConflict> {
        val setMap = setProviders as HashMap<Any?, ComponentProvider?>
        val list = ArrayList<DependencyConflict>()
        val map1 = HashMap<ComponentKey, HashSet<ComponentProvider>>()

        for (entry in (registry as HashMap<ComponentDescriptor, ComponentProvider>).entries) {
            val chy1: ComponentDescriptor = entry.component1()
            val afg1 = entry.component2()

            if (chy1.isSet) {
                for (bba1 in chy1.interfaces) {
                    if (!map1.containsKey(bba1)) map1[bba1] = HashSet()
                    map1[bba1]!!.add(afg1)
                }
            }
        }

        for (entry1 in map1.entries) {
            val bba1 = entry1.component1()
            val set = entry1.component2()
            if (!setMap.containsKey(bba1)) {

                val dry1 = SetProvider()
                dry1.init = null
                // The backing set comes from a ConcurrentHashMap, so it can be changed and
                // iterated from different threads.
                dry1.set = Collections.newSetFromMap(ConcurrentHashMap())
                dry1.set.addAll(set)
                setMap.put(bba1, dry1)
            } else {
                val dry2 = setMap.get(bba1) as SetProvider
                for (afg1 in set) {
                    list.add(DependencyConflict(dry2, afg1, 9.toByte()))
                }
            }
        }
        return list
    }

    /**
     * For every dependency of every registered descriptor: type 2 without a set provider gets an
     * empty SetProvider; otherwise a missing provider throws for type 1, is skipped for type 2,
     * and gets an unset DeferredProvider placeholder for any other type, so later lookups of that
     * key succeed.
     */
    fun validateDependencies() {
        val providersMap = providers as HashMap<Any?, Any>
        val setMap = setProviders as HashMap<Any?, SetProvider>

        for (chy1 in (registry as HashMap<ComponentDescriptor, Any>).keys) {
            for (atd1 in chy1.dependencies) {
                val boolean1 = atd1.type == 2.toByte()
                val any1 = atd1.key as Any

                if (!boolean1 || setMap.containsKey(any1)) {
                    if (!providersMap.containsKey(any1)) {
                        val b = atd1.type
                        if (b == 1.toByte()) throw DependencyResolutionException("Unsatisfied dependency for component $chy1: $any1", 1.toByte())
                        else if (b == 2.toByte()) continue
                        else providersMap[any1] = DeferredProvider(DeferredProvider.UNSET_INIT, DeferredProvider.UNSET_PROVIDER)
                    }
                } else {
                    val set = emptySet<Any?>()
                    val dry1 = SetProvider()
                    dry1.init = null
                    dry1.set = Collections.newSetFromMap(ConcurrentHashMap())
                    dry1.set.addAll(set)
                    setMap[any1 as Any?] = dry1
                }
            }
        }
    }

    /**
     * Type 1 descriptors are always instantiated, and type 2 descriptors only when bool is true;
     * afterwards lifecycleRegistrar.pending is drained, and if it held any element, the result of
     * EnumMappings.objectCastError is thrown.
     */
    fun initializeEager(map: HashMap<Any?, Any?>, bool: Boolean) {
        for (entry in map.entries) {
            val chy1 = entry.key as ComponentDescriptor
            val afg1 = entry.value as ComponentProvider
            val b = chy1.type
            if (b == 1.toByte() || (b == 2.toByte() && bool)) {
                afg1.get()
            }
        }

        val ghg1 = lifecycleRegistrar as LifecycleRegistrar
        var set: Collection<*>? = null
        // Reading and clearing pending under the registrar's monitor means only one caller ever
        // receives that collection.
        synchronized(ghg1) {
            set = ghg1.pending
            if (set != null) {
                ghg1.pending = null
            }
        }
        if (set != null) {
            val iterator = set!!.iterator()
            if (iterator.hasNext()) {
                throw EnumMappings.objectCastError(iterator)
            }
        }
    }
    //--------------------------------------------------------------------


    @JvmField
    var registry: Any? = null


    @JvmField
    var providers: Any? = null


    @JvmField
    var setProviders: Any? = null


    @JvmField
    var seenDispatchers: Any? = null


    @JvmField
    var lifecycleRegistrar: Any? = null


    @JvmField
    var componentFactory: Any? = null


    @JvmField
    var eagerInitFlag: Any? = null




    /**
     * registry holds the directory name for getCacheDir, and providers the parser for
     * parseEntries. setProviders is the lock guarding the map in seenDispatchers,
     * lifecycleRegistrar is the lock for the one-time load, and componentFactory is the scope that
     * load is launched in.
     */
    constructor(
        dispatcher: DispatcherHandle,
        directoryName: String,
        parser: CacheEntryParser
    ) {
        registry = directoryName
        providers = parser
        setProviders = CoroutineLock()
        seenDispatchers = LinkedHashMap<Any?, Any?>()
        lifecycleRegistrar = CoroutineLock()
        componentFactory = CoroutineScopeHolderFactory.create(ProducerFunction(dispatcher))

    }

    /**
     * Leaves every field null; buildPrivateKey needs them assigned first.
     */
    constructor()


    /**
     * Field roles, per the messages: registry is the public key, setProviders p, seenDispatchers
     * q, providers d, lifecycleRegistrar dP, eagerInitFlag dQ and componentFactory qInv. Each
     * missing value or failed check calls throwCheckedDefault and returns null if that call
     * returns.
     */
    fun buildPrivateKey(): PrivateKeyParams? {
        val ccl1 = registry as PublicKeyParams? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without a RSA SSA PKCS1 public key")
            return null
        }
        val hzu1 = setProviders as TypedHolder? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without prime factors")
            return null
        }
        val hzu2 = seenDispatchers as TypedHolder? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without prime factors")
            return null
        }
        val hzu3 = providers as TypedHolder? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without private exponent")
            return null
        }
        val hzu4 = lifecycleRegistrar as TypedHolder? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without prime exponents")
            return null
        }
        val hzu5 = eagerInitFlag as TypedHolder? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without prime exponents")
            return null
        }
        val hzu6 = componentFactory as TypedHolder? ?: run {
            SecurityChecks.throwCheckedDefault("Cannot build without CRT coefficient")
            return null
        }

        val bigValue = ccl1.owner.bigValue
        val bigValue2 = ccl1.bigValue
        val target: BigInteger = hzu1.target as BigInteger
        val target2: BigInteger = hzu2.target as BigInteger
        val target3: BigInteger = hzu3.target as BigInteger
        val target4: BigInteger = hzu4.target as BigInteger
        val target5: BigInteger = hzu5.target as BigInteger
        val target6: BigInteger = hzu6.target as BigInteger

        // isProbablePrime(10) accepts a composite with probability at most 2^-10.
        if (!target.isProbablePrime(10)) {
            SecurityChecks.throwCheckedDefault("p is not a prime")
            return null
        }
        if (!target2.isProbablePrime(10)) {
            SecurityChecks.throwCheckedDefault("q is not a prime")
            return null
        }
        if (target.multiply(target2) != bigValue2) {
            SecurityChecks.throwCheckedDefault("Prime p times prime q is not equal to the public key's modulus")
            return null
        }

        val bigint1: BigInteger = BigInteger.ONE
        val subtract = target.subtract(bigint1)
        val subtract2 = target2.subtract(bigint1)
        // Computes lcm(p-1, q-1) as (p-1)/gcd(p-1, q-1) times (q-1); for p=5 and q=7 this is 4/2*6
        // = 12.
        val multiply = subtract.divide(subtract.gcd(subtract2)).multiply(subtract2)

        // The exponent e is taken from ccl1.owner, and e*d must be 1 mod the lcm; with e=5 and lcm
        // 12, d=5 passes because 25 mod 12 = 1.
        if (bigValue.multiply(target3).mod(multiply) != bigint1) {
            SecurityChecks.throwCheckedDefault("D is invalid.")
            return null
        }
        // Continuing p=5, q=7, e=5: dP=1 gives 5 mod 4 = 1, dQ=5 gives 25 mod 6 = 1, and qInv=3
        // gives 7*3 = 21 mod 5 = 1.
        if (bigValue.multiply(target4).mod(subtract) != bigint1) {
            SecurityChecks.throwCheckedDefault("dP is invalid.")
            return null
        }
        if (bigValue.multiply(target5).mod(subtract2) != bigint1) {
            SecurityChecks.throwCheckedDefault("dQ is invalid.")
            return null
        }
        if (target2.multiply(target6).mod(target) != bigint1) {
            SecurityChecks.throwCheckedDefault("qInv is invalid.")
            return null
        }

        return PrivateKeyParams(ccl1, hzu1, hzu2, hzu3, hzu4, hzu5, hzu6)
    }


    /**
     * The lock ensures only the first caller launches the load task, and later callers reuse the
     * stored task; awaiting happens after unlock, so waiters do not hold the lock while the load
     * runs.
     */
    suspend fun ensureInitialized(context: Context) {
        val mutex = lifecycleRegistrar as CoroutineLock
        mutex.lock()
        try {
            if (eagerInitFlag == null) {
                eagerInitFlag = CoroutineLauncher.launch(componentFactory as CoroutineScopeHolder, null, 0, LoadDeferred(this, context, null, 1.toByte()), 3)
            }
        } finally {
            mutex.unlock(null)
        }
        (eagerInitFlag as ActiveTask?)?.await()
    }


    /**
     * A first step runs on the scope's context to produce a map, and a second step receives that
     * map under withLock.
     */
    suspend fun initializeAll(context: Context) {
        val map = CoroutineLauncher.runOn(
            (componentFactory as CoroutineScopeHolder).scopeContext,
            StateMachineCoroutine(this, context, null, 20.toByte())
        ) as Map<*, *>
        withLock(StateMachineCoroutine(map, null, 19.toByte()))
    }

    /**
     * Locks setProviders, invokes gtd1 with the map in seenDispatchers, and unlocks on both the
     * normal and the throwing path before returning or rethrowing.
     */
    suspend fun withLock(gtd1: BinaryInvoker): Any? {

        val mutex = setProviders as CoroutineLock
        mutex.lock()
        val result: Any?
        try {
            val map = seenDispatchers as LinkedHashMap<*, *>
            result = gtd1.invoke(map)
        } catch (th: Throwable) {
            mutex.unlock(null)
            throw th
        }
        mutex.unlock(null)
        return result
    }

    /**
     * Waits for the one-time load, then runs gtd1 wrapped in CacheTask under the same lock.
     */
    suspend fun invokeAndCache(context: Context, gtd1: BinaryInvoker): Any? {
        ensureInitialized(context)
        return withLock(CacheTask(gtd1, this, context, null, 11.toByte()))
    }


    /**
     * Uses the same lock-invoke-unlock sequence as withLock, but takes a CacheSource and waits for
     * the load first.
     */
    suspend fun invokeWithContext(context: Context, arp1: CacheSource): Any? {
        ensureInitialized(context)
        val mutex = setProviders as CoroutineLock
        mutex.lock()
        val result: Any?
        try {
            val map = seenDispatchers as LinkedHashMap<*, *>
            result = arp1.invoke(map)
        } catch (th: Throwable) {
            mutex.unlock(null)
            throw th
        }
        mutex.unlock(null)
        return result
    }

    /**
     * Only the caller whose compareAndSet moves the value from null to z runs eager
     * initialization, on a registry copy taken under this monitor. A later call finds the value
     * set and returns without initializing.
     */
    fun markInitialized(z: Boolean) {
        val reference = eagerInitFlag as AtomicReference<Any>
        val bool = z as Any

        do {
            if (reference.compareAndSet(null, bool)) {
                val map: HashMap<Any?, Any?>
                synchronized(this) {
                    map = HashMap<Any?, Any?>(registry as HashMap<Any?, Any?>)
                }
                initializeEager(map, z)
                return
            }
        } while (reference.get() == null)
    }


    /**
     * The directory is filesDir/registry and is created on first use; the result of mkdirs is not
     * checked.
     */
    fun getCacheDir(context: Context): File {
        val dir = File((context.getApplicationContext() as Context).getFilesDir(), registry as String?)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }


}
