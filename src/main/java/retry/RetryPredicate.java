/*
 * Given an attempt's input and its result, yields the next attempt's input.
 */
package retry;

public interface RetryPredicate<TInput, TResult> {
    TInput shouldRetry(TInput input, TResult result);
}
