package com.example.administrator.yao.global;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.administrator.yao.YaoTestRunner;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(YaoTestRunner.class)
public class AppTest {

    @Test
    public void applicationStartsThroughItsServices() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertTrue(app.screenWidth > 0 && app.screenHeight > 0);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(Thread.getDefaultUncaughtExceptionHandler());
    }
}
