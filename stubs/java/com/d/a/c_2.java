// Stand-in for an outside debug-log library the code calls under its obfuscated name com.d.a.c_2:
// a(String) writes a debug message to the log.
package com.d.a;

public class c_2 {
    public static void a(String message) {
        android.util.Log.d("c_2", String.valueOf(message));
    }
}
