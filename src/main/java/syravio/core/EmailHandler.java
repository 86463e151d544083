package syravio.core;

import org.dma.utils.apache.mail.EmailAddress;
import org.dma.utils.apache.mail.EmailAttachment;
import org.dma.utils.apache.mail.SendMail;
import org.dma.utils.apache.mail.ServerParameters;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Empresa;
import syravio.vars.gui.LabelVARS;

/**
 * Sends a document as an email attachment, using the sender name and address of company record 0
 * and SMTP settings from the parameters. Failures are recorded through the inherited error list.
 */
public class EmailHandler extends ErrorSupport
{
	private final EmailAddress from;
	private final ServerParameters server;
	
	public EmailHandler() {
		Empresa empresa = DatabaseManager.loadEmpresa(0);
		from = new EmailAddress(empresa.getEmail(),empresa.getNome());
		// An empty sender address only records an error. The handler is still built, so callers
		// should check for errors before sending.
		if(from.getEmail().isEmpty()) addError(LabelVARS.msgwin_erro_emailparametros,LabelVARS.empresa_email[0]);
		server = new ServerParameters(
			DatabaseManager.getParametros().getSmtpserver(),StringUtils.val(DatabaseManager.getParametros().getSmtpport()),
			DatabaseManager.getParametros().getSmtpauthentication()==1,DatabaseManager.getParametros().getSmtpuser(),
			DatabaseManager.getParametros().getSmtppassword(),DatabaseManager.getParametros().getSmtpsecurity());
	}
	
	/**
	 * Returns true only when the mail library reports success. A rejected send records an error
	 * naming the recipient. An exception is handled and returns false without adding an error.
	 */
	public boolean sendMail(String filename,String description,EmailAddress to) {
		try {
			if(SendMail.send(
				server,from,to,"Documento Electrónico",DatabaseManager.getParametros().getTextoemail(),
				new EmailAttachment(filename,description+"."+"pdf",description))) {
				return true;
			}
			else {
				addError(LabelVARS.msgwin_erro_emailenvio,to.getEmail());
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		return false;
	}
}
