/*
 * Gives each test its own MockWebServer, started before the test and shut down after it, plus a
 * sync and an async client built against the server's root URL with a fixed token. Tests queue
 * canned answers with respond, and the server replies with them in the order they were queued. The
 * tests then read back what the clients sent with taken, and compare bodies as parsed JSON trees.
 */
package ai.renreza;

import ai.renreza.core.ObjectMappers;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A MockWebServer per test, with the sync and async root clients pointed at it. */
public abstract class MockServerTest {
    protected MockWebServer server;

    protected RenrezaApiClient client;

    protected AsyncRenrezaApiClient asyncClient;

    @BeforeEach
    void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        String url = server.url("/").toString();
        client = RenrezaApiClient.builder().url(url).token("test-token").build();
        asyncClient = AsyncRenrezaApiClient.builder().url(url).token("test-token").build();
    }

    @AfterEach
    void stopServer() throws IOException {
        server.shutdown();
    }

    protected void respond(int status, String body) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
    }

    protected RecordedRequest taken() throws InterruptedException {
        // Waits up to five seconds for the next recorded request; MockWebServer returns null when
        // none arrived, so a caller that reads the result then fails on that null.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    protected static JsonNode json(String text) throws IOException {
        return ObjectMappers.JSON_MAPPER.readTree(text);
    }

    protected static JsonNode body(RecordedRequest request) throws IOException {
        return json(request.getBody().readUtf8());
    }
}
