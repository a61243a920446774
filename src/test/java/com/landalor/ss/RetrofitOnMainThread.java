package com.landalor.ss;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric hook, run in the sandbox before each test's app starts. Retrofit 2.9 delivers
 * enqueue() callbacks on the main thread, as the app's fragments expect, only when the VM calls
 * itself Dalvik; on this JVM it would call back on OkHttp threads. Its platform is picked once,
 * so it is picked here under that name.
 */
public final class RetrofitOnMainThread implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
