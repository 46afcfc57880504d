/*
 * Stand-in for Compose's MutableVector as the copied node code uses it: a growable array (content, also read
 * as items) with its size (count, also read as size; both kept equal by add / removeAt).
 */
package unnamed;

import java.util.Arrays;

public class NodeList {
    public Object[] content;
    public Object[] items;
    public int count;
    public int size;

    public NodeList(Object[] content) {
        this.content = content;
        this.items = content;
    }

    public void add(Object item) {
        if (count == content.length) {
            content = Arrays.copyOf(content, Math.max(16, count * 2));
            items = content;
        }
        content[count++] = item;
        size = count;
    }

    public Object get(int index) {
        return content[index];
    }

    public Object removeAt(int index) {
        Object item = content[index];
        System.arraycopy(content, index + 1, content, index, count - index - 1);
        content[--count] = null;
        size = count;
        return item;
    }
}
