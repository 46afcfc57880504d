/*
 * Pairs a fixed SourceConfig with a StateStore created when the holder is built.
 */
package unnamed;

public final class StateHolder5 {
    public final StateStore state;
    
    public final SourceConfig source;
        
        public StateHolder5(SourceConfig source) {
        this.source = source;
        this.state = androidx.compose.runtime.sd.碁(0);
    }
}
