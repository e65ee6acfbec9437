package com.jalrinex.shopee;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** Runs the app under Robolectric with the stub API server up; closes what each test launched. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        ApiServer.ensureStarted(StartApp.PORT);
    }

    @After
    public void closeActivities() {
        StartApp.closeAll();
    }
}
