/*
 * Lazily invoked factory whose byte picks the behavior. Case 0 opens a FileConnection for the
 * repository's config. Any other value returns the coordinator of the repository's lazily created
 * connection. Case 0 registers the file's canonical path in a shared set under a global lock, so a
 * second active store on the same file fails fast with IllegalStateException.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreProvider implements ComposeProvider {
    /**
     * Selects the branch in invoke: 0 builds the connection, and every other value reads the
     * coordinator.
     */
    public final byte caseId;
    public final Repository factory;

    public DataStoreProvider(Repository repository, byte b) {
        this.caseId = b;
        this.factory = repository;
    }

    @Override // unnamed.ComposeProvider
    public final Object invoke() {
        try {
            switch (this.caseId) {
                case 0:
                    ServiceConfig serviceConfig = this.factory.config;
                    // Canonicalizing makes different spellings of one path map to the same key in
                    // the shared set. getCanonicalFile can throw an IOException, which the catch
                    // below passes on unchanged.
                    File canonicalFile = ((File) serviceConfig.fileProducer.invoke()).getCanonicalFile();
                    synchronized (ServiceConfig.lock) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set set = ServiceConfig.activeFiles;
                        if (!set.contains(absolutePath)) {
                            set.add(absolutePath);
                        } else {
                            throw new IllegalStateException("There are multiple DataStores active for the same file: " + absolutePath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
                        }
                    }
                    return new FileConnection(canonicalFile, serviceConfig.transport, (CounterInterface) serviceConfig.factory.invoke(canonicalFile), new DispatchLambda2(canonicalFile, (byte) 28));
                default:
                    return ((FileConnection) this.factory.lazyStore.getValue()).coordinator;
            }
        } catch (Throwable undeclared$) {
            // Rethrows any throwable, checked ones included, without wrapping, since invoke
            // declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
