package app.download.api;

import j.f.f.i_2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import p.a0;
import p.d0;
import p.e0;
import p.f;
import p.f0;
import p.j0;
import p.k0;
import p.o0.h.g;
import p.x;
import p.y;

import s.c0;
import s.t;

/**
 * The constructor is public, but the static retrofit is only ever built by the first instance.
 */
public class ApiClient {

  //java object instantiation
  public static final ApiClient instance = new ApiClient();

  public static c0 retrofit;

  public ApiClient() {
    //creating interceptor to check logs
    p.p0.a loggingInterceptor = new p.p0.a();
    //BASIC level logs request and response lines only, without headers or bodies
    loggingInterceptor.b_3 = p.p0.a.a_2.BASIC;

    //creating OkHttpClient to set connection timeout
    d0.a okBuilder = new d0.a();

    // All three timeouts are set to the same two minutes.
    okBuilder.s = p.o0.c.b("timeout", 2L, TimeUnit.MINUTES);
    okBuilder.r = p.o0.c.b("timeout", 2L, TimeUnit.MINUTES);
    okBuilder.t_2 = p.o0.c.b("timeout", 2L, TimeUnit.MINUTES);

    //adding interceptors to builder
    okBuilder.c_3.add(new a0() {
      // Rewrites only 200 responses by re-serializing the body as a JSONObject; every other code
      // passes through untouched.
      @Override public j0 a(a0.a chain) throws IOException {
        j0 response = null;
        try {
          f0 request = ((g) chain).f;
          response = ((g) chain).c(request);

          // only successful responses get their body reformatted
          if (response.n != 200) return response;
        } catch (SocketTimeoutException timeoutException) {
          timeoutException.printStackTrace();
          // The call produced no response here, so the value returned is null.
          return response;
        }

        // Every field is copied so that the rebuilt response differs from the original only in its
        // body.
        try {
          // access the response method and copy original response
          f0 request = response.k;
          e0 protocol = response.l;
          int code = response.n;
          String message = response.m;
          x handshake = response.o_3;
          y.a headersBuilder = response.p.g();

          j0 networkResponse = response.r;
          j0 cacheResponse = response.s;
          j0 priorResponse = response.t;
          long sentRequestAtMillis = response.u;
          long receivedResponseAtMillis = response.v;
          p.o0.g.c exchange = response.w;

          // retrieving body into string
          String s = response.q.p();

          // creating the JSONObject to format JSON string
          JSONObject obj = new JSONObject(s);

          // formatting JSON string and adding back to response body
          k0 body = k0.k(response.q.d(), obj.toString());

          // check 'code' variable is >= 0.
          if (!(code >= 0)) {
            String errorMessage = "code < 0: " + code;
            throw new IllegalStateException(errorMessage.toString());
          }

          // check 'request' variable is not null object
          if (!(request != null)) {
            String errorMessage = "request == null";
            throw new IllegalStateException(errorMessage.toString());
          }

          // check 'protocol' variable is not null object
          if (!(protocol != null)) {
            String errorMessage = "protocol == null";
            throw new IllegalStateException(errorMessage.toString());
          }

          // check 'message' variable is not null object
          if (!(message != null)) {
            String errorMessage = "message == null";
            throw new IllegalStateException(errorMessage.toString());
          }

          y headers = headersBuilder.c();
          return new j0(request, protocol, message, code, handshake, headers, body,
              networkResponse, cacheResponse, priorResponse, sentRequestAtMillis,
              receivedResponseAtMillis, exchange);
        } catch (Exception exception) {
          // Any failure while rebuilding, including non-JSON text, hands back the original
          // response.
          exception.printStackTrace();
          return response;
        }
      }
    });
    okBuilder.c_3.add(loggingInterceptor);

    // Built on every construction, even when the retrofit below already exists and this client
    // goes unused.
    d0 client = new d0(okBuilder);

    //build retrofit
    if (retrofit == null) {
      c0.a retrofitBuilder = new c0.a();
      retrofitBuilder.c("https://www.instagram.com/");
      i_2 gson = new i_2();
      retrofitBuilder.b(new s.i0.a.a(gson));
      retrofitBuilder.a(new s.h0.a.g(null, false));
      retrofitBuilder.f(client);
      if (retrofitBuilder.c == null) {
        throw new IllegalStateException("Base URL required.");
      }
      // fall back to a default client when no call factory was set
      f.a builderCallFactory = retrofitBuilder.b;
      f.a callFactory = builderCallFactory == null ? new d0(new d0.a()) : builderCallFactory;
      Executor executor = retrofitBuilder.a.a();

      // call adapter factories: the configured ones followed by the platform defaults
      ArrayList callAdapterFactories = new ArrayList<>(retrofitBuilder.e);
      s.x platform = retrofitBuilder.a;
      s.i_2 defaultCallAdapterFactory = new s.i_2(executor);
      callAdapterFactories.addAll(platform.a
          ? Arrays.asList(new s.e.a[]{s.g.a, defaultCallAdapterFactory})
          : Collections.singletonList(defaultCallAdapterFactory));

      // converter factories: the built-in one, the configured ones, then the platform defaults
      ArrayList converterFactories = new ArrayList<>(
          retrofitBuilder.d_3.size() + 1 + (retrofitBuilder.a.a ? 1 : 0));
      converterFactories.add(new s.c());
      converterFactories.addAll(retrofitBuilder.d_3);
      converterFactories.addAll(retrofitBuilder.a.a
          ? Collections.singletonList(t.a)
          : Collections.emptyList());

      // The lists are wrapped as unmodifiable so the shared instance cannot be altered after it is
      // built.
      retrofit = new c0(callFactory, retrofitBuilder.c,
          Collections.unmodifiableList(converterFactories),
          Collections.unmodifiableList(callAdapterFactories), executor, false);
    }
  }
}
