/*
 * Hands out one eagerly created SharedResource: acquire ignores its arguments and returns that
 * same instance every time, and close has an empty body.
 */
package app.instances;

import java.io.Closeable;

public final class SharedResource implements Closeable {

    private static final SharedResource instance = new SharedResource(false, null);

    private SharedResource(boolean flag, Config config) {
    }

    public static SharedResource acquire(boolean flag, Options options) {
        return instance;
    }

    @Override
    public final void close() {
    }
}
