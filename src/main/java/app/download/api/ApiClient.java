package app.download.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The constructor is public, but the static retrofit is only ever built by the first instance.
 */
public class ApiClient {

  //java object instantiation
  public static final ApiClient instance = new ApiClient();

  public static Retrofit retrofit;

  public ApiClient() {
    //creating interceptor to check logs
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    //BASIC level logs request and response lines only, without headers or bodies
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

    //creating OkHttpClient to set connection timeout
    OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

    // All three timeouts are set to the same two minutes.
    okBuilder.connectTimeout(2L, TimeUnit.MINUTES);
    okBuilder.readTimeout(2L, TimeUnit.MINUTES);
    okBuilder.writeTimeout(2L, TimeUnit.MINUTES);

    //adding interceptors to builder
    okBuilder.addInterceptor(new Interceptor() {
      // Rewrites only 200 responses by re-serializing the body as a JSONObject; every other code
      // passes through untouched.
      @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
          Request request = chain.request();
          response = chain.proceed(request);

          // only successful responses get their body reformatted
          if (response.code() != 200) return response;
        } catch (SocketTimeoutException timeoutException) {
          timeoutException.printStackTrace();
          // The call produced no response here, so the timeout goes on to the caller.
          throw timeoutException;
        }

        // The rebuilt response differs from the original only in its body.
        // retrieving body into string
        String bodyText = response.body().string();
        try {
          // creating the JSONObject to format JSON string
          JSONObject json = new JSONObject(bodyText);

          // formatting JSON string and adding back to response body
          ResponseBody body = ResponseBody.create(response.body().contentType(), json.toString());

          return response.newBuilder().body(body).build();
        } catch (Exception exception) {
          // Any failure while rebuilding, including non-JSON text, hands back the original
          // response.
          exception.printStackTrace();
          // Reading used up its body, so the same text is put back.
          response = response.newBuilder().body(ResponseBody.create(response.body().contentType(), bodyText)).build();
          return response;
        }
      }
    });
    okBuilder.addInterceptor(loggingInterceptor);

    // Built on every construction, even when the retrofit below already exists and this client
    // goes unused.
    OkHttpClient client = okBuilder.build();

    //build retrofit
    if (retrofit == null) {
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      // a run may point the client at another server through this system property
      retrofitBuilder.baseUrl(System.getProperty("instagram.api.base", "https://www.instagram.com/"));
      Gson gson = new Gson();
      retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
      retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
      retrofitBuilder.client(client);
      retrofit = retrofitBuilder.build();
    }
  }
}
