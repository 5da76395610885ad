package anda.travel.driver;

import org.junit.rules.ExternalResource;

import stubs.ApiServer;

/**
 * Runs the API stand-in on the app's port for one test class.
 */
public class ApiServerRule extends ExternalResource {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(18089);
    }

    @Override
    protected void after() {
        server.stop();
    }
}
