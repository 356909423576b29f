package code.hanyu.com.inaxafsapp.http;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit ApiService. The server is named by the system property
 * inaxafsapp.server (for example http://127.0.0.1:8080/app.php/); without it HttpUrl.SERVER_URL is
 * used. The service is rebuilt when the property changes.
 */
public class ApiManager {
    public static final String SERVER_PROPERTY = "inaxafsapp.server";

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 20;

    private static ApiService apiService;
    private static String serviceBaseUrl;

    /**
     * The base every relative path of HttpUrl is resolved against; it always ends in "/".
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = HttpUrl.SERVER_URL;
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return baseUrl;
    }

    /**
     * Pictures lie beside the API on the same server, as HttpUrl.IMAGE_URL lies beside
     * HttpUrl.SERVER_URL: "app.php/" of the base becomes "pic/".
     */
    public static String getImageUrl() {
        return getBaseUrl().replace("app.php/", "pic/");
    }

    public static synchronized ApiService getService() {
        String baseUrl = getBaseUrl();
        if (apiService == null || !baseUrl.equals(serviceBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            serviceBaseUrl = baseUrl;
        }
        return apiService;
    }
}
