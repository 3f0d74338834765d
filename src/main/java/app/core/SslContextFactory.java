/*
 * Builds a TLS SSLContext whose trust store holds one CA certificate, so sockets made from it
 * accept servers whose chains lead to that certificate. getInstance reads the PEM from the app
 * assets once and caches the context in a static field behind double-checked locking. It rethrows
 * any failure as a RuntimeException. createSSLContext can also be called directly with any
 * certificate stream, and it does not cache the result.
 */
package app.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslContextFactory {

    /**
     * Stays null after a failed load, so the next getInstance call tries again.
     */
    private static SSLContext sslContext = null;

    private SslContextFactory(){
    }

    private static SSLContext loadSslContext(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // load the CA certificate from the app assets
        InputStream caInput = context.getAssets().open("rrapps_crt.pem");

        return createSSLContext(caInput);
    }

    public static SSLContext createSSLContext(InputStream caInputStream) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca;
        // The stream is closed in finally even when parsing fails, so callers hand ownership of it
        // to this method.
        try {
            ca = cf.generateCertificate(caInputStream);
            Logger.d("SSLContextUtils", "ca=" + ((X509Certificate) ca).getSubjectDN());
        } finally {
            caInputStream.close();
        }

        // generate a KeyStore by using KeyStore.getInstance()
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with null gives an empty in-memory store; setCertificateEntry throws if load has
        // not been called first.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        // Create an SSLContext that uses our TrustManager
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null randomness selects the
        // default source.
        sslContext.init(null, tmf.getTrustManagers(), null);

        return sslContext;
    }

    public static SSLContext getInstance(Context context) {

        if (sslContext == null) {
            synchronized (SslContextFactory.class) {
                if (sslContext == null) {
                    try {
                        sslContext = SslContextFactory.loadSslContext(context);
                    } catch (Exception e) {
                        throw new RuntimeException("Exception creating SSLContext", e);
                    }
                }
            }
        }

        return sslContext;
    }

}
