// Starts the stand-in servers before any test runs, as the world outside the phone would be there
// before the app starts (the app asks the web stand-in for its server address in Application.onCreate,
// with a read time-out of half a second, so the server answers once before the app asks).
package standin.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.web.WebServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Servers extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    public static void start() throws Exception {
        WebServer.start();
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.ip.url")).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
