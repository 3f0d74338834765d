/*
 * Checks ExpressionEvaluator.eval(value, operator, operand). The operand text is trimmed and
 * parsed as the value's own type, with strings written in single quotes, and the two are then
 * compared with the operator.
 */
package expression;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionEvaluatorTest {

    @Test
    public void comparesWithTheOperandParsedAsTheValuesType() {
        assertTrue(ExpressionEvaluator.eval(5L, ">=", " 3 "));
        assertFalse(ExpressionEvaluator.eval(5L, "<", "3"));
        assertTrue(ExpressionEvaluator.eval(4, "<>", "3"));
        assertTrue(ExpressionEvaluator.eval(2.5, "<=", "2.5"));
        assertTrue(ExpressionEvaluator.eval("en", "==", " 'en' "));
        assertFalse(ExpressionEvaluator.eval("en", ">", "'a'"));
        // An unknown operator gives false, and so does a Boolean value even with ==.
        assertFalse(ExpressionEvaluator.eval(5L, "~", "5"));
        assertFalse(ExpressionEvaluator.eval(true, "==", "true"));
        // 3000000000 is beyond the int range, so parsing it for an Integer value throws
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> ExpressionEvaluator.eval(1, "==", "3000000000"));
    }
}
