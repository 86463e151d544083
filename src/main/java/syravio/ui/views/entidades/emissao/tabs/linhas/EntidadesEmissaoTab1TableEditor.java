/*
 * Drives editing of the document-lines grid: inserting, moving and removing lines, reacting to
 * cell edits, validating lines and enabling the toolbar buttons. Nearly every change ends with the
 * container's updateTable, which reprocesses the whole document and refreshes the dependent
 * tables. Editing the article code resolves an article, directly or through a barcode unit, and
 * fills the line from it; changing the unit recomputes the factor; every edit then reprocesses the
 * edited line.
 */
package syravio.ui.views.entidades.emissao.tabs.linhas;

import java.util.Collection;
import java.util.List;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.ObjectUtils;

import syravio.SyraVio;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.ui.views.entidades.emissao.EntidadesEmissaoView;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.vars.gui.LabelVARS;

public class EntidadesEmissaoTab1TableEditor extends TableEditor implements ITableEditorGrid {

    private final EntidadesEmissaoView view;
 
	public EntidadesEmissaoTab1TableEditor(EntidadesEmissaoTab1Container tableContainer, String orderfield, EntidadesEmissaoView view) {
		super(tableContainer,orderfield);
		this.view = view;
	}

	/**
	 * Example: pasting one article while exactly one row is selected replaces that row and opens
	 * it for editing; pasting three lines inserts all three and only refreshes.
	 */
	public void insert(Collection<Entidadesdocumentoslinhas> linhas, boolean clear){
		try{
			if(clear){
				getTableContainer().clearTable();
			}
			if(linhas.size()==1 && getTableContainer().getSelectionIndices().length==1){
				replaceTableElement(linhas.iterator().next());
				getTableContainer().updateTable(); 
				getKeyboardSupport().editLine();
			}else{ 
				insertTableElements(linhas,true);
				getTableContainer().updateTable(); 
			}
		} catch (Exception e) {ExceptionHandler.error(e); }
	}
	
	@Override
	public void moveLineUp() {
		try{
			// Lines are reordered first, then the document is reprocessed for the new order.
			moveElementsUp(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable(); 
		} catch (Exception e) {ExceptionHandler.error(e); }
	}

	@Override
	public void moveLineDown() {
		try{
			moveElementsDown(getTableContainer().getSelectionIndices());
			getTableContainer().updateTable(); 
		} catch (Exception e) {ExceptionHandler.error(e); }
	}

	@Override
	public void insertLine(boolean tableend) {
		try{
			// The new line comes from the container, so it already carries the entity and its
			// discount.
			Object line = getTableContainer().getNewObject();
			insertTableElement(line,tableend);
		} catch (Exception e) {ExceptionHandler.error(e); }
	}

	@Override
	public void removeLines() {
		try{
			removeTableElements(getTableContainer().getSelectionIndices());
		} catch (Exception e) {ExceptionHandler.error(e); }
	}
	
	@Override
	public Object getValueException(final Object element, Object retobject) {
		// Values are shown as read, without conversion.
		return retobject;
	}

	@Override
	public void modifyException(final Object element, Object previousvalue, Object value) {
		try{
			// Acts only when the article code was edited and actually changed.
			if( getCurrentFieldPath().equals("artigo.codigo") && !ObjectUtils.equals(previousvalue,value) ){
				Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas)element;
					Artigos artigo = linha.getArtigo();
					// When the line still has no article, the typed code is tried as a unit code,
					// and the unit's unit of measure is copied onto the line.
					if(artigo==null){
						// lookup by barcode
						String codigo = (String)value;
						if(codigo.length()>0){
							Artigosunidades unidade = DatabaseManager.loadArtigosunidades2(codigo);
							if(unidade!=null){
								artigo = DatabaseManager.loadArtigos(unidade.getArtigo().getCodigo());
								Debug.info("CODIGO BARRAS",artigo.getCodigo());
								linha.setUnidademedida(unidade.getUnidademedida());
							}
						}
					}
					if(artigo!=null){
						// The line is filled from the article and entity only when an article was
						// resolved; otherwise it is left as typed.
						EntidadesdocumentoslinhasRules.linha(linha,artigo,view.getParameters().getEntidadesdocumentos().getEntidade());
					}
			}
		} catch (Exception e) {ExceptionHandler.error(e); }
	}

	@Override
	public void postModify(Object element, Object previousvalue, Object value){
		try {
			// A unit change recomputes the factor before processing, so the line is processed with
			// the new factor.
			if(getCurrentFieldPath().equals("unidademedida.codigo")){
				Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas)element;
				if(linha.getArtigo()!=null){
					EntidadesdocumentoslinhasRules.factor(linha,linha.getArtigo(),view.getParameters().getEntidadesdocumentos().getEntidade());
				}
			}
			Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas)element;
			// Each edit reprocesses the line for the edited field, then the whole table is
			// reprocessed and refreshed.
			EntidadesdocumentoslinhasProcess.process(view.getParameters().getEntidadesdocumentos(),linha,getCurrentFieldPath());
			getTableContainer().updateTable(); 
		} catch (Exception e) {ExceptionHandler.error(e); }
	}

	@Override
	public void postInsert(final Object element) {
   	    getTableContainer().updateTable();
   	    // The freshly inserted line is opened for editing.
   	    getKeyboardSupport().editLine();
	}

	@Override
	public void postRemove(final Object element) {
   	    getTableContainer().updateTable();
	}

	@Override
	public void postEdition(Object element) {
	    if(isLastCell(getCurrentFieldPath())){
	    	Debug.info("### LAST CELL ###");
	    } 
	}

	@Override
	public boolean isCellModifiable(final Object element, final String property) {
		// A cell is editable unless the current field path is one of these columns.
		List<String> colunas = ArrayUtils.toList(
			new String[]{
				"numerolinha","valoriva","valorservicos","valorprodutos","valorretencao","valorliquido","formulaquant"
		});
		if(colunas.contains(getCurrentFieldPath())) return false;
		return true;
	}
	
	@Override
	public void validateLine(Object element) {
		Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas)element;
		// Checked only when the VAT code column is in the layout; zero-quantity lines are skipped,
		// and the error is placed on the VAT code cell.
		if(ArrayUtils.indexOf(getTablelayout().getLayoutArray(), "codigoiva.codigo")!=-1){
			// tipotaxa 3 = isenta: requires an exemption code
			if(linha.getQuantidade().doubleValue()!=0 && 
			   linha.getCodigoiva().getTipotaxa().intValue()==3 &&
			   linha.getIsencaoiva().getCodigo().equals("0")){
					getProperty("codigoiva.codigo").setError(LabelVARS.entidadesdocumentoslinhas_isencaoiva[0], LabelVARS.msgbar_erro_campoconteudo);
			}
		}
	}

	@Override
	public void validateToolbar() {
		
		// Permissions and licence set the starting state; move and filter buttons start enabled.
		boolean button_novalinha = SyraVio.hasPermission("entidadesdocumentoslinhas","Novalinha");
		boolean button_inserirlinha = SyraVio.hasPermission("entidadesdocumentoslinhas","Inserirlinha");
		boolean button_removerlinha = SyraVio.hasPermission("entidadesdocumentoslinhas","Removerlinha");
		boolean button_movercima = true;
		boolean button_moverbaixo = true;
		boolean button_aplicarfiltro = true;
		boolean button_editarfiltro = true;
		boolean button_processar = LicenceManager.isLicencaPRO();
			  
		// While a job runs or the view is not editable, every button is disabled.
		if(!view.isJobRunning() && view.isEditable()){
			
			Entidadesdocumentoslinhas linha = (Entidadesdocumentoslinhas)getTableContainer().getSelectedObject();

			// Buttons that act on a selected line need one; a new line can still be added.
			if(linha==null){
				button_inserirlinha = false;
				button_removerlinha = false;
				button_movercima = false;
				button_moverbaixo = false;
			}
			
			// Without an entity every button except remove is disabled, since new lines read the
			// entity.
			if(view.getParameters().getEntidadesdocumentos().getEntidade()==null){
				button_novalinha = false;
				button_inserirlinha = false;
				button_movercima = false;
				button_moverbaixo = false;
				button_aplicarfiltro = false;
				button_editarfiltro = false;
				button_processar = false;
			}
			
			// tipocarregamento 0 = manual
			if(view.getTipodocumento().getTipocarregamento().intValue()==0){
				view.getTab_linhas().getCombo_filtro().setEnabled(false);
				button_aplicarfiltro = false;
				button_editarfiltro = false;
			}
			
		}else{ 
			button_novalinha = false;
			button_inserirlinha = false;
			button_removerlinha = false;
			button_movercima = false;
			button_moverbaixo = false;
			button_aplicarfiltro = false;
			button_editarfiltro = false;
			button_processar = false;
		}
		
		// All eight buttons are set at the end from the computed flags.
		view.getTab_linhas().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_linhas().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_linhas().getButton_removerlinha().setEnabled(button_removerlinha);
		view.getTab_linhas().getButton_movercima().setEnabled(button_movercima);
		view.getTab_linhas().getButton_moverbaixo().setEnabled(button_moverbaixo);
		view.getTab_linhas().getButton_aplicarfiltro().setEnabled(button_aplicarfiltro);
		view.getTab_linhas().getButton_editarfiltro().setEnabled(button_editarfiltro);
		view.getTab_linhas().getButton_processar().setEnabled(button_processar);
		
	}
			
	
}
