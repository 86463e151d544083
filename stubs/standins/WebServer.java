/* Stand-in for the update site and the vendor web pages, which can't be had here: a small HTTP server on a loopback port that serves files from a folder, directly or as the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so the program's own addresses reach it unchanged. */
package standins;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * HTTP/1.0-1.1 server (GET and HEAD, one request per connection) on 127.0.0.1. An absolute
 * request URI, as a client sends to its proxy, maps to folder/host/path
 * (http://updates.example/updates.ini to folder/updates.example/updates.ini); a plain path maps to
 * folder/path. A folder is served by its index.html; a missing file is a 404.
 */
public class WebServer {

	private ServerSocket serverSocket;
	private File folder;

	/** Starts listening; port 0 picks a free port (see getPort). */
	public void start(int port, File folder) throws IOException {
		this.folder = folder.getCanonicalFile();
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					Socket socket = serverSocket.accept();
					new Thread(() -> request(socket), "WebServer request").start();
				}
			} catch (IOException e) {
				// closed by stop()
			}
		}, "WebServer");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	private void request(Socket socket) {
		try (Socket s = socket; OutputStream out = s.getOutputStream()) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
			String line = in.readLine();
			if (line == null) return;
			// the headers are read and not used
			for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine());
			String[] request = line.split(" ");
			if (request.length != 3 || !request[2].startsWith("HTTP/")) {
				respond(out, "400 Bad Request", "text/plain", "Bad request\n".getBytes(StandardCharsets.ISO_8859_1), true);
				return;
			}
			if (!request[0].equals("GET") && !request[0].equals("HEAD")) {
				respond(out, "501 Not Implemented", "text/plain", "Not implemented\n".getBytes(StandardCharsets.ISO_8859_1), true);
				return;
			}
			File file = file(URI.create(request[1]));
			System.out.println("WebServer: " + line + " -> " + file);
			if (file == null || !file.isFile()) {
				respond(out, "404 Not Found", "text/plain", ("Not found: " + request[1] + "\n").getBytes(StandardCharsets.ISO_8859_1),
						request[0].equals("GET"));
				return;
			}
			String type = URLConnection.guessContentTypeFromName(file.getName());
			respond(out, "200 OK", type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()),
					request[0].equals("GET"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The file a request URI names, or null when it lies outside the folder
	private File file(URI uri) throws IOException {
		String path = uri.normalize().getPath();
		File file = new File(uri.getHost() == null ? folder : new File(folder, uri.getHost()), path == null ? "" : path)
				.getCanonicalFile();
		if (!file.toPath().startsWith(folder.toPath())) return null;
		return file.isDirectory() ? new File(file, "index.html") : file;
	}

	private static void respond(OutputStream out, String status, String type, byte[] body, boolean withBody) throws IOException {
		String head = "HTTP/1.1 " + status + "\r\n"
				+ "Content-Type: " + type + "\r\n"
				+ "Content-Length: " + body.length + "\r\n"
				+ "Connection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		if (withBody) out.write(body);
		out.flush();
	}

	/** java -cp target/classes standins.WebServer [port] [folder] */
	public static void main(String[] args) throws Exception {
		WebServer server = new WebServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(args.length > 1 ? args[1] : "."));
		System.out.println("Web stand-in on 127.0.0.1:" + server.getPort() + ", files from " + server.folder);
		Thread.currentThread().join();
	}

}
