/*
 * Checks RetryUtils.retry(attempts, input, operation, predicate). A non-null result from the
 * predicate becomes the next input, and null stops the retries. Attempts cap the calls, and the
 * last result is returned.
 */
package retry;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetryUtilsTest {

    @Test
    public void retriesWithThePredicatesInputUntilItStopsOrAttemptsRunOut() {
        List<Integer> inputs = new ArrayList<>();
        RetryOperation<Integer, Integer, RuntimeException> square = input -> {
            inputs.add(input);
            return input * input;
        };
        // 2 squares to 4, which is under 10 and so becomes the next input. 4 squares to 16, the
        // predicate gives null, and 16 is returned.
        assertEquals(16, (int) RetryUtils.retry(5, 2, square, (input, result) -> result < 10 ? result : null));
        assertEquals(List.of(2, 4), inputs);

        inputs.clear();
        // The predicate never returns null, so the two attempts run with 2 and then 4, and the
        // last result, 16, is returned.
        assertEquals(16, (int) RetryUtils.retry(2, 2, square, (input, result) -> result));
        assertEquals(List.of(2, 4), inputs);

        inputs.clear();
        // Zero attempts still run the operation once, with 3, giving 9.
        assertEquals(9, (int) RetryUtils.retry(0, 3, square, (input, result) -> result));
        assertEquals(List.of(3), inputs);
    }
}
