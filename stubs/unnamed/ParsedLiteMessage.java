/*
 * Stand-in for the obfuscated `ibl` of a shaded protobuf-lite runtime (GeneratedMessageLite, not on
 * the class path): the message type a MessageParser creates.
 */
package unnamed;

public abstract class ParsedLiteMessage {
}
