/*
 * An OkHttp interceptor that puts a fixed set of headers on each request passing through it. The
 * Builder collects the pairs and build() hands its map to the interceptor. intercept copies the
 * request, sets each header and passes the copy down the chain.
 */
package brasaro.brasaro.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the same headers to every request.
 */
public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> headerParams;

    private HttpCommonInterceptor(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headerParams.entrySet()) {
            // header() replaces any value the request already has under that name, so these values
            // win over per-call ones.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        /**
         * LinkedHashMap keeps the insertion order of the headers. Adding the same key twice keeps
         * only the last value.
         */
        private final Map<String, String> headerParams = new LinkedHashMap<>();

        public Builder addHeaderParams(String key, String value) {
            headerParams.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            // The builder's own map is handed over, so later addHeaderParams calls on the same
            // builder also change this interceptor.
            return new HttpCommonInterceptor(headerParams);
        }
    }
}
