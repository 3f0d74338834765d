/*
 * Immutable holder for one ClientEvent, built through the nested Builder and turned into bytes by
 * passing itself to h0_2.encode. The getter's Protobuf annotation gives the event its field tag
 * during encoding.
 */
package messaging;

import com.google.firebase.messaging.h0_2;

import com.google.firebase.encoders.proto.Protobuf;

public final class MessagingClientEventWrapper {

    /**
     * Built with no event set, so this instance wraps null.
     */
    private static final MessagingClientEventWrapper DEFAULT_INSTANCE = new Builder().build();

    private final ClientEvent messagingClientEvent;

    MessagingClientEventWrapper(ClientEvent messagingClientEvent) {
        this.messagingClientEvent = messagingClientEvent;
    }

    /**
     * Tag 1 makes the wrapped event field number 1 in the encoded output.
     */
    @Protobuf(tag = 1)
    public ClientEvent getMessagingClientEventInternal() {
        return this.messagingClientEvent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        return h0_2.encode(this);
    }

    public static final class Builder {

        /**
         * Starts null. Calling build() without setMessagingClientEvent yields a wrapper whose
         * event is null.
         */
        private ClientEvent messagingClientEvent = null;

        Builder() {
        }

        public Builder setMessagingClientEvent(ClientEvent messagingClientEvent) {
            this.messagingClientEvent = messagingClientEvent;
            return this;
        }

        public MessagingClientEventWrapper build() {
            return new MessagingClientEventWrapper(this.messagingClientEvent);
        }
    }
}
