/*
 * Loads native library ARM_ARCH on class load and declares one native method.
 */
package com.android.utility;

public class ArmArchHelper {

    static {
        System.loadLibrary("ARM_ARCH");
    }

    public native String cpuArchFromJNI();
}
