/*
 * Declares a blocking HTTP client for GET and form-encoded POST requests. Typed results come from
 * pluggable response converters, and the client has settings for connect timeout and TLS context.
 */
package rest.client;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

import org.springframework.util.MultiValueMap;

public interface HttpClient {

    void addResponseConverter(ResponseConverter responseConverter);

    <T> HttpResponse<T> get(String url, Class<T> responseType, Map<String, String> headers) throws HttpException;

    <T> HttpResponse<T> get(String url, Type responseType, Map<String, String> headers) throws HttpException;

    /**
     * Builds the string that the post methods take as formUrlencodedBody from a multi-valued form
     * map.
     */
    String mapToFormUrlencoded(MultiValueMap<String, String> formData);

    <T>HttpResponse<T> post(String url, String formUrlencodedBody, Class<T> responseType, Map<String, String> headers) throws HttpException;

    <T>HttpResponse<T> post(String url, String formUrlencodedBody, Type responseType, Map<String, String> headers) throws HttpException;

    void setConnectionTimeout(int connectionTimeout);

    void setResponseConverters(Set<ResponseConverter> responseConverters);

    void setSslContext(SSLContext sslContext);
}
