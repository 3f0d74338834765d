/*
 * Evaluates one comparison of a value against a text operand, choosing the comparison by the
 * value's runtime type: Long, Integer and Double compare numerically after parsing the trimmed
 * operand, and String compares for equality with an optionally single-quoted literal. Unsupported
 * types and operators yield false.
 */
package expression;

public class ExpressionEvaluator {
    /**
     * Numbers accept ==, != or <>, >, >=, < and <=; strings accept only equality and inequality. A
     * null value or null operator gives false.
     */
    public static <T> boolean eval(T value, String operator, String operand) {
        if (value instanceof Long) {
            long actual = (Long) value;
            // Parsing happens before the operator is checked, so eval(5L, "==", "5.0") throws
            // NumberFormatException because Long.parseLong rejects the decimal point.
            long expected = Long.parseLong(operand.trim());
            if ("==".equals(operator)) {
                return actual == expected;
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return actual != expected;
            }
            if (">".equals(operator)) {
                return actual > expected;
            }
            if (">=".equals(operator)) {
                return actual >= expected;
            }
            if ("<".equals(operator)) {
                return actual < expected;
            }
            if ("<=".equals(operator)) {
                return actual <= expected;
            }
        } else if (value instanceof Integer) {
            int actual = (Integer) value;
            // An operand beyond int range, such as "3000000000", throws NumberFormatException
            // here.
            int expected = Integer.parseInt(operand.trim());
            if ("==".equals(operator)) {
                return actual == expected;
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return actual != expected;
            }
            if (">".equals(operator)) {
                return actual > expected;
            }
            if (">=".equals(operator)) {
                return actual >= expected;
            }
            if ("<".equals(operator)) {
                return actual < expected;
            }
            if ("<=".equals(operator)) {
                return actual <= expected;
            }
        } else if (value instanceof Double) {
            // Primitive comparison means NaN equals nothing and 0.0 == -0.0 is true.
            double actual = (Double) value;
            double expected = Double.parseDouble(operand.trim());
            if ("==".equals(operator)) {
                return actual == expected;
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return actual != expected;
            }
            if (">".equals(operator)) {
                return actual > expected;
            }
            if (">=".equals(operator)) {
                return actual >= expected;
            }
            if ("<".equals(operator)) {
                return actual < expected;
            }
            if ("<=".equals(operator)) {
                return actual <= expected;
            }
        } else if (value instanceof String) {
            String text = (String) value;
            String literal = operand.trim();
            // strip surrounding single quotes from the literal
            if (literal.startsWith("'")) {
                literal = literal.substring(1);
            }
            // Each quote is stripped on its own, so 'abc becomes abc and a lone ' becomes an empty
            // string; inner quotes are kept.
            if (literal.endsWith("'")) {
                literal = literal.substring(0, literal.length() - 1);
            }
            // Comparison is case-sensitive, and operators such as > on a string fall through to
            // false.
            if ("==".equals(operator)) {
                return text.equals(literal);
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return !text.equals(literal);
            }
        }
        return false;
    }
}
