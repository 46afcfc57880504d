/*
 * Stand-in for Guava's MoreObjects.ToStringHelper and its ValueHolder chain as Wrapper2's copy of
 * MapMaker.toString builds it. A builder (ctor with the class name) keeps the last holder in
 * tail; a holder (ctor with kind byte and flag) keeps the next holder in tail, its name in
 * primary and its value in secondary. toString gives "ClassName{name=value, value}".
 */
package unnamed;

public final class DescriptionBuilder {
    public final String className;
    private final DescriptionBuilder head;
    public Object tail;
    public Object primary;
    public Object secondary;

    public DescriptionBuilder(String className) {
        this.className = className;
        this.head = new DescriptionBuilder((byte) 19, false);
        this.tail = head;
    }

    public DescriptionBuilder(byte kind, boolean flag) {
        this.className = null;
        this.head = null;
    }

    @Override
    public String toString() {
        if (head == null) {
            return String.valueOf(secondary);
        }
        StringBuilder sb = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (Object h = head.tail; h instanceof DescriptionBuilder; h = ((DescriptionBuilder) h).tail) {
            DescriptionBuilder holder = (DescriptionBuilder) h;
            sb.append(separator);
            separator = ", ";
            if (holder.primary != null) {
                sb.append(holder.primary).append('=');
            }
            sb.append(holder.secondary);
        }
        return sb.append('}').toString();
    }
}
