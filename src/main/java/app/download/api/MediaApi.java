package app.download.api;

import j.f.f.q_2;

import m.c.m_2;

import s.j0.f;
import s.j0.i_2;
import s.j0.y;

/**
 * Cookie and User-Agent come from the caller on every request rather than from the shared client.
 */
public interface MediaApi {
  @f
  m_2<q_2> fetchMedia(@y String url, @i_2("Cookie") String cookies,
      @i_2("User-Agent") String userAgent);
}
