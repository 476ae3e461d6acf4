package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the church's web site, which can't be reached from here. It answers on
 * 127.0.0.1 port 80 (stubs/hosts points every site host name there) from the files under
 * stubs/site/content: the request's path, plus "@" and its query when it has one, names the file.
 * A file of that name under target/site-replies, where a test puts a reply of its own, comes first.
 */
public class ChurchSite implements HttpHandler {

	private static final File ROOT = new File("stubs/site/content");
	private static final File REPLIES = new File("target/site-replies");

	/** Starts the site, unless one is already listening. */
	public static void start() throws IOException {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", new ChurchSite());
			server.start();
		} catch (BindException alreadyRunning) {
		}
	}

	public void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String name = exchange.getRequestURI().getPath() + (query == null ? "" : "@" + query);
		File file = new File(REPLIES, name);
		if (!file.isFile()) {
			file = new File(ROOT, name);
		}
		byte[] body;
		if (file.isFile()) {
			body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", contentType(name));
			exchange.sendResponseHeaders(200, body.length);
		} else {
			body = "Not found".getBytes("UTF-8");
			exchange.sendResponseHeaders(404, body.length);
		}
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String contentType(String name) {
		if (name.endsWith(".jpg")) {
			return "image/jpeg";
		}
		if (name.endsWith(".png")) {
			return "image/png";
		}
		return "application/json; charset=UTF-8";
	}
}
