/* Stand-in for an SMTP server, which can't be had here: a small SMTP server on a loopback port for the tests and tries of the e-mail job. It speaks the protocol and stores each message it receives as a .eml file. */
package standins;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * SMTP server (HELO/EHLO, AUTH PLAIN/LOGIN, MAIL FROM, RCPT TO, DATA, RSET, NOOP, QUIT) on
 * 127.0.0.1. Any credentials are accepted. Each message's data, with the dot-stuffing undone, is
 * written to a new message-*.eml file in the folder.
 */
public class SmtpServer {

	private ServerSocket serverSocket;
	private File folder;

	/** Starts listening; port 0 picks a free port (see getPort). */
	public void start(int port, File folder) throws IOException {
		this.folder = folder;
		folder.mkdirs();
		serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					Socket socket = serverSocket.accept();
					new Thread(() -> session(socket), "SmtpServer session").start();
				}
			} catch (IOException e) {
				// closed by stop()
			}
		}, "SmtpServer");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	private void session(Socket socket) {
		try (Socket s = socket; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
			reply(out, "220 localhost SMTP stand-in ready");
			String from = null;
			int recipients = 0;
			String line;
			while ((line = readLine(in)) != null) {
				String command = line.toUpperCase();
				if (command.startsWith("EHLO")) {
					reply(out, "250-localhost\r\n250 AUTH PLAIN LOGIN");
				} else if (command.startsWith("HELO")) {
					reply(out, "250 localhost");
				} else if (command.startsWith("AUTH PLAIN")) {
					// the credentials come with the command or on the next line
					if (line.trim().length() == "AUTH PLAIN".length()) {
						reply(out, "334 ");
						readLine(in);
					}
					reply(out, "235 Authentication successful");
				} else if (command.startsWith("AUTH LOGIN")) {
					if (line.trim().length() == "AUTH LOGIN".length()) {
						reply(out, "334 VXNlcm5hbWU6");
						readLine(in);
					}
					reply(out, "334 UGFzc3dvcmQ6");
					readLine(in);
					reply(out, "235 Authentication successful");
				} else if (command.startsWith("AUTH")) {
					reply(out, "504 Unrecognized authentication type");
				} else if (command.startsWith("MAIL FROM:")) {
					from = line.substring(10).trim();
					recipients = 0;
					reply(out, "250 OK");
				} else if (command.startsWith("RCPT TO:")) {
					if (from == null) {
						reply(out, "503 Need MAIL command");
					} else {
						recipients++;
						reply(out, "250 OK");
					}
				} else if (command.equals("DATA")) {
					if (recipients == 0) {
						reply(out, "503 Need RCPT command");
					} else {
						reply(out, "354 End data with <CR><LF>.<CR><LF>");
						File file = store(in);
						from = null;
						recipients = 0;
						reply(out, "250 OK stored as " + file.getName());
					}
				} else if (command.equals("RSET")) {
					from = null;
					recipients = 0;
					reply(out, "250 OK");
				} else if (command.startsWith("NOOP")) {
					reply(out, "250 OK");
				} else if (command.equals("QUIT")) {
					reply(out, "221 Bye");
					break;
				} else {
					reply(out, "500 Command not recognized");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Reads the message data up to the line with a single dot and writes it to a new file
	private File store(InputStream in) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		String line;
		while ((line = readLine(in)) != null && !line.equals(".")) {
			data.write((line.startsWith(".") ? line.substring(1) : line).getBytes(StandardCharsets.ISO_8859_1));
			data.write('\r');
			data.write('\n');
		}
		File file = File.createTempFile("message-", ".eml", folder);
		try (OutputStream out = new FileOutputStream(file)) {
			data.writeTo(out);
		}
		return file;
	}

	// One line without its CRLF, bytes kept as they are (ISO-8859-1); null at the end of the stream
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n')
			line.write(b);
		if (b == -1 && line.size() == 0) return null;
		String text = line.toString(StandardCharsets.ISO_8859_1);
		return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
	}

	private static void reply(OutputStream out, String text) throws IOException {
		out.write((text + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	/** java -cp target/classes standins.SmtpServer [port] [folder] */
	public static void main(String[] args) throws Exception {
		SmtpServer server = new SmtpServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 2525, new File(args.length > 1 ? args[1] : "mail"));
		System.out.println("SMTP stand-in on 127.0.0.1:" + server.getPort() + ", messages in " + server.folder.getAbsolutePath());
		Thread.currentThread().join();
	}

}
