package com.example.administrator.yao;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but org.apache.http comes whole from httpclient 4.3.6: android-all 35 keeps a
 * few of its classes without the members that loopj's connections call. The shop server stand-in stays
 * outside the sandbox, so one server serves every test of the JVM.
 */
public class YaoTestRunner extends RobolectricTestRunner {

    public YaoTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's own configuration, so every other package is still
        // instrumented as usual; only classes under these two prefixes load outside the sandbox
        // and are shared across tests.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("shopserver.")
                .build();
    }
}
