/*
 * Contract for a value that has a name and can be read from a Bundle.
 */
package fields;

import android.os.Bundle;

public interface BundleField<T> {
    String getName();

    T readFromBundle(Bundle bundle);
}
