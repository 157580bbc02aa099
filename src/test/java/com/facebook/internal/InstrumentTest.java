package com.facebook.internal;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.e0.j.a;
import com.facebook.internal.e0.j.c;
import com.facebook.internal.f0.d.b;
import com.facebook.internal.instrument.InstrumentUtility;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;

/** The Facebook SDK's error reports (e0.j) and the monitor's sampling rates (f0.d) against a graph server here. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentTest {
    private HttpServer server;
    private String asked;
    private int status = 200;
    private String answer;

    @Before
    public void setUp() throws Exception {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        FacebookSdk.setApplicationId("42");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("facebook.graph.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("facebook.graph.url");
        server.stop(0);
    }

    @Test
    public void reportIsWrittenReadBackAndDeletedOnlyAfterASuccessfulUpload() {
        a report = new a("boom");
        InstrumentUtility.writeFile(report.a_4, report.toString());
        File file = new File(InstrumentUtility.getInstrumentReportDir(), report.a_4);
        a back = new a(file);
        assertEquals(report.c, back.c);
        assertEquals("boom", back.b);

        upload(200, "{\"success\":false}", back);
        upload(500, "{\"success\":true}", back);
        assertTrue(file.exists());
        upload(200, "{\"success\":true}", back);
        assertFalse(file.exists());

        InstrumentUtility.writeFile(report.a_4, "not json");
        assertNull(new a(file).b);
        assertFalse(file.exists());
    }

    @Test
    public void monitorTakesTheSampleRatesUpToABadEntry() {
        Map<String, Integer> rates = com.facebook.internal.f0.d.c.c;
        rates.clear();
        answer = "{\"monitoring_config\":{\"sample_rates\":[{\"key\":\"default\",\"value\":1000},"
                + "{\"key\":\"crash\",\"value\":10},{\"key\":\"anr\",\"value\":\"bad\"},{\"key\":\"late\",\"value\":3}]}}";
        new b().run();
        assertEquals("/42?fields=monitoring_config", asked);
        assertEquals(Collections.singletonMap("crash", 10), rates);
    }

    private void upload(int status, String answer, a report) {
        this.status = status;
        this.answer = answer;
        Bundle parameters = new Bundle();
        parameters.putString("error_reports", report.toString());
        new GraphRequest(null, "42/instruments", parameters, new c(new ArrayList<>(Collections.singletonList(report)))).executeAndWait();
    }
}
