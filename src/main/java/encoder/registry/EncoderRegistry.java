/*
 * Declares registerEncoder, pairing a class with an ObjectEncoder for it and returning the self
 * type T.
 */
package encoder.registry;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    <U> T registerEncoder(Class<U> cls, ObjectEncoder<? super U> encoder);
}
