/*
 * Contract for code that is given a Consumer of T to hand its value to.
 */
package app.callback;

import java.util.function.Consumer;

public interface Callback<T> {

    void handle(Consumer<T> consumer);

}
