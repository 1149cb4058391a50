// Stand-in for the native core's entry point: Api.createApi and the Api proxy's native methods.
package standin.core;

import com.gl.Api;
import com.gl.CompanyType;
import com.gl.EventLoop;
import com.gl.GlDebugHandle;
import com.gl.GlDeviceHandle;
import com.gl.GlMacroHandle;
import com.gl.GlPlugHandle;
import com.gl.GlRoomsHandle;
import com.gl.GlSecurityHandle;
import com.gl.GlSingleHandle;
import com.gl.GlThinkerHandle;
import com.gl.GlUserHandle;
import com.gl.ThreadLauncher;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Api.class)
public class ShadowApi {
    @Implementation
    protected static Api createApi(String path, EventLoop eventLoop, ThreadLauncher threadLauncher, ThreadLauncher packetRequestThreadLauncher, ThreadLauncher packetResponseThreadLauncher, String serverIp, short serverPort, short localPort, boolean firstFlag, boolean secondFlag, CompanyType companyType) {
        // Robolectric runs this in place of the native createApi, so no native core starts: only
        // eventLoop is kept, every other argument is ignored, and the Api is a CppProxy built with
        // reference 1.
        Core.eventLoop = eventLoop;
        return Core.proxy(Api.CppProxy.class);
    }

    @Implements(Api.CppProxy.class)
    public static class ShadowCppProxy {
        @Implementation protected GlPlugHandle native_observerPlugHandle(long ref) { return Core.proxy(GlPlugHandle.CppProxy.class); }
        @Implementation protected GlUserHandle native_observerUserHandle(long ref) { return Core.proxy(GlUserHandle.CppProxy.class); }
        @Implementation protected GlDeviceHandle native_observerDeviceHandle(long ref) { return Core.proxy(GlDeviceHandle.CppProxy.class); }
        @Implementation protected GlRoomsHandle native_observerRoomsHandle(long ref) { return Core.proxy(GlRoomsHandle.CppProxy.class); }
        @Implementation protected GlThinkerHandle native_observerThinkerHandle(long ref) { return Core.proxy(GlThinkerHandle.CppProxy.class); }
        @Implementation protected GlMacroHandle native_observerMacroHandle(long ref) { return Core.proxy(GlMacroHandle.CppProxy.class); }
        @Implementation protected GlSecurityHandle native_observerSecurityHandle(long ref) { return Core.proxy(GlSecurityHandle.CppProxy.class); }
        @Implementation protected GlSingleHandle native_observerSingleHandle(long ref) { return Core.proxy(GlSingleHandle.CppProxy.class); }
        @Implementation protected GlDebugHandle native_observerDebugHandle(long ref) { return Core.proxy(GlDebugHandle.CppProxy.class); }
        @Implementation protected boolean native_hasLogin(long ref) { return Core.user != null; }
        @Implementation protected String native_getCurUsername(long ref) { return Core.user == null ? "" : Core.user; }
    }
}
