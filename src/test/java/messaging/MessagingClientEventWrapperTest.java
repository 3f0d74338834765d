/*
 * Checks the protobuf encoding of MessagingClientEventWrapper. A set ClientEvent is written under
 * field 1, and a wrapper with nothing set encodes to no bytes at all.
 */
package messaging;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagingClientEventWrapperTest {

    @Test
    public void encodesTheEventAsField1() {
        byte[] bytes = MessagingClientEventWrapper.newBuilder().setMessagingClientEvent(new ClientEvent("m1")).build().toByteArray();
        assertArrayEquals(new byte[]{0x0a, 4, 0x0a, 2, 'm', '1'}, bytes);
        assertArrayEquals(new byte[0], MessagingClientEventWrapper.newBuilder().build().toByteArray());
    }
}
