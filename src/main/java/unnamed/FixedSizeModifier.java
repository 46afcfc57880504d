package unnamed;

/**
 * A BaseModifier whose render ignores all of its inputs except params, whose flags it sets to 0;
 * DEFAULT is a shared instance built with 0, 0, 3.
 */
public final class FixedSizeModifier extends BaseModifier
{
    public static final FixedSizeModifier DEFAULT = new FixedSizeModifier(0, 0, 3);

    @Override
    public final void render(NodeContext context, Emitter emitter, ActionParams params, StateHolder6 state, PageSource source) {
      params.setFlags(0);
   }

    public FixedSizeModifier(int first, int second, int third) {
      super(first, second, third);
   }
}
