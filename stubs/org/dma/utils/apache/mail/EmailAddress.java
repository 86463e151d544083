/* Stand-in for org.dma.utils.apache.mail.EmailAddress (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.apache.mail;

public class EmailAddress {

	private final String email;
	private final String name;

	public EmailAddress(String email, String name) {
		this.email = email;
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

}
