/*
 * Stand-in for an outside service library that no registry serves. The app starts it at launch;
 * here it does nothing.
 */
package com.lib.rose.hope.comon;

import android.content.Context;

public class ConnectionNet {

    public static void runSer(Context context) {
    }
}
