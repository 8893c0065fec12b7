/*
 * Serves canned bodies from an in-process HTTP server on a free loopback port, which base records
 * once the server has started. The handler reads the whole request body before replying, so
 * received holds it. Received is volatile because the server's dispatcher thread writes it while
 * the test thread reads it.
 */
package com.lorlarel.messagati;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP server on this machine: it answers each path with the body put in files (404 when
 * there is none) and keeps the body of the last request.
 */
class Loopback {

	final HttpServer server;
	final Map<String, String> files = new HashMap<String, String>();
	final String base;
	volatile String received;

	Loopback() throws IOException {
		// Port 0 lets the system pick a free port, and backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received = read(exchange.getRequestBody());
			String body = files.get(exchange.getRequestURI().getPath());
			byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}
}
