package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the ad server, which is not rebuilt: on a free loopback port it answers a GET with
 * the path and query it was asked for, and a POST with the body it received.
 */
public class AdServer {

	private final HttpServer server;

	public AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body;
			if (exchange.getRequestMethod().equals("POST")) {
				body = exchange.getRequestBody().readAllBytes();
			} else {
				body = exchange.getRequestURI().toString().getBytes("UTF-8");
			}
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The base URL, e.g. http://127.0.0.1:PORT */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
