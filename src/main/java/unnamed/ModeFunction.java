/*
 * Script function whose result depends only on the mode byte fixed at construction; the evaluation
 * context and argument list are ignored.
 */
package unnamed;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;

public final class ModeFunction extends ScriptFunction {
    public final byte mode;

    public ModeFunction(String str, byte b) {
        super(str);
        this.mode = b;
    }

    @Override
    public final ScriptValue evaluate(ViewModelProvider evaluationContext, List arguments) {
        ScriptValue result = this;
        UndefinedValue undefinedValue = ScriptValue.UNDEFINED;
        switch (mode) {
            case 0:
                return undefinedValue;
            case 1:
            case 2:
                break;
            case 3:
                result = new ScriptNumber(0.0d);
                break;
            default:
                return undefinedValue;
        }
        return result;
    }
}
