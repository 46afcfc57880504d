/*
 * Stand-ins for the library-internal producer result ActionLambda2's default kind builds: the store, its value
 * map and the binding (first, second, third).
 */
package unnamed;

import java.util.Map;

public final class ProducerParts {
    private ProducerParts() {
    }

    public static final class ProducerResult {
        public final ConfigStore2 first;
        public final Map second;
        public final Binding third;

        public ProducerResult(ConfigStore2 first, Map second, Binding third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
