/*
 * Stand-in for the ads SDK's shaded protobuf ExtensionRegistryLite (obfuscated `ki0`, not served):
 * the SDK's messages register no extensions, so the registry holds none.
 */
package dramerex;

public class ki0 {
}
