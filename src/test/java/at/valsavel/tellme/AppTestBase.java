/*
 * Gives every Robolectric test its own ApiServer, started before each test and stopped after it.
 */
package at.valsavel.tellme;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.valsavel.tellme.server.ApiServer;

/** Runs each test against a fresh stand-in API server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Tests may stop and replace it; stopServer stops whichever server is held at the end.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
