/*
 * Boolean preference item whose save boxes the enabled flag and writes it into the editor under
 * the PrefKeys.ACCESSIBILITY key. Construction forwards every argument to AbstractPrefItem.
 */
package unnamed;

public final class BooleanPrefItem extends AbstractPrefItem {
   public boolean enabled;

   @Override
   public final void save(Editor editor) {
      boolean enabled = this.enabled;
      ChartSeriesArray[] series = ChartSeriesHolder.SERIES;
      SharedPrefsItem key = PrefKeys.ACCESSIBILITY;
      ChartSeriesArray entry = ChartSeriesHolder.SERIES[23];
      Boolean value = enabled;
      editor.put(key, value);
   }

   public BooleanPrefItem(SourceConfig config, ComponentFactory factory, boolean flag, boolean secondFlag, String name, ItemOptions options, CloseBlock closeBlock) {
      super(config, factory, flag, secondFlag, name, options, closeBlock);
   }
}
