/*
 * A result handed on as one object: `value` is the result (TreeVisitors builds one around its
 * builder; EventViewModel receives it from the event bus and republishes it through historyEvents).
 * Other roles that name this type add the members they use here.
 */
package unnamed;

public class ResultHolder {
    public Object value;

    public ResultHolder() {
    }

    public ResultHolder(Object value) {
        this.value = value;
    }
}
