/*
 * Feeds the company table from EmpresasXml and carries out create, edit and remove. The field
 * empresa holds the entry being worked on. createObject and editObject set it and open
 * EmpresasShell in "Novo" or "Editar" mode. insertObject(String) saves that held entry. Every
 * save, removal or import reloads the table, and the reload re-runs the shell's validators.
 */
package syravio.ui.shells.login.tabs.empresas;

import java.util.Collection;

import org.dma.utils.eclipse.swt.viewers.ITableViewerContainer;
import org.dma.utils.eclipse.swt.viewers.TableViewerContainer;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.shells.empresas.EmpresasShell;
import syravio.ui.shells.login.LoginShell;
import syravio.xml.empresas.EmpresaDocument;

public class LoginTab1Container extends TableViewerContainer implements ITableViewerContainer{

	// Shell
	private final LoginShell parent;
	
	// Dados
	private EmpresaDocument.Empresa empresa;
	
	public LoginTab1Container(TableViewer viewer,ITableLabelProvider labelProvider,LoginShell parent) {
		super(viewer,labelProvider);
		this.parent = parent;
		updateTable();
	}
	
	public EmpresaDocument.Empresa getNewObject(){
    	return EmpresaDocument.Empresa.Factory.newInstance();
    }

	public void createObject(){
		// A fresh, empty entry for the dialog to fill in.
		empresa = getNewObject();
		new EmpresasShell(parent,this,"Novo").open();
	}
	
	public void insertObject(String comando) {
		// "Editar" overwrites the selected position, e.g. index 2 for the third row. Any other
		// command passes -1.
		int index = comando.equals("Editar")?getViewer().getTable().getSelectionIndex():-1;
		EmpresasXml.save(empresa,index);
		updateTable();
	}
	
	/**
	 * The toolbar follows the list: its validators run again after each reload (a company saved,
	 * removed or imported).
	 */
	@Override
	public void updateTable(){
		super.updateTable();
		parent.getValidationManager().processValidators();
	}
	
	public void insertObject() throws Exception{}
	
	public void postInsertObject() throws Exception {}
	
	public void removeObject(){
		EmpresaDocument.Empresa empresa = (EmpresaDocument.Empresa)getSelectedObject();
		// The delete is given both the selected entry and its row index.
		EmpresasXml.delete(empresa,getViewer().getTable().getSelectionIndex());
		updateTable();
	}
	
	public void copyObject(){}
		
	public void editObject(){
		// Edits whichever row is currently selected.
		empresa = (EmpresaDocument.Empresa)getSelectedObject();
		new EmpresasShell(parent,this,"Editar").open();
	}
		
	
	public int getNumberOfObjects() {
		// Rebuilds the collection through EmpresasXml on every call to count it.
		return retrieveObjects().size();
	}
	
	public Collection retrieveObjects(){
		return EmpresasXml.getCollection();
	}
	
	// ***************************************************
	//                       GETTERS
	// ***************************************************

	public EmpresaDocument.Empresa getEmpresa() {
		return empresa;
	}
	
	// ***************************************************
	//                       SETTERS
	// ***************************************************

	public void setEmpresa(EmpresaDocument.Empresa empresa) {
		this.empresa = empresa;
	}
}
