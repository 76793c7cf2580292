/*
 * Opens an OkHttp WebSocket and lets callers send raw text on it and close it. The URL comes from
 * the tooltxai.ws.url system property, with a built-in fallback. Once the connection opens, the
 * listener sends a join_room message. Incoming messages, closing and failures are only printed.
 * sendGameAction and close do nothing until connectWebSocket has stored a socket.
 */
package com.ellaza.tooltxai.data.api;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient {

    private WebSocket webSocket;
    private OkHttpClient client;

    public void connectWebSocket() {
        // Each call builds a new client and overwrites the stored socket reference.
        client = new OkHttpClient();

        // Sử dụng giao thức wss (WebSocket Secure)
        Request request = new Request.Builder()
                .url(System.getProperty("tooltxai.ws.url", "wss://ws-server.example/websocket"))
                .build();

        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                System.out.println("✅ Connected to server");

                // Gửi join_room cho server biết thuộc game nào
                webSocket.send("{\"event\":\"join_room\", \"room\":\"Zon88\"}");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                System.out.println("📩 Message received: " + text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                System.out.println("👋 Closing: " + reason);
                // Code 1000 is a normal closure and answers the server's close handshake.
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                System.err.println("❌ WebSocket Error: " + t.getMessage());
            }
        });
    }

    /**
     * Gửi lệnh đặt cược hoặc hành động gì đó
     */
    public void sendGameAction(String jsonMessage) {
        if (webSocket != null) {
            // The text is sent as given, with no JSON validation.
            webSocket.send(jsonMessage);
        }
    }

    /**
     * Đóng WebSocket khi không cần nữa
     */
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "App closed");
        }
    }
}
