/*
 * Contract for turning a response body stream into a typed object, plus the media types the client
 * matches against Content-Type.
 */
package rest.client;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public interface ResponseConverter {

    <T> T convertResponse(InputStream content, Class<T> responseClass) throws IOException;

    <T> T convertResponse(InputStream content, Type responseType) throws IOException;

    List<String> getMediaTypes();
}
