// Stand-in for the native core mx3_android, the maker's cloud and the plugs: the state that they
// would keep, shared by the shadows of the com.gl handles. Answers go to the observers that the
// app registered, posted through the EventLoop that UserService handed to Api.createApi, as the
// native core's thread would.
package standin.core;

import com.gl.AsyncTask;
import com.gl.EventLoop;

import java.lang.reflect.Constructor;

public class Core {
    static EventLoop eventLoop;
    /** The account that is logged in, or null. */
    static String user;

    /** Runs an answer on the app's event loop. */
    static void post(final Runnable answer) {
        eventLoop.post(new AsyncTask() {
            @Override
            public void execute() {
                answer.run();
            }
        });
    }

    /** Builds a handle's real CppProxy through its private constructor, as the native side does. */
    static <T> T proxy(Class<T> cppProxy) {
        try {
            Constructor<T> c = cppProxy.getDeclaredConstructor(long.class);
            c.setAccessible(true);
            return c.newInstance(1L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
