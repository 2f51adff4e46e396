package com.cysaren.shoppingguide;

import android.os.Looper;

import com.cysaren.shoppingguide.page.index.home.presenter.IndexHomeController;
import com.cysaren.shoppingguide.server.StubServer;
import com.dataoke.shoppingguide.app477103.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in on the setting's port.
 */
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        IndexHomeController.todayClassifyList = new ArrayList<>();
        startServerAgain();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void startServerAgain() throws Exception {
        server = StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /** Idles the main looper until the condition holds, as answers arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
