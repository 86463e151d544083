/*
 * Gives the text of each table cell for a licence row, turning its xml values into text through
 * XmlToText; no cell gets an image.
 */
package syravio.ui.views.licencas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.xml.licencas.LicencaDocument.Licenca;

/**
 * Columns 0 to 5 match the id, date, holder name, NIF, type and certification columns of
 * LicencasView.
 */
public class LicencasLabelProvider extends LabelProvider implements ITableLabelProvider {

	public String getColumnText(Object element, int columnIndex) {
		// Stays empty for any column index outside 0 to 5, and when reading the licence fails.
		String result = "";
		try {
			Licenca licenca = (Licenca) element;
			switch (columnIndex) {
				case 0 : result = XmlToText.getInteger(licenca.getLicencaid()); break;
				case 1 : result = XmlToText.getDate(licenca.getData()); break;
				case 2 : result = XmlToText.getString(licenca.getTitular().getNome()); break;
				case 3 : result = XmlToText.getString(licenca.getTitular().getNif()); break;
				case 4 : result = XmlToText.getString(licenca.getTipo()); break;
				case 5 : result = XmlToText.getString(licenca.getCertificacao()); break;
			}
		} catch (Exception e) {
			// The error is reported and the cell shows the empty text, so one bad row does not
			// stop the table from drawing.
			ExceptionHandler.error(e);
		}
		return result;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

}
