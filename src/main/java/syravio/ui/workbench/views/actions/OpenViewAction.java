/*
 * Opens a workbench view identified by an id and a secondary code, passing it a ViewParameters
 * bundle built by the constructor. Each constructor derives the code from the domain object it
 * receives and stores that object, plus an optional command, in the parameters. run looks up an
 * existing reference before showing the view. Only a view that had no reference is initialized,
 * given its icon and title, and focused. The opened view is kept so that closeView and getView can
 * reach it after run.
 */
package syravio.ui.workbench.views.actions;

import org.dma.utils.eclipse.swt.custom.CustomAction;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;
import org.eclipse.ui.IViewReference;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.IView;

public class OpenViewAction extends CustomAction {

	private final String id;
	/**
	 * Second key, together with id, under which ViewHelper finds and shows the view; the id-only
	 * constructor leaves it null.
	 */
	private String codigo;
	
	/**
	 * Filled by the constructors and handed to the view only when run finds no existing reference.
	 */
	private final ViewParameters parameters = new ViewParameters();
	
	/**
	 * Set by run once showView and the cast succeed; until then it is null, and closeView does
	 * nothing.
	 */
	private IView view;
	
	
	public OpenViewAction(final String id) {
		super();
		this.id = id;
	}


	public OpenViewAction(String id, final Artigos artigo, final String comando) {
		super();
		this.id = id;
		this.codigo = artigo.getCodigo();
		
		this.parameters.setArtigo(artigo);
		this.parameters.setComando(comando);
	}


	public OpenViewAction(String id, final Artigosdocumentos documento, final String comando) {
		super();
		this.id = id;
		// Two documents of the same type give the same code, so while the first view is open a
		// second open finds it and does not apply these parameters.
		this.codigo = documento.getTipodocumento().getCodigo();

		this.parameters.setArtigosdocumentos(documento);
		this.parameters.setTipodocumento(documento.getTipodocumento());
		this.parameters.setComando(comando);
	}


	public OpenViewAction(String id, final Entidadestipos tipoentidade) {
		super();
		this.id = id;
		this.codigo = tipoentidade.getCodigo();

		this.parameters.setTipoentidade(tipoentidade);
	}


	public OpenViewAction(String id, final Entidades entidade, final String comando) {
		super();
		this.id = id;
		// Example: if the type code is "CLI" and getNumeroToText returns "12", the code is
		// "CLI12".
		this.codigo = entidade.getTipoentidade().getCodigo() + entidade.getNumeroToText();

		this.parameters.setEntidade(entidade);
		this.parameters.setTipoentidade(entidade.getTipoentidade());
		this.parameters.setComando(comando);
	}

	
	public OpenViewAction(String id, final Entidadesdocumentos documento, final String comando) {
		super();
		this.id = id;
		this.codigo = documento.getTipodocumento().getCodigo();
		
		// The entity type is taken from the document type, not passed separately.
		this.parameters.setTipoentidade(documento.getTipodocumento().getTipoentidade());
		this.parameters.setEntidadesdocumentos(documento);
		this.parameters.setTipodocumento(documento.getTipodocumento());
		this.parameters.setComando(comando);
	}


	public OpenViewAction(String id, final Pesquisas pesquisa) {
		super();
		this.id = id;
		this.codigo = pesquisa.getCodigo();

		this.parameters.setPesquisa(pesquisa);
	}


	public OpenViewAction(String id, final Pesquisas pesquisa, final Entidadestipos tipoentidade) {
		super();
		this.id = id;
		// Search code followed by entity type code, so one search yields a distinct code for each
		// entity type.
		this.codigo = pesquisa.getCodigo() + tipoentidade.getCodigo();

		this.parameters.setPesquisa(pesquisa);
		this.parameters.setTipoentidade(tipoentidade);
	}
	
	
	public OpenViewAction(String id, final String filename, final String titulo) {
		super();
		this.id = id;
		// The secondary code comes from the file name. The full name is passed on as the command.
		// Characters not allowed in a secondary id (':') are escaped, so distinct names stay distinct.
		this.codigo = filename.replace("%", "%25").replace(":", "%3A");
		
		this.parameters.setComando(filename);
		this.parameters.setTitulo(titulo);
	}
	

	@Override
	public final void run() {
		try {
			// A protected id stops here: the exception goes to ExceptionHandler and no view is
			// shown.
			if ( ViewHelper.isViewProtected(this.id) ) throw new Exception("Unavailable resource access");

			Debug.info("VIEW", this.id + "+" + this.codigo);
			// Looked up before showView, so the test below reflects whether the view existed
			// before this call.
			IViewReference viewreference = ViewHelper.findViewReference(this.id, this.codigo);

			// A part that is not an IView fails the cast; that error is reported like any other,
			// and view keeps its previous value.
			this.view = (IView)ViewHelper.showView(this.id, this.codigo);
			// Only a view without a prior reference is initialized; an already open one keeps its
			// own parameters, icon and title.
			if ( viewreference == null ) {
				this.view.initialize(this.parameters);
				this.view.setIcon();
				this.view.setTitle();
				ViewHelper.setFocus(this.view);
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}


	/**
	 * Hides and then disposes the view that run last obtained.
	 */
	public void closeView() {
		if ( this.view != null ) {
			ViewHelper.hideView(this.view);
			this.view.dispose();
		}
	}


	public IView getView() {
		return this.view;
	}
	
}
