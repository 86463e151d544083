/*
 * Turns each company entry into its four column texts: the name, followed by the driver, host and
 * database from its dbcolibri part. It supplies no images.
 */
package syravio.ui.shells.login.tabs.empresas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.core.ExceptionHandler;
import syravio.xml.empresas.EmpresaDocument;

public class LoginTab1LabelProvider extends LabelProvider implements ITableLabelProvider{
	   
    public String getColumnText(Object element,int columnIndex) {
        String result = "";   
        try{
	    	EmpresaDocument.Empresa empresa = (EmpresaDocument.Empresa)element;
	    	// Any column index other than 0 to 3 yields an empty string.
	    	switch(columnIndex){
			    case 0 : result = empresa.getNome();break;
			    case 1 : result = empresa.getDbcolibri().getDriver();break;
			    case 2 : result = empresa.getDbcolibri().getHost();break;
			    case 3 : result = empresa.getDbcolibri().getDatabase();break;
			}
        }catch(Exception err){
			// The assignment only happens after the getter returns, so on a failed cast or lookup
			// the cell shows "" and the error is reported.
			ExceptionHandler.error(err);
		}
        return result;
    }
   
    public Image getColumnImage(Object element,int columnIndex){
        return null;
    }  
}
