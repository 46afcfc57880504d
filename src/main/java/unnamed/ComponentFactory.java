/*
 * Factory contract: create builds a Gettable from a SourceConfig.
 */
package unnamed;

public interface ComponentFactory {
        @Override
	int hashCode();

        public Gettable create(SourceConfig config);
}
