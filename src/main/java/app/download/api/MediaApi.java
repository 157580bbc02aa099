/*
 * One Retrofit GET taking its full URL, Cookie and User-Agent per call, emitting the reply as a
 * Gson JsonObject.
 */
package app.download.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface MediaApi {
  @GET
  Observable<JsonObject> fetchMedia(@Url String url, @Header("Cookie") String cookies,
      @Header("User-Agent") String userAgent);
}
