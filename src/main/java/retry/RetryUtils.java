package retry;

public final class RetryUtils {

    /**
     * Runs the operation at most max(attempts, 1) times; attempts 3 allows three runs and returns
     * the last result.
     */
    public static <TInput, TResult, TException extends Throwable> TResult retry(int attempts, TInput input, RetryOperation<TInput, TResult, TException> retryOperation, RetryPredicate<TInput, TResult> retryPredicate) {
        // Zero or negative attempts run once without calling the predicate.
        if (attempts < 1) {
            return retryOperation.apply(input);
        }
        TInput nextInput = input;
        TResult result;
        do {
            result = retryOperation.apply(nextInput);
            // the predicate returns the input for the next attempt, or null to stop
            nextInput = retryPredicate.shouldRetry(nextInput, result);
        } while (nextInput != null && --attempts >= 1);
        return result;
    }
}
