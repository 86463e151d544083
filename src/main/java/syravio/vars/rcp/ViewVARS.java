/*
 * Names the workbench views as string identifiers and groups the table-based ones in TABLE_VIEWS.
 */
package syravio.vars.rcp;

public class ViewVARS {

	public static final String ColibriView = "ColibriView";
	public static final String BrowserView = "BrowserView";
	public static final String TreeView = "TreeView";
	public static final String HelpView = "HelpView";
	public static final String ConsoleView = "ConsoleView";
	/**
	 * Same value as the single entry of WorkbenchVARS.PROTECTED_VIEWS.
	 */
	public static final String LicencasView = "LicencasView";
	public static final String ReportView = "ReportView";
	public static final String FilterView = "FilterView";

	public static final String POSArtigosView = "POSArtigosView";
	public static final String POSDocumentosView = "POSDocumentosView";

	/**
	 * Artigos and Entidades each have Registo, Emissao, Ficheiro, movimentos and documentos views;
	 * the last three of each make up the six TABLE_VIEWS entries.
	 */
	public static final String ArtigosRegistoView = "ArtigosRegistoView";
	public static final String ArtigosEmissaoView = "ArtigosEmissaoView";
	public static final String ArtigosFicheiroView = "ArtigosFicheiroView";
	/**
	 * The constant name lowercases the m of Movimentos while the value keeps it capitalised; only
	 * the value exists at run time, so comparisons see ArtigosMovimentosView.
	 */
	public static final String ArtigosmovimentosView = "ArtigosMovimentosView";
	public static final String ArtigosdocumentosView = "ArtigosDocumentosView";

	public static final String EntidadesRegistoView = "EntidadesRegistoView";
	public static final String EntidadesEmissaoView = "EntidadesEmissaoView";
	public static final String EntidadesFicheiroView = "EntidadesFicheiroView";
	public static final String EntidadesmovimentosView = "EntidadesMovimentosView";
	public static final String EntidadesdocumentosView = "EntidadesDocumentosView";

	// Table Views
	public static final String[] TABLE_VIEWS =
		{
		ViewVARS.ArtigosFicheiroView,
		ViewVARS.ArtigosmovimentosView,
		ViewVARS.ArtigosdocumentosView,
		ViewVARS.EntidadesFicheiroView,
		ViewVARS.EntidadesmovimentosView,
		ViewVARS.EntidadesdocumentosView
		};

}
