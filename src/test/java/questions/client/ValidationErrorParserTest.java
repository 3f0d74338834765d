/*
 * Checks ValidationErrorParser.parseErrors, which turns an error body into a map from field name
 * to message. It accepts two entry shapes, and any other input gives an empty map.
 */
package questions.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ValidationErrorParserTest {

    @Test
    public void readsBothErrorShapesAndNothingElse() {
        // Field shape: each entry's field becomes the key and its defaultMessage the value, so two
        // entries give two keys.
        Map<String, String> fields = ValidationErrorParser.parseErrors(
                "{\"errors\":[{\"field\":\"question\",\"defaultMessage\":\"too short\"},{\"field\":\"category\",\"defaultMessage\":\"missing\"}]}");
        assertEquals(2, fields.size());
        assertEquals("too short", fields.get("question"));
        assertEquals("missing", fields.get("category"));

        // Property shape: property is the key and message is the value.
        Map<String, String> properties = ValidationErrorParser.parseErrors(
                "{\"errors\":[{\"entity\":\"Question\",\"property\":\"rightAnswer\",\"message\":\"out of range\"}]}");
        assertEquals("out of range", properties.get("rightAnswer"));

        // Null, empty text, an empty errors array and a body without errors all give an empty map,
        // not an exception.
        assertTrue(ValidationErrorParser.parseErrors(null).isEmpty());
        assertTrue(ValidationErrorParser.parseErrors("").isEmpty());
        assertTrue(ValidationErrorParser.parseErrors("{\"errors\":[]}").isEmpty());
        assertTrue(ValidationErrorParser.parseErrors("{\"message\":\"conflict\"}").isEmpty());
    }
}
