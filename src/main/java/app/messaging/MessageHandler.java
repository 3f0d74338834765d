/*
 * A message handler reports through canHandle whether it accepts a map message, and processes it
 * through handle.
 */
package app.messaging;

import java.util.Map;

public interface MessageHandler {

    public boolean canHandle(final Map<String, String> msg);
    public void handle(final Map<String, String> msg);
}
