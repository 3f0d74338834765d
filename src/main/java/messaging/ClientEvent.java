/*
 * An immutable event holding one message id, which the Protobuf annotation encodes under field tag
 * 1.
 */
package messaging;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * A client-side event about one received message.
 */
public final class ClientEvent {
    private final String messageId;

    public ClientEvent(String messageId) {
        this.messageId = messageId;
    }

    @Protobuf(tag = 1)
    public String getMessageId() {
        return this.messageId;
    }
}
