// Starts the stand-in servers before any test runs, as the world outside the phone would be there
// before the app starts (the app asks the web stand-in for its server address in Application.onCreate).
package standin.host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.web.WebServer;

public class Servers extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        WebServer.start();
    }
}
