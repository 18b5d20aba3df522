/*
 * Stand-in for the ad server behind Api/Nadv/getAdvIndexTow, on loopback: an ad for each bus_id
 * with an image <bus_id>.png in its folder, served too. The http.proxyHost and http.proxyPort
 * settings send the app's requests here.
 */
package adserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AdServer {
	private final File ads;
	private final HttpServer server;

	public AdServer(File ads) throws IOException {
		this.ads = ads;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/Api/Nadv/getAdvIndexTow", this::answer);
		server.createContext("/ads/", this::image);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The ad image held for a bus_id, or null. */
	private File ad(String busId) {
		File ad = new File(ads, busId + ".png");
		return busId.matches("\\w+") && ad.isFile() ? ad : null;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		File ad = ad(form.replaceAll("(^|.*&)bus_id=([^&]*).*", "$2"));
		String json = ad != null ? "{\"status\":\"1\",\"data\":{\"img\":\"http://"
				+ exchange.getRequestHeaders().getFirst("Host") + "/ads/" + ad.getName() + "\"}}" : "{\"status\":\"0\"}";
		send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		File ad = ad(exchange.getRequestURI().getPath().replaceAll("^/ads/(.*)\\.png$", "$1"));
		send(exchange, ad != null ? 200 : 404, ad != null ? Files.readAllBytes(ad.toPath()) : new byte[0]);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		System.out.println("ad server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
