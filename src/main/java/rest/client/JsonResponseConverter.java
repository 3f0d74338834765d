/*
 * Implements ResponseConverter on a Gson instance, either a default one or one supplied by the
 * caller.
 */
package rest.client;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;

/**
 * Decodes JSON and HAL+JSON bodies by reading the whole stream into a String and passing it to the
 * Gson.
 */
public class JsonResponseConverter implements ResponseConverter {

    /**
     * HttpClientImpl matches these by substring against the Content-Type, so
     * "application/hal+json; charset=utf-8" qualifies.
     */
    private List<String> mediaTypes = Arrays.asList("application/json", "application/hal+json");


    private Gson jsonParser;

    public JsonResponseConverter() {
        jsonParser = new Gson();
    }

    public JsonResponseConverter(Gson jsonParser) {
        this.jsonParser = jsonParser;
    }

    /**
     * A null stream yields "". The body is decoded as UTF-8, the charset of JSON.
     */
    private String readStream(InputStream inputStream) throws IOException {
        if(inputStream != null) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int i = -1;
            while ((i = bufferedInputStream.read()) != -1) {
                buffer.write((byte) i);
            }

            return buffer.toString("UTF-8");
        }


        return "";
    }


    @Override
    public <T> T convertResponse(InputStream content, Class<T> responseClass) throws IOException {
        String jsonString = readStream(content);
        // Gson returns null for an empty string, so an empty body yields null rather than an
        // exception; malformed JSON raises Gson's unchecked syntax exception.
        return jsonParser.fromJson(jsonString, responseClass);
    }

    @Override
    public <T> T convertResponse(InputStream content, Type responseType) throws IOException {
        String jsonString = readStream(content);
        // Keeps generic arguments that a Class cannot carry, such as the element type of a List.
        return jsonParser.fromJson(jsonString, responseType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JsonResponseConverter)) return false;

        JsonResponseConverter that = (JsonResponseConverter) o;

        return mediaTypes != null ? mediaTypes.equals(that.mediaTypes) : that.mediaTypes == null;

    }

    @Override
    public List<String> getMediaTypes() {
        // Returns a copy, so callers cannot change the list used for matching.
        return new ArrayList<String>(this.mediaTypes);
    }

    @Override
    public int hashCode() {
        return mediaTypes != null ? mediaTypes.hashCode() : 0;
    }
}
