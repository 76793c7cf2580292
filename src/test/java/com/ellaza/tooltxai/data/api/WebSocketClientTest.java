/*
 * Tests WebSocketClient against a MockWebServer that upgrades to a WebSocket, greets the client
 * with hello, queues everything the client sends and answers a close frame. Each test gets a fresh
 * server, and its URL reaches the client through the tooltxai.ws.url system property. The tests
 * check the join message, the printed messages, the close codes and that nothing is sent before
 * connecting.
 */
package com.ellaza.tooltxai.data.api;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellaza.tooltxai.ui.tool.ToolActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {

    /**
     * The exact join text, including the space after the comma, because the assertions compare
     * whole strings.
     */
    private static final String JOIN = "{\"event\":\"join_room\", \"room\":\"Zon88\"}";

    private final MockWebServer server = new MockWebServer();
    // What the server receives: texts, and close frames as "code reason".
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * The server end of the socket, kept so a test can start a close from the server side.
     */
    private final AtomicReference<WebSocket> serverSocket = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSocket.set(webSocket);
                webSocket.send("hello");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                received.add(code + " " + reason);
                // Answers the client's close with 1000 so the handshake completes on both ends.
                webSocket.close(1000, null);
            }
        }));
        server.start();
        System.setProperty("tooltxai.ws.url", server.url("/websocket").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("tooltxai.ws.url");
        server.shutdown();
    }

    @Test
    public void toolScreenJoinsRoomPrintsMessagesAndClosesOnDestroy() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            ActivityController<ToolActivity> screen = Robolectric.buildActivity(ToolActivity.class).setup();
            assertEquals(JOIN, received.poll(5, SECONDS));
            // The greeting is printed on OkHttp's thread, so this polls up to 100 times at 50 ms,
            // about 5 seconds, before asserting.
            for (int i = 0; i < 100 && !out.toString().contains("Message received: hello"); i++) Thread.sleep(50);
            assertTrue(out.toString().contains("Message received: hello"));

            screen.destroy();
            assertEquals("1000 App closed", received.poll(5, SECONDS));
        } finally {
            System.setOut(console);
        }
    }

    @Test
    public void sendsActionsOnlyAfterConnectingAndAnswersServerClose() throws Exception {
        WebSocketClient client = new WebSocketClient();
        // Sending and closing before connectWebSocket must not throw, and the early action must be
        // dropped rather than queued, since the next texts the server gets must be JOIN and then
        // the bet.
        client.sendGameAction("{\"early\":true}");
        client.close();

        client.connectWebSocket();
        assertEquals(JOIN, received.poll(5, SECONDS));
        client.sendGameAction("{\"bet\":1}");
        assertEquals("{\"bet\":1}", received.poll(5, SECONDS));

        // The server closes with 1001 and bye; the client answers with 1000 and an empty reason,
        // recorded as "1000 " with a trailing space.
        serverSocket.get().close(1001, "bye");
        assertEquals("1000 ", received.poll(5, SECONDS));
    }
}
