// Stand-in for the native side of GlThinkerHandle (mx3_android): keeps the observer that
// GlThinkerHandleInit registered, which the smart-config answer (onThinkerAirKissConfigDone, sent
// from ShadowGlDeviceHandle.native_glSentDiscoverToIp) goes to.
package standin.core;

import com.gl.GlThinkerHandle;
import com.gl.GlThinkerHandleObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GlThinkerHandle.CppProxy.class)
public class ShadowGlThinkerHandle {
    @Implementation
    protected void native_thinkerInit(long ref, GlThinkerHandleObserver observer) {
        Plugs.fresh();
        Plugs.thinkerObserver = observer;
    }

    /** The plug answers as soon as it joins the Wi-Fi, so nothing is pending to cancel. */
    @Implementation
    protected byte native_thinkerAirKissCancel(long ref) {
        return 0;
    }
}
