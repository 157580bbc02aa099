package download.video.downloader.free;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import download.video.downloader.free.adsutils.AppOpenManager;

import i.b.c.l_2;
import i.b.h.c1;
import i.f.b;
import i.t.e;
import i.t.f;

import j.f.b.c.a.o_2;
import j.f.b.c.a.y.c;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyApplication extends f {
    public static ArrayList<Object> cachedObjects = new ArrayList<>();
    public static ArrayList<Object> storedObjects = new ArrayList<>();

    static {
        new ArrayList<>();
        b<WeakReference<l_2>> delegates = l_2.k;
        c1.b = true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e.e(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The result is only logged. Startup goes on without waiting for it.
        o_2.o(this, new c() {
            @Override
            public void a(j.f.b.c.a.y.b initializationStatus) {
                Log.d("TAG", "onInitializationComplete: ");
            }
        });
        // An empty builder enables no VM checks, replacing any earlier VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        o_2.n(this);
        // Created last, after both o_2 calls. The instance is not kept in a field here.
        new AppOpenManager(this);


    }
}
