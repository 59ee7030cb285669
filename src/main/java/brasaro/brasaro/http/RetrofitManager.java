/*
 * Holds one shared Retrofit instance with RxJava call adapter, Gson converter, a TLS setup and
 * common headers, which services obtain through create. getInstace returns the instance, but
 * mRetrofit is built only inside setUrl, so setUrl must succeed before any create call. setUrl
 * initializes a TLS context with MyTrustManager, adds the platform default hostname check,
 * timeouts, a header interceptor and a logger, and then builds Retrofit for the given base URL.
 * Calling setUrl again replaces mRetrofit; services created earlier keep the previous one.
 */
package brasaro.brasaro.http;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import brasaro.brasaro.activity.MyTrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OkHttp+Retrofit+RxJava
 * 配置
 */

public class RetrofitManager {
    /**
     * Null until setUrl completes without exception.
     */
    private Retrofit mRetrofit;
    /**
     * 设置连接超时时长5秒
     */
    private final static int DEFAULT_TIME_OUT = 5;
    /**
     * Write and read timeouts are 10 seconds, while connecting is limited to 5.
     */
    private final static int DEFAULT_READ_OUT = 10;
    private String url;

    /**
     * Each logged line goes out at error level under a fixed tag.
     */
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Log.e("RetrofitLog", "retrofitBack = " + message);
        }
    });

    public void setUrl(String url) {

        try {
            SSLContext sslContext = null;
            // Full bodies are logged only when the RetrofitLog tag is loggable at DEBUG; otherwise
            // Level.NONE logs nothing.
            loggingInterceptor.setLevel(Log.isLoggable("RetrofitLog", Log.DEBUG)
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            sslContext = SSLContext.getInstance("TLS");
            //实现自定义的TrustManager
            MyTrustManager mMyTrustManager = new MyTrustManager();
            String certificate = "-----BEGIN CERTIFICATE-----\n" +
                    "MIIDXTCCAkUCCQDNhr7+xMtU3jANBgkqhkiG9w0BAQUFADBoMQswCQYDVQQGEwJD\n" +
                    "TjELMAkGA1UECAwCeDExCzAJBgNVBAcMAngyMQswCQYDVQQKDAJ4MzELMAkGA1UE\n" +
                    "CwwCeDUxCzAJBgNVBAMMAmJ3MRgwFgYJKoZIhvcNAQkBFgkxQDE2My5jb20wHhcN\n" +
                    "MTgwOTE3MTEyNjI2WhcNMjgwOTE0MTEyNjI2WjB5MQswCQYDVQQGEwJDTjELMAkG\n" +
                    "A1UECAwCeDExCzAJBgNVBAcMAngyMQ4wDAYDVQQKDAViYXdlaTEPMA0GA1UECwwG\n" +
                    "YmF3ZWkyMQswCQYDVQQDDAJidzEiMCAGCSqGSIb3DQEJARYTMTg2MDAxNTE1NjhA\n" +
                    "MTYzLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAMRn5BnuG5Qm\n" +
                    "GBJV+aBdVpCPkXNs7sCZPpKT6K6gi1t2L88DOiZqsIi+06KsN55w/51YeuAHYq9w\n" +
                    "QFx9X34eFB/n//SKA/qkWznxZdtsAJUD3hkKkR3jhj+JP1EZWxwgIP5Dp1RyuBxH\n" +
                    "gEoe7UmK9o/V2hJ3HTAYF20vQquFltucl5svnmtQvF4aofhFQ3gqXYvXD6pxcIuI\n" +
                    "UOePK49hnlxz7v5t5s/0VXHHz+5THsEg14oW+kAPFKVPS59tjQV7LzDMXjunEBzc\n" +
                    "A/Jslafx32BF4Fy1aCbWCmIJSKou9MBnrP1MuheIpMO1qEMBXx/9MuLMFdnyj20N\n" +
                    "9M+WlaMBiMUCAwEAATANBgkqhkiG9w0BAQUFAAOCAQEAJf/W2zTuf9D36js7766T\n" +
                    "xpfWCVy0POqkdXNKvPThd/U6Qwi2QXc0CmNvr02lfVRu11cX4inR9RiJUXWoeG7J\n" +
                    "DDWBSBPKTpeF8+k2w+DjDAkE3mj3iCQdeydkhCUYquSxtFNC6mFZ9zrkMs7sGuBc\n" +
                    "GoDnueL8B2IiNfLtA3vUzvAkqh9b7rOBk1VXem4JFnIoisFufdzH1RhNWxZTgtlG\n" +
                    "+Po5VSrMpKgtPYLHFIprMIUwGfW7j36hhvnEArEVXLWjY3hhNvyJ4jBf0WRp44GA\n" +
                    "8OZ1zDEyVxxtOAQXXlfiYusPuy5Wup2P7RYo17xMVoHeQg6yF+iszlBHoJ5250iv\n" +
                    "kA==\n" +
                    "-----END CERTIFICATE-----\n";
            readCert(certificate);
            // A null key manager array means no client certificate is offered; the single trust
            // manager decides which server chains are accepted.
            sslContext.init(null, new TrustManager[]{mMyTrustManager}, new SecureRandom());
            // OkHttp's two-argument sslSocketFactory needs the same trust manager that initialized
            // the context.
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), mMyTrustManager)//系统信任的证书
                    .hostnameVerifier(verifier);//对服务器hostname进行验证
            client.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
            client.writeTimeout(DEFAULT_READ_OUT, TimeUnit.SECONDS);
            client.readTimeout(DEFAULT_READ_OUT, TimeUnit.SECONDS);
            // Application interceptors run in the order they are added, so the logger sees
            // requests that already carry the appUuid and osName headers.
            client.addInterceptor(new HttpCommonInterceptor.Builder()
                    .addHeaderParams("appUuid", Build.SERIAL)
                    .addHeaderParams("osName", "android")
                    .build());
            client.addInterceptor(loggingInterceptor);

            // Retrofit rejects a base URL whose path does not end in a slash: a bare host works,
            // but a base with a path such as /api throws IllegalArgumentException, which these
            // catch blocks do not handle.
            mRetrofit = new Retrofit.Builder()
                    .client(client.build())
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (
                NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * A private constructor leaves the holder class as the only place an instance is made.
     */
    private RetrofitManager() {
    }

    /**
     * Delegating to the platform default means the server certificate must match the requested
     * host name.
     */
    HostnameVerifier verifier = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            //使用默认的hostname验证
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * The holder class is initialized on the first getInstace call, and class initialization runs
     * only once.
     */
    private static class SingletonHolder {
        private static final RetrofitManager retrofitManager = new RetrofitManager();
    }

    public static RetrofitManager getInstace() {
        return SingletonHolder.retrofitManager;
    }

    /**
     * 创建相应的Service接口
     */
    public <T> T create(final Class<T> tClass) {
        // Throws NullPointerException while mRetrofit is still null.
        return mRetrofit.create(tClass);
    }

    private Object readResolve() throws ObjectStreamException {
        return SingletonHolder.retrofitManager;
    }

    /**
     * 解析证书内容
     */
    private static X509Certificate readCert(String certPem) {
        // Null or whitespace-only input returns null without parsing.
        if (certPem == null || certPem.trim().isEmpty()) {
            return null;
        }

        // getBytes uses the platform default charset; PEM text is plain ASCII.
        InputStream inStream = new ByteArrayInputStream(certPem.getBytes());
        X509Certificate cert = null;
        try {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Any parsing failure is caught below, printed, and turned into a null return.
                cert = (X509Certificate) cf.generateCertificate(inStream);
                return cert;
            } finally {
                // The stream is closed whether parsing succeeds or throws.
                inStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
