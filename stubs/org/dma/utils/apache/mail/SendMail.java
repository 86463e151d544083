/* Stand-in for org.dma.utils.apache.mail.SendMail (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.apache.mail;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;

/**
 * Sends a message with one attachment through commons-email.
 */
public class SendMail {

	/**
	 * True when the server accepted the message, false when sending failed. Bad addresses or
	 * settings throw.
	 */
	public static boolean send(ServerParameters server, EmailAddress from, EmailAddress to, String subject, String message,
			EmailAttachment attachment) throws Exception {
		MultiPartEmail email = new MultiPartEmail();
		email.setCharset("UTF-8");
		email.setHostName(server.getHost());
		if (server.getSecurity() == ServerParameters.SECURITY_SSLTLS) {
			email.setSSLOnConnect(true);
			email.setSslSmtpPort(String.valueOf(server.getPort()));
		} else {
			email.setSmtpPort(server.getPort());
			email.setStartTLSEnabled(server.getSecurity() == ServerParameters.SECURITY_STARTTLS);
		}
		if (server.isAuthentication()) email.setAuthentication(server.getUser(), server.getPassword());
		email.setFrom(from.getEmail(), from.getName());
		email.addTo(to.getEmail(), to.getName());
		email.setSubject(subject);
		// commons-email refuses an empty body; the attachment alone is then sent
		if (message != null && !message.isEmpty()) email.setMsg(message);

		org.apache.commons.mail.EmailAttachment file = new org.apache.commons.mail.EmailAttachment();
		file.setPath(attachment.getPath());
		file.setName(attachment.getName());
		file.setDescription(attachment.getDescription());
		file.setDisposition(org.apache.commons.mail.EmailAttachment.ATTACHMENT);
		email.attach(file);

		try {
			email.send();
			return true;
		} catch (EmailException e) {
			e.printStackTrace();
		}
		return false;
	}

}
