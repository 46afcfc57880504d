/*
 * Reads one JSON object into a TextStyleData, walking its names in a loop and matching each
 * against the eleven options in JSON_NAMES by index. Each matched name fills one local, unknown
 * names are skipped together with their values, and a field absent from the object keeps its
 * default.
 */
package unnamed;

public final class ValueParser implements JsonElementParser
{
    public static final ValueParser INSTANCE;
    /**
     * selectName returns a name's position in these options, which must line up with the case
     * numbers 0 to 10 in parse.
     */
    public static final ComponentHolder2 JSON_NAMES;

    static {
        INSTANCE = new ValueParser();
        JSON_NAMES = ComponentHolder2.buildJsonOptions("", "", "", "", "", "", "", "", "", "", "");
    }

    @Override
    public final Object parse(final ValueSource2 reader, final float scale) {
        reader.beginObject();
        float strokeWidth = 0.0f;
        String text = null;
        String fontName = null;
        float size = 0.0f;
        float lineHeight = 0.0f;
        // Defaults for absent keys: 3 for justification, true for strokeOverFill, and 0 or null
        // for the rest.
        int justification = 3;
        int tracking = 0;
        boolean strokeOverFill = true;
        float baselineShift = 0.0f;
        int color = 0;
        int strokeColor = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(ValueParser.JSON_NAMES)) {
                default: {
                    // Unmatched names are consumed with their value, so the reader stays aligned
                    // for the next name.
                    reader.skipName();
                    reader.skipValue();
                    continue;
                }
                case 10: {
                    strokeOverFill = reader.nextBoolean();
                    continue;
                }
                case 9: {
                    strokeWidth = (float) reader.nextDouble();
                    continue;
                }
                case 8: {
                    strokeColor = ColorReader.readColor(reader);
                    continue;
                }
                case 7: {
                    color = ColorReader.readColor(reader);
                    continue;
                }
                case 6: {
                    baselineShift = (float) reader.nextDouble();
                    continue;
                }
                case 5: {
                    lineHeight = (float) reader.nextDouble();
                    continue;
                }
                case 4: {
                    tracking = reader.nextInt();
                    continue;
                }
                case 3: {
                    final int index = reader.nextInt();
                    int n2;
                    // Only 0 to 2 index BitUtils.enumValues(3); anything else, e.g. 7 or -1, falls
                    // back to 3, the same as the default.
                    if (index <= 2 && index >= 0) {
                        n2 = BitUtils.enumValues(3)[index];
                    }
                    else {
                        n2 = 3;
                    }
                    justification = n2;
                    continue;
                }
                case 2: {
                    size = (float) reader.nextDouble();
                    continue;
                }
                case 1: {
                    fontName = reader.nextString();
                    continue;
                }
                case 0: {
                    text = reader.nextString();
                    continue;
                }
            }
        }
        // Pairs with beginObject, leaving the reader positioned after this object for its caller.
        reader.endObject();
        return new TextStyleData(text, fontName, size, justification, tracking, lineHeight, baselineShift, color, strokeColor, strokeWidth, strokeOverFill);
    }
}
