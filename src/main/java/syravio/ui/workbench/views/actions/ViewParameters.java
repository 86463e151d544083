/*
 * Carries what a caller hands to a view as one mutable object. Each of the nine fields has its own
 * getter and setter, and none of them checks or derives anything. A setter leaves the other fields
 * as they were, so an instance that is reused keeps any earlier values that were not overwritten.
 */
package syravio.ui.workbench.views.actions;

import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Pesquisas;

/**
 * What a view is opened with: the record or document to show, its types, the command ("Novo",
 * "Editar", "Duplicar", or a file path for the report view) and a title. Unset values are null.
 */
public class ViewParameters {

	/**
	 * The record fields and the document fields sit side by side, and nothing here stops more than
	 * one of them from being set at once.
	 */
	private Artigos artigo;
	private Artigosdocumentos artigosdocumentos;
	private Entidades entidade;
	private Entidadesdocumentos entidadesdocumentos;
	private Entidadestipos tipoentidade;
	private Documentostipos tipodocumento;
	private Pesquisas pesquisa;
	/**
	 * A plain String, so its value is never checked here; ColibriViewPart.initParameters stores
	 * "Novo" in it for a restored view.
	 */
	private String comando;
	private String titulo;

	public Artigos getArtigo() {
		return artigo;
	}

	public void setArtigo(Artigos artigo) {
		this.artigo = artigo;
	}

	public Artigosdocumentos getArtigosdocumentos() {
		return artigosdocumentos;
	}

	public void setArtigosdocumentos(Artigosdocumentos artigosdocumentos) {
		this.artigosdocumentos = artigosdocumentos;
	}

	public Entidades getEntidade() {
		return entidade;
	}

	public void setEntidade(Entidades entidade) {
		this.entidade = entidade;
	}

	public Entidadesdocumentos getEntidadesdocumentos() {
		return entidadesdocumentos;
	}

	public void setEntidadesdocumentos(Entidadesdocumentos entidadesdocumentos) {
		this.entidadesdocumentos = entidadesdocumentos;
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
	}

	public Documentostipos getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		this.tipodocumento = tipodocumento;
	}

	public Pesquisas getPesquisa() {
		return pesquisa;
	}

	public void setPesquisa(Pesquisas pesquisa) {
		this.pesquisa = pesquisa;
	}

	public String getComando() {
		return comando;
	}

	/**
	 * Stores the reference as given, null included, with no check against the command words.
	 */
	public void setComando(String comando) {
		this.comando = comando;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

}
