// Stand-in for the Fabric service's SDK, which no registry here serves: it only keeps the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Object[] kits = {};

    public static void with(Context context, Object... kits) {
        Fabric.kits = kits;
    }

    public static <T> T getKit(Class<T> type) {
        for (Object kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
