/*
 * Names the decompiled Glance appliers (ComposeLambdaSwitch's image setters) use for Glance's own
 * types: the image node (EmittableImage), its image source (ImageProvider), its modifier
 * (GlanceModifier) and its content scale (ContentScale).
 */
package unnamed

typealias ImageElement = androidx.glance.EmittableImage

typealias ImageSource = androidx.glance.ImageProvider

typealias UsageSet = androidx.glance.GlanceModifier

typealias ScaleMode = androidx.glance.layout.ContentScale
