/*
 * X509TrustManager whose server checks depend on mode, with chain validation handed to the
 * platform's default trust manager. systemTrustManager initialises a TrustManagerFactory with a
 * null KeyStore, which selects the default system trust store, and returns its first
 * X509TrustManager. Mode 0 adds its own checks before that delegation.
 */
package app.wxpay;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class LenientTrustManager implements X509TrustManager {
    public final int mode;

    public LenientTrustManager(int i) {
        this.mode = i;
    }

    private final void verifyChainFirst(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void verifyChainFifth(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void verifyChainSecond(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void verifyChainThird(X509Certificate[] x509CertificateArr, String str) {
    }

    private final void verifyChainFourth(X509Certificate[] x509CertificateArr, String str) {
    }

    // Platform trust store used to validate peer chains.
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // A new factory is built on each call; nothing is cached between checks.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm and key store errors are wrapped, so callers only see the
            // CertificateException the interface declares.
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("No system X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        int mode = this.mode;
        if (x509CertificateArr != null && x509CertificateArr.length > 0) {
            systemTrustManager().checkClientTrusted(x509CertificateArr, str);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        switch (this.mode) {
            case 0:
                // Mode 0 rejects a null or empty chain with IllegalArgumentException, not
                // CertificateException.
                if (x509CertificateArr == null || x509CertificateArr.length <= 0) {
                    throw new IllegalArgumentException("Server X509Certificate is empty");
                }
                for (X509Certificate x509Certificate : x509CertificateArr) {
                    System.out.println(x509Certificate.getPublicKey());
                    // checkValidity throws CertificateExpiredException or
                    // CertificateNotYetValidException, both CertificateExceptions, for any
                    // certificate outside its validity dates at the current time.
                    x509Certificate.checkValidity();
                }
                // Only after every certificate passes the date check does the platform verify the
                // chain itself.
                systemTrustManager().checkServerTrusted(x509CertificateArr, str);
                return;
            default:
                if (x509CertificateArr != null && x509CertificateArr.length > 0) {
                    systemTrustManager().checkServerTrusted(x509CertificateArr, str);
                }
                return;
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Every mode returns a new empty array.
        switch (this.mode) {
            case 0:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
