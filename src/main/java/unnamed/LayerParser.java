/*
 * Reads one transform block from the reader into a ServiceComponents holding anchor point,
 * position, scale, rotation, opacity, start and end opacity, skew and skew angle. Each key is
 * matched against NAMES by index and handed to its parser, and unknown keys are skipped.
 * Afterwards every value that is static and equal to its identity (zero offset, zero angle, unit
 * scale) is replaced by null, so callers can treat null as no transform. Opacity values are kept
 * as read.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class LayerParser {
	
	/**
	 * Key order fixes the case numbers in parseLayer: "a" is 0, "p" 1, "s" 2, "rz" 3, "r" 4, "o"
	 * 5, "so" 6, "eo" 7, "sk" 8 and "sa" 9.
	 */
	public static final ComponentHolder2 NAMES = ComponentHolder2.buildJsonOptions(
			"a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");

	/**
	 * The only key read inside the anchor object; index 0 means its keyframes, and any other key
	 * is skipped.
	 */
	public static final ComponentHolder2 CHILD_NAMES = ComponentHolder2.buildJsonOptions("k");

	public static ServiceComponents parseLayer(AnimationTarget reader, AnimationConfig2 config) {
        Float zero = 0.0F;
        TimePeriodList anchorPoint = null;
        AnchorData position = null;
        ScaleData scale = null;
        AnimatableValue rotation = null;
        ScaleData opacity = null;
        AnimatableValue startOpacity = null;
        AnimatableValue endOpacity = null;
        AnimatableValue skew = null;
        AnimatableValue skewAngle = null;
        // token 3 opens an object
        boolean isObject = reader.peek() == 3;
        // When the value is not an object, names are read at the current level; isObject makes
        // sure endObject below runs only when beginObject did.
        if (isObject) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    // The anchor point is wrapped in its own object whose "k" entry holds the
                    // keyframes, so anchorPoint stays null if "k" is absent.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(CHILD_NAMES) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            anchorPoint = AnimatableParser.parseKeyframes(reader, config);
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    position = AnimatableParser.parseTransform(reader, config);
                    break;
                case 2:
                    scale = new ScaleData(SpecFactory.createSpec(reader, config, 1.0F, AlignmentKind.DEFAULT_KIND, false), (byte) 4);
                    break;
                case 3:
                    // A 3D rotation key only records a warning and is then parsed as plain
                    // rotation, so whichever of "rz" and "r" comes last wins.
                    config.addWarning("Lottie doesn't support 3D layers.");
                    // falls through: "rz" is read like "r"
                case 4: {
                    rotation = NetworkHelper.createAnimatable(reader, config, false);
                    List keyframes = (List) rotation.keyframes;
                    // A rotation with no keyframes gets one holding 0 from frame 0 to the config's
                    // endFrame, and a null first value is replaced the same way, so the Float cast
                    // in the identity check below never meets an empty list or a null.
                    if (keyframes.isEmpty())
                    	keyframes.add(new Keyframe(config, zero, zero, null, 0.0F, Float.valueOf(config.endFrame)));
                    else if (((Keyframe) keyframes.get(0)).value == null)
                    	keyframes.set(0, new Keyframe(config, zero, zero, null, 0.0F, Float.valueOf(config.endFrame)));
                    break;
                }
                case 5:
                    opacity = NetworkHelper.createRotateSpec(reader, config);
                    break;
                case 6:
                    startOpacity = NetworkHelper.createAnimatable(reader, config, false);
                    break;
                case 7:
                    endOpacity = NetworkHelper.createAnimatable(reader, config, false);
                    break;
                case 8:
                    skew = NetworkHelper.createAnimatable(reader, config, false);
                    break;
                case 9:
                    skewAngle = NetworkHelper.createAnimatable(reader, config, false);
                    break;
                default:
                	// Name and value are skipped together, which keeps the reader aligned on the
                	// next name.
                	reader.skipName();
                	reader.skipValue();
            }
        }
        if (isObject) {
            reader.endObject();
        }
        // drop values that are static and equal to the identity
        if (anchorPoint != null
        		&& anchorPoint.isStatic()
        		&& ((PointF) ((Keyframe) anchorPoint.items.get(0)).value).equals(0.0F, 0.0F)) {
        	anchorPoint = null;
        }
        // Position is also dropped when its key never appeared, while a SplitDimensionAnimatable
        // is never dropped by the single-point test.
        if (position == null
        		|| !(position instanceof SplitDimensionAnimatable)
        			&& position.isStatic()
        			&& ((PointF) ((Keyframe) position.getKeyframes().get(0)).value).equals(0.0F, 0.0F)) {
        	position = null;
        }
        if (rotation != null
        		&& rotation.isStatic()
        		&& ((Float) ((Keyframe) ((List) rotation.keyframes).get(0)).value).floatValue() == 0.0F) {
        	rotation = null;
        }
        // Scale is dropped only when static at exactly x = 1 and y = 1; a static scale of 1.0 by
        // 0.5 is kept.
        if (scale != null) {
            if (scale.isStatic()) {
                ScaleValue value = (ScaleValue) ((Keyframe) ((List) scale.keyframes).get(0)).value;
                if (value.x == 1.0F && value.y == 1.0F) {
                    scale = null;
                }
            }
        } else {
        	scale = null;
        }
        if (skew != null
        		&& skew.isStatic()
        		&& ((Float) ((Keyframe) ((List) skew.keyframes).get(0)).value).floatValue() == 0.0F) {
	        skew = null;
        }
        if (skewAngle != null
        		&& skewAngle.isStatic()
        		&& ((Float) ((Keyframe) ((List) skewAngle.keyframes).get(0)).value).floatValue() == 0.0F) {
        	skewAngle = null;
        }
        // Opacity, start opacity and end opacity reach the result as read, null only when their
        // keys were absent.
        return new ServiceComponents(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }

}
