/*
 * A MessageSchema3 that can also parse a group (protobuf-lite MessageSchema.parseMessage with an
 * end-group tag): it reads fields into message from data[position, limit) until the end-group
 * tag and returns the position after it (ProtoReader.parseGroupedMessage).
 */
package unnamed;

public interface GroupMessageSchema extends MessageSchema3 {
    int parseGroup(Object message, byte[] data, int position, int limit, int endGroup, ParseContext parseContext)
            throws DownloadException;
}
