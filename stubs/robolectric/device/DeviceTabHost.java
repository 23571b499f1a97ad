package device;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the device's tab host: it replaces Robolectric's own TabHost and TabSpec shadows
 * so that the framework's TabHost runs as on a device. The indicators sit in the TabWidget, one
 * panel shows at a time, and clicking an indicator changes the tab.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    /** Lets the framework's TabSpec keep its own indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
