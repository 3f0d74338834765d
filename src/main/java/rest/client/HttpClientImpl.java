/*
 * Performs HTTP GET and POST calls over HttpURLConnection, using an HTTPS connection configured
 * from the optional SSLContext when the URL scheme is https. Each public get or post wraps the
 * requested Class or Type in a ResponseHandler and passes it to doRequest. doRequest opens the
 * connection, applies the timeout and headers, writes any body, then reads the reply through
 * readResponse. For 2xx codes, readContent either returns the raw body as a String or uses the
 * first registered converter whose media types match the Content-Type; other codes keep the error
 * body as the error message. Failures surface as HttpException, and an opened connection is
 * disconnected in finally.
 */
package rest.client;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.springframework.util.MultiValueMap;

public class HttpClientImpl implements HttpClient {
    /**
     * Connect timeout in milliseconds, passed to setConnectTimeout; the read timeout is left at
     * the connection's default.
     */
    private int connectionTimeout = 5000;
    private SSLContext sslContext;
    private HostnameVerifier hostnameVerifier;

    /**
     * Stays null until a converter is added or a set is supplied, and readContent treats null or
     * empty as having no converters. With the HashSet created here, the order among converters
     * matching the same media type is not defined, and converters equal by equals collapse into
     * one.
     */
    private Set<ResponseConverter> responseConverters;

    /**
     * Creates a HashSet on first use; otherwise it adds into the same set object that
     * setResponseConverters stored, so the caller's set changes too.
     */
    public void addResponseConverter(ResponseConverter responseConverter) {
        if (this.responseConverters == null) {
            this.responseConverters = new HashSet<>();
        }

        this.responseConverters.add(responseConverter);
    }

    /**
     * Matching is by substring, so a Content-Type of "application/json; charset=UTF-8" contains
     * "application/json" and is supported. A null or empty media type never matches any converter.
     */
    private boolean isSupportedMediaType(ResponseConverter responseConverter, String mediaType) {
        boolean result = mediaType != null && !mediaType.isEmpty();

        if (result) {
            boolean foundType = false;
            for (String supportedMediaType : responseConverter.getMediaTypes()) {
                if (mediaType.contains(supportedMediaType)) {
                    foundType = true;
                    break;
                }
            }

            result = foundType;
        }

        return result;
    }

    /**
     * Runs one request from opening to reading. The headers map must be non-null because it is
     * iterated, and an empty or null content string sends no body. Any exception, including an
     * HttpException raised in readContent, is logged and rethrown wrapped in a new HttpException.
     */
    private <T> HttpResponse<T> doRequest(String method, String urlString, String content, Map<String, String> headers, ResponseHandler<T> responseHandler) throws HttpException {
        HttpResponse<T> result = null;
        HttpURLConnection httpUrlConnection = null;

        try {
            URL url = new URL(urlString);

            if (isHttps(url)) {
                httpUrlConnection = openSecureConnection(url);
            } else {
                httpUrlConnection = (HttpURLConnection) url.openConnection();
            }


            httpUrlConnection.setRequestMethod(method);
            httpUrlConnection.setConnectTimeout(this.connectionTimeout);

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // Only methods other than GET are prepared to send a request body.
            if (!"GET".equals(method)) {
                httpUrlConnection.setDoOutput(true);
            }

            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDefaultUseCaches(false);

            if (content != null && !content.isEmpty()) {
                // The declared length must equal the bytes writeBody later sends; URL-encoded form
                // bodies are ASCII, so "a=1&b=2" is 7 bytes in either encoding.
                httpUrlConnection.setFixedLengthStreamingMode(content.getBytes().length);

                writeBody(httpUrlConnection.getOutputStream(), content);
            }


            // For a GET nothing has been sent yet; readResponse triggers the connection and the
            // exchange.
            result = readResponse(httpUrlConnection, responseHandler);
        } catch (MalformedURLException malformedURLException) {
            Log.e("HttpClientImpl", "MalformedURLException performing " + method + "  to " + urlString, malformedURLException);
            throw new HttpException("MalformedURLException performing " + method + " to " + urlString, malformedURLException);
        } catch (Exception ex) {
            Log.e("HttpClientImpl", "Exception performing " + method + "  to " + urlString, ex);
            throw new HttpException("Exception performing " + method + "  to " + urlString, ex);
        } finally {
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * UTF-8 support is required of every Java platform, so the checked exception is turned into an
     * unchecked one.
     */
    private String urlEncode(String param) {
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Overrides the socket factory and hostname verifier only when they are set; otherwise the
     * connection keeps its defaults.
     */
    private HttpsURLConnection openSecureConnection(URL url) throws IOException {
        HttpsURLConnection result = (HttpsURLConnection) url.openConnection();

        if (this.sslContext != null) {
            result.setSSLSocketFactory(this.sslContext.getSocketFactory());
        }


        if (this.hostnameVerifier != null) {
            result.setHostnameVerifier(this.hostnameVerifier);
        }

        return result;
    }

    /**
     * Any status whose text starts with "2" (200 to 299) counts as success. For example, 404 does
     * not throw here: it stores the error body in errorMessage and leaves content null.
     * getErrorStream may return null, which readStream turns into "".
     */
    private <T> HttpResponse<T> readResponse(HttpURLConnection httpUrlConnection, ResponseHandler<T> responseHandler) throws HttpException, IOException {
        HttpResponse<T> result = new HttpResponse<>();

        httpUrlConnection.connect();

        result.setResponseCode(httpUrlConnection.getResponseCode());
        result.setHeaders(httpUrlConnection.getHeaderFields());

        boolean success = String.valueOf(result.getResponseCode()).startsWith("2");
        if (success) {
            readContent(result, httpUrlConnection, responseHandler);
        } else {
            String errorBody = readStream(httpUrlConnection.getErrorStream());
            result.setErrorMessage(errorBody);
        }
        return result;
    }

    /**
     * A missing or empty Content-Type, as a 204 reply may have, leaves content null without error.
     * Otherwise the first matching converter decodes the stream, and if none matches, or the set
     * is null or empty, an HttpException is thrown.
     */
    private <T> void readContent(HttpResponse<T> result, HttpURLConnection httpUrlConnection, ResponseHandler<T> responseHandler) throws HttpException, IOException {
        String responseMediaType = httpUrlConnection.getContentType();

        if (responseMediaType == null || responseMediaType.isEmpty()) {
            Log.i("HttpClientImpl", "The server did not send response");
        } else {
            boolean found = false;

            // A String target bypasses converters and returns the raw body. This applies only when
            // the handler was built from a Class; a Type constructor leaves getResponseClass null.
            if (String.class.equals(responseHandler.getResponseClass())) {
                String body = readStream(httpUrlConnection.getInputStream());
                result.setContent(responseHandler.getResponseClass().cast(body));
                found = true;
            } else {
                if (this.responseConverters != null && this.responseConverters.size() > 0) {
                    for (ResponseConverter responseConverter : this.responseConverters) {
                        if (isSupportedMediaType(responseConverter, responseMediaType)) {
                            T content = responseHandler.convertData(httpUrlConnection.getInputStream(), responseConverter);
                            result.setContent(content);
                            found = true;
                            break;
                        }
                    }
                }
            }

            if (!found) {
                throw new HttpException("There are no response converters for media type:" + responseMediaType);
            }
        }
    }

    /**
     * Only an exact "https" protocol gets the secure setup in openSecureConnection.
     */
    private boolean isHttps(URL url) {
        return "https".equals(url.getProtocol());
    }

    /**
     * Reads the stream byte by byte into memory and decodes it with the platform default charset.
     * A null stream yields "".
     */
    private String readStream(InputStream inputStream) throws IOException {
        if(inputStream != null) {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            ByteArrayOutputStream buffer = new ByteArrayOutputStream();

            int i = -1;
            while ((i = bufferedInputStream.read()) != -1) {
                buffer.write((byte) i);
            }

            return buffer.toString();
        }

        return "";
    }

    /**
     * Closing the stream completes the fixed-length body; the byte count written must equal the
     * length set in doRequest.
     */
    private void writeBody(OutputStream outputStream, String body) throws IOException {
        outputStream.write(body.getBytes("UTF-8"));
        outputStream.close();
    }


    /**
     * Passes an empty body, which doRequest skips, so no request body is written.
     */
    public <T> HttpResponse<T> get(String urlString, Class<T> responseClass, Map<String, String> headers) throws HttpException {
        ResponseHandler<T> responseHandler = new ResponseHandler<>(responseClass);
        return doRequest("GET", urlString, "", headers, responseHandler);
    }

    public <T> HttpResponse<T> get(String urlString, Type responseType, Map<String, String> headers) throws HttpException {
        ResponseHandler<T> responseHandler = new ResponseHandler<>(responseType);
        return doRequest("GET", urlString, "", headers, responseHandler);
    }

    /**
     * Every pair is prefixed with '&', so the result starts with '&': a=[1,2], b=[""] gives
     * "&a=1&a=2&b". Keys and values are URL-encoded as UTF-8, a null or empty value emits the key
     * alone, and an empty map gives "". Pair order follows the map's iteration order.
     */
    public String mapToFormUrlencoded(MultiValueMap<String, String> formData) {
        StringBuilder bodyBuilder = new StringBuilder();

        for (Map.Entry<String, List<String>> entry : formData.entrySet()) {
            String key = urlEncode(entry.getKey());
            for (String value : entry.getValue()) {
                bodyBuilder.append('&');
                bodyBuilder.append(key);
                //append value, if exist
                if (value != null && value.length() > 0) {
                    bodyBuilder.append('=').append(urlEncode(value));
                }
            }
        }

        String body = bodyBuilder.toString();
        return body;
    }


    /**
     * No Content-Type header is added here; only the headers the caller passes are sent.
     */
    public <T> HttpResponse<T> post(String urlString, String formUrlencodedBody, Class<T> responseClass, Map<String, String> headers) throws HttpException {
        ResponseHandler<T> responseHandler = new ResponseHandler<>(responseClass);
        return doRequest("POST", urlString, formUrlencodedBody, headers, responseHandler);
    }

    public <T> HttpResponse<T> post(String urlString, String formUrlencodedBody, Type responseType, Map<String, String> headers) throws HttpException {
        ResponseHandler<T> responseHandler = new ResponseHandler<T>(responseType);

        return doRequest("POST", urlString, formUrlencodedBody, headers, responseHandler);
    }


    /**
     * Milliseconds; it applies to connections opened after this call.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * Stores the caller's set itself, not a copy; null means no converters, so typed non-String
     * content fails with an HttpException.
     */
    public void setResponseConverters(Set<ResponseConverter> responseConverters) {
        this.responseConverters = responseConverters;
    }

    /**
     * Takes effect only for https URLs, through openSecureConnection.
     */
    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }
}
