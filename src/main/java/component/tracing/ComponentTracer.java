/*
 * Static wrappers over Trace.beginSection and Trace.endSection; the private constructor keeps the
 * class from being instantiated.
 */
package component.tracing;

import android.os.Trace;

/**
 * Trace sections around component creation; each pushTrace needs a popTrace on the same thread.
 */
final class ComponentTracer {
    private ComponentTracer() {
    }

    static void pushTrace(String name) {
        Trace.beginSection(name);
    }

    static void popTrace() {
        Trace.endSection();
    }
}
