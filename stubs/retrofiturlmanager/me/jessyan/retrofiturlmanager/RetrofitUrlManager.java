// Stand-in for the RetrofitUrlManager class of the library retrofit-url-manager, written from the app's calls.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Moves every request of the clients it is given to the global domain, once one is set: scheme,
 * host and port are the domain's, the path of the domain is put before the request's own path.
 */
public final class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setGlobalDomain(String domain) {
        globalDomain = HttpUrl.get(domain);
    }

    /**
     * Adds the interceptor that rewrites the requests of the client built from the builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl domain = globalDomain;
            if (domain == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url();
            HttpUrl.Builder moved = url.newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port())
                    .encodedPath("/");
            for (String segment : domain.pathSegments()) {
                if (!segment.isEmpty()) {
                    moved.addPathSegment(segment);
                }
            }
            for (String segment : url.pathSegments()) {
                moved.addPathSegment(segment);
            }
            return chain.proceed(request.newBuilder().url(moved.build()).build());
        });
    }
}
