/*
 * One attempt of a retried step, mapping an input to a result.
 */
package retry;

public interface RetryOperation<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input);
}
