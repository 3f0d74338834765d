// Stand-in for Firebase Messaging's generated protobuf encoder of its client event wrapper (firebase-messaging is not served here); firebase-encoders-proto does the encoding.
package com.google.firebase.messaging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import messaging.ClientEvent;
import messaging.MessagingClientEventWrapper;

/**
 * Encodes only the wrapper's event and that event's message id, each at tag 1; no other event
 * field is written.
 */
public final class h0_2 {
    // Tags follow the @Protobuf annotations of the getters they read.
    private static final FieldDescriptor MESSAGING_CLIENT_EVENT = FieldDescriptor.builder("messagingClientEvent")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();
    private static final FieldDescriptor MESSAGE_ID = FieldDescriptor.builder("messageId")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();

    private static final ProtobufEncoder ENCODER = ProtobufEncoder.builder()
            .registerEncoder(MessagingClientEventWrapper.class, (ObjectEncoder<MessagingClientEventWrapper>) (wrapper, context) ->
                    context.add(MESSAGING_CLIENT_EVENT, wrapper.getMessagingClientEventInternal()))
            .registerEncoder(ClientEvent.class, (ObjectEncoder<ClientEvent>) (event, context) ->
                    context.add(MESSAGE_ID, event.getMessageId()))
            .build();

    private h0_2() {
    }

    public static byte[] encode(Object value) {
        return ENCODER.encode(value);
    }
}
