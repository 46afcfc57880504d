/*
 * Stand-in for the ads SDK's shaded protobuf ExtensionRegistryFactory (obfuscated `xs`, not served):
 * only its class name is used, as the logger name of the registry loader.
 */
package dramerex;

public final class xs {
    private xs() {
    }
}
