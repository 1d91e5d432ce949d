/*
 * STAND-IN for the game's web server (http://game.example/), which is not rebuilt here: a plain
 * HTTP/1.0 server on 127.0.0.1 and a free port. modules/android/update.php answers the version it
 * was given as code##name##yyyy-MM-dd_HH:mm:ss (the time of the request); a request carrying a
 * stack parameter is a crash report and is kept with its fields, URL-decoded; anything else is
 * 404. The code's fixed URLs reach it through the JVM's proxy setting (useAsProxy), never by
 * editing them.
 */
package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class GameServer implements Runnable {
	private final ServerSocket mSocket;
	private volatile String mCode = "1", mName = "1.0";
	private final List<Map<String, String>> mReports = new CopyOnWriteArrayList<>();
	private final AtomicInteger mUpdateRequests = new AtomicInteger();

	public GameServer() throws IOException {
		mSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "GameServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** Points the JVM's HTTP proxy at this server, so http://game.example/... lands here. */
	public GameServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(mSocket.getLocalPort()));
		return this;
	}

	/** The version update.php offers: its code (an integer on the real server) and its name. */
	public void setVersion(String code, String name) {
		mCode = code;
		mName = name;
	}

	public List<Map<String, String>> reports() {
		return mReports;
	}

	public int updateRequests() {
		return mUpdateRequests.get();
	}

	public void close() throws IOException {
		mSocket.close();
	}

	@Override
	public void run() {
		while (!mSocket.isClosed()) {
			try (Socket socket = mSocket.accept()) {
				serve(socket);
			} catch (IOException e) {
				// closed, or a client that went away
			}
		}
	}

	private void serve(Socket socket) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		String[] request = String.valueOf(in.readLine()).split(" ");
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {}
		// Through a proxy the target is the absolute URL: keep its path and query.
		String target = request.length > 1 ? request[1].replaceFirst("^[a-zA-Z]+://[^/]*", "") : "";
		int mark = target.indexOf('?');
		String path = mark < 0 ? target : target.substring(0, mark);
		Map<String, String> fields = new HashMap<>();
		for (String pair : (mark < 0 ? "" : target.substring(mark + 1)).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String status = "200 OK", body;
		if (path.endsWith("/update.php")) {
			mUpdateRequests.incrementAndGet();
			body = mCode + "##" + mName + "##" + new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date());
		} else if (fields.containsKey("stack")) {
			mReports.add(fields);
			body = "OK";
		} else {
			status = "404 Not Found";
			body = "Not found";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.0 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + bytes.length
				+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
	}
}
