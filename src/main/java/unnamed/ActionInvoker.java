/*
 * One callback class whose kind byte picks one of two behaviours that share an ActionState. Kind 0
 * takes an action event, marks the state triggered and then runs its onAction callback. Any other
 * kind draws the state's brush shifted by startX and startY.
 */
package unnamed;

public final class ActionInvoker implements Function1 {
    public final byte kind;
    public final ActionState state;

    public ActionInvoker(ActionState actionState, byte b) {
        this.kind = b;
        this.state = actionState;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ActionState actionState = this.state;
        switch (b) {
            case 0: {
                ActionEvent actionEvent = (ActionEvent) obj;
                actionState.triggered = true;
                actionState.onAction.invoke();
                return unit;
            }
            default: {
                DrawScope drawScope = (DrawScope) obj;
                Brush brush = actionState.brush;
                float f = actionState.startX;
                float f2 = actionState.startY;
                DrawContext drawContext = drawScope.getDrawContext();
                // The size is read before drawing so that restore can be given it after the
                // translated draw.
                long size = drawContext.getSize();
                drawContext.getCanvas().save();
                try {
                    ((AtomicHolder) drawContext.slot1).setTranslation(f, f2, 0L);
                    brush.draw(drawScope);
                } finally {
                    // Restoring in finally undoes the save and the translation even when the brush
                    // throws.
                    BitUtils.restore(drawContext, size);
                }
                return unit;
            }
        }
    }
}
