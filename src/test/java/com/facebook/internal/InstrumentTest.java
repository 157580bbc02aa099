/*
 * Checks two SDK paths against a loopback HTTP server: error reports that are written to the
 * instrument directory, read back and uploaded, and the monitor's fetch of its sampling rates.
 * setUp initialises the SDK with application id 42, starts the server and points the
 * facebook.graph.url property at it. The single handler stores each request URI in asked and
 * replies with whatever status and answer hold at that moment, so a test sets both before it sends
 * a request. tearDown clears the property and stops the server, and each test gets a fresh port.
 */
package com.facebook.internal;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportsUploadCallback;
import com.facebook.internal.logging.monitor.Monitor;
import com.facebook.internal.logging.monitor.SamplingRatesLoader;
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

/** The Facebook SDK's error reports (instrument.errorreport) and the monitor's sampling rates (logging.monitor) against a graph server here. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentTest {
    /**
     * A new server is started for every test, on a port the system picks.
     */
    private HttpServer server;
    /**
     * Path plus query of the latest request, for example "/42?fields=monitoring_config".
     */
    private String asked;
    /**
     * Status of the next reply; it stays 200 unless upload changes it.
     */
    private int status = 200;
    /**
     * Body of the next reply; it must be set before any request arrives, because the handler
     * encodes it.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        FacebookSdk.setApplicationId("42");
        // Port 0 lets the system choose a free port; backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] out = answer.getBytes("UTF-8");
            // The length comes from the encoded bytes, so Content-Length matches what is written.
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Built from the port the server actually bound, which is known only after create.
        System.setProperty("facebook.graph.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // The property is cleared so later tests do not send graph requests to this stopped
        // server.
        System.clearProperty("facebook.graph.url");
        server.stop(0);
    }

    @Test
    public void reportIsWrittenReadBackAndDeletedOnlyAfterASuccessfulUpload() {
        ErrorReportData report = new ErrorReportData("boom");
        // Stores the report's JSON in the instrument directory under the report's own file name.
        InstrumentUtility.writeFile(report.filename, report.toString());
        File file = new File(InstrumentUtility.getInstrumentReportDir(), report.filename);
        // Reading the file back must restore the same timestamp and message.
        ErrorReportData back = new ErrorReportData(file);
        assertEquals(report.timestamp, back.timestamp);
        assertEquals("boom", back.errorMessage);

        // A 200 whose body says success false and a 500 even with success true both keep the file;
        // only a 200 with success true deletes it.
        upload(200, "{\"success\":false}", back);
        upload(500, "{\"success\":true}", back);
        assertTrue(file.exists());
        upload(200, "{\"success\":true}", back);
        assertFalse(file.exists());

        // A file that is not JSON reads back with a null message and is removed on reading.
        InstrumentUtility.writeFile(report.filename, "not json");
        assertNull(new ErrorReportData(file).errorMessage);
        assertFalse(file.exists());
    }

    @Test
    public void monitorTakesTheSampleRatesUpToABadEntry() {
        // The static rates map is shared across tests, so it is emptied before the load.
        Map<String, Integer> rates = Monitor.samplingRatesMap;
        rates.clear();
        // Entries default 1000, crash 10, anr "bad", late 3; the result holds only crash, so
        // default is not stored in the map, and reading stops at the non-integer anr entry, which
        // leaves late unread.
        answer = "{\"monitoring_config\":{\"sample_rates\":[{\"key\":\"default\",\"value\":1000},"
                + "{\"key\":\"crash\",\"value\":10},{\"key\":\"anr\",\"value\":\"bad\"},{\"key\":\"late\",\"value\":3}]}}";
        // run is called directly and synchronously, so asked and the map are ready on return.
        new SamplingRatesLoader().run();
        assertEquals("/42?fields=monitoring_config", asked);
        assertEquals(Collections.singletonMap("crash", 10), rates);
    }

    /**
     * Sets the reply, then posts the report as error_reports to 42/instruments; executeAndWait
     * returns after the callback has run, so the file's state can be checked at once.
     */
    private void upload(int status, String answer, ErrorReportData report) {
        this.status = status;
        this.answer = answer;
        Bundle parameters = new Bundle();
        parameters.putString("error_reports", report.toString());
        new GraphRequest(null, "42/instruments", parameters, new ErrorReportsUploadCallback(new ArrayList<>(Collections.singletonList(report)))).executeAndWait();
    }
}
