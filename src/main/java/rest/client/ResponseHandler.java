/*
 * Remembers the target of one request, either a Class or a generic Type, and passes whichever was
 * set to a converter.
 */
package rest.client;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

public class ResponseHandler<T> {

    private Type genericType;

    private Class<T> responseClass;

    public ResponseHandler(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public ResponseHandler(Type responseType) {
        this.genericType = responseType;
    }

    /**
     * The Type takes precedence when it is set. If neither is set, for example because null was
     * passed to a constructor, it returns null without reading the stream.
     */
    public T convertData(InputStream content, ResponseConverter responseConverter) throws IOException {
        if (genericType != null) {
            return responseConverter.convertResponse(content, genericType);
        } else if (responseClass != null) {
            return responseConverter.convertResponse(content, responseClass);
        } else {
            return null;
        }
    }


    public Class<T> getResponseClass() {
        return responseClass;
    }
}
