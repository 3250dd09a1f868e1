package com.talbeno.dell.game1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.talbeno.dell.game1.GetJsonValue.object;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the weather stand-in of stubs/ once a run, with the key the app carries, points Data at it
 * and keeps the requests that it logs.
 */
class StubServer {
    static final String KEY = "YOUR_API_KEY";
    /**
     * Synchronized because the reader thread appends while tests read.
     */
    static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    static void start() throws IOException {
        // weather.url set means a server already runs in this JVM, so there is one per run.
        if (System.getProperty("weather.url") != null) {
            return;
        }
        // Port 0 lets the server pick a free port, and its first output line gives that port.
        Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/WeatherStub.java",
                "0", KEY).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        System.setProperty("weather.url", "http://127.0.0.1:" + out.readLine() + "/");
        // Later lines are logged requests; tests search them for query text such as "q=t&".
        new Thread(() -> out.lines().forEach(requests::add)).start();
    }

    /** What the stand-in answers now for the city, read through the app's own model. */
    static object forecast(String city) throws IOException {
        URL url = new URL(System.getProperty("weather.url") + "forecast?q=" + URLEncoder.encode(city, "UTF-8")
                + "&appid=" + KEY);
        try (Reader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, object.class);
        }
    }

    /**
     * Runs the main looper until done, moving Robolectric's clock by clockStepMillis a round (Picasso
     * needs it to move; network answers need only real time).
     */
    static void waitFor(BooleanSupplier done, long clockStepMillis) throws InterruptedException {
        // At most 1500 rounds with 10 ms of real sleep each, about 15 s, before the assert fails.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStepMillis));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
