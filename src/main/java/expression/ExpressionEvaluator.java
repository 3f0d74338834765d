package expression;

public class ExpressionEvaluator {
    /**
     * Compares value with operand parsed as value's own type (Long, Integer, Double or String).
     * Any other type, a null value or an unknown operator gives false. For a supported type, an
     * unparsable operand throws NumberFormatException and a null operand throws
     * NullPointerException. Example: eval(5L, ">=", " 3 ") is true.
     */
    public static <T> boolean eval(T value, String operator, String operand) {
        boolean bool = false;
        if (value instanceof Long) {
            Long l = (Long) value;
            Long expected = Long.valueOf(Long.parseLong(operand.trim()));
            if ("==".equals(operator)) {
                return l.longValue() == expected.longValue();
            }
            // "!=" and "<>" mean the same thing in every branch.
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return l.longValue() != expected.longValue();
            }
            if (">".equals(operator)) {
                return l.longValue() > expected.longValue();
            }
            if (">=".equals(operator)) {
                return l.longValue() >= expected.longValue();
            }
            if ("<".equals(operator)) {
                return l.longValue() < expected.longValue();
            }
            if ("<=".equals(operator)) {
                return l.longValue() <= expected.longValue();
            }
        } else if (value instanceof Integer) {
            Integer num = (Integer) value;
            // parseInt rejects operands outside int range, e.g. "3000000000", with
            // NumberFormatException.
            Integer expected = Integer.valueOf(Integer.parseInt(operand.trim()));
            if ("==".equals(operator)) {
                return num.intValue() == expected.intValue();
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return num.intValue() != expected.intValue();
            }
            if (">".equals(operator)) {
                return num.intValue() > expected.intValue();
            }
            if (">=".equals(operator)) {
                return num.intValue() >= expected.intValue();
            }
            if ("<".equals(operator)) {
                return num.intValue() < expected.intValue();
            }
            if ("<=".equals(operator)) {
                return num.intValue() <= expected.intValue();
            }
        } else if (value instanceof Double) {
            Double d = (Double) value;
            Double expected = Double.valueOf(Double.parseDouble(operand.trim()));
            // These are primitive double comparisons, so NaN equals nothing: "==" against NaN is
            // false and "!=" is true.
            if ("==".equals(operator)) {
                return d.doubleValue() == expected.doubleValue();
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return d.doubleValue() != expected.doubleValue();
            }
            if (">".equals(operator)) {
                return d.doubleValue() > expected.doubleValue();
            }
            if (">=".equals(operator)) {
                return d.doubleValue() >= expected.doubleValue();
            }
            if ("<".equals(operator)) {
                return d.doubleValue() < expected.doubleValue();
            }
            if ("<=".equals(operator)) {
                return d.doubleValue() <= expected.doubleValue();
            }
        } else if (value instanceof String) {
            String text = (String) value;
            // The operand is trimmed before quotes are stripped, so spaces inside the quotes
            // survive: " ' a ' " compares as " a ".
            String literal = operand.trim();
            // strip surrounding single quotes from the literal
            if (literal.startsWith("'")) {
                literal = literal.substring(1);
            }
            if (literal.endsWith("'")) {
                literal = literal.substring(0, literal.length() - 1);
            }
            // Strings support only equality; ordering operators fall through to false.
            if ("==".equals(operator)) {
                return text.equals(literal);
            }
            if ("!=".equals(operator) || "<>".equals(operator)) {
                return !text.equals(literal);
            }
        }
        return bool;
    }
}
