// A stand-in for the Qiniu storage server, which can't be reached from here.
// It answers only the SDK's bucket creation: POST /mkbucketv3/{bucket}/region/{region}, signed with the QBox
// signature of the SDK's Auth (HMAC-SHA1 of path[?query] + "\n" [+ form body], URL-safe Base64).
// Buckets live in memory. JDK only; run without compiling:
//   java stubs/qiniu/QiniuStandIn.java <port> <accessKey> <secretKey>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QiniuStandIn {
	/**
	 * The region in the path is matched but never used, and buckets are kept only in this
	 * process's memory, so they vanish on restart; the real Qiniu service creates a lasting bucket
	 * in the named region.
	 */
	private static final Pattern MKBUCKET = Pattern.compile("/mkbucketv3/([^/]+)/region/([^/]+)");
	private static final Set<String> buckets = ConcurrentHashMap.newKeySet();
	private static final AtomicLong reqIds = new AtomicLong();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		String accessKey = args[1];
		String secretKey = args[2];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			Matcher m = MKBUCKET.matcher(exchange.getRequestURI().getRawPath());
			if (!"POST".equals(exchange.getRequestMethod()) || !m.matches()) {
				// Every other path or method gets 404 here, while the real service serves many
				// more APIs.
				reply(exchange, 404, "{\"error\":\"no such api\"}");
			} else if (!("QBox " + sign(accessKey, secretKey, exchange, body))
					.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				reply(exchange, 401, "{\"error\":\"bad token\"}");
			} else if (!buckets.add(m.group(1))) {
				reply(exchange, 614, "{\"error\":\"the bucket already exists and you own it.\"}");
			} else {
				reply(exchange, 200, "{}");
			}
		});
		server.start();
		System.out.println("Qiniu stand-in listening on http://127.0.0.1:" + port);
	}

	private static String sign(String accessKey, String secretKey, HttpExchange exchange, byte[] body) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			URI uri = exchange.getRequestURI();
			String data = uri.getRawPath() + (uri.getRawQuery() == null || uri.getRawQuery().isEmpty() ? "" : "?" + uri.getRawQuery());
			mac.update((data + "\n").getBytes(StandardCharsets.UTF_8));
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				mac.update(body);
			}
			return accessKey + ":" + Base64.getUrlEncoder().encodeToString(mac.doFinal());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void reply(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.getResponseHeaders().set("X-Reqid", "standin-" + reqIds.incrementAndGet());
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
