package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Parametros;

/**
 * Entity number typed in a document to the entity of the given type; empty or unknown gives null.
 * Unless the document is being edited, choosing another entity copies its data into the document.
 */
public class CodigoToEntidade extends Converter<String, Entidades> {

	private final String tipoentidade;
	private final Entidadesdocumentos documento;
	private final String comando;

	public CodigoToEntidade(String tipoentidade, Entidadesdocumentos documento, String comando) {
		super(String.class, Entidades.class);
		this.tipoentidade = tipoentidade;
		this.documento = documento;
		this.comando = comando;
	}

	public Entidades convert(String fromObject) {
		try {
			if (fromObject == null || fromObject.trim().length() == 0) {
				return null;
			}

			Entidades entidade = DatabaseManager.loadEntidades(Entidades.generateKey(tipoentidade, Integer.valueOf(fromObject.trim())));

			if (entidade != null && !comando.equals("Editar") &&
					(documento.getEntidade() == null || !entidade.getKey().equals(documento.getEntidade().getKey()))) {
				copy(entidade);
			}

			return entidade;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	private void copy(Entidades entidade) {
		documento.setNome(entidade.getNome());
		documento.setMorada(entidade.getMorada());
		documento.setLocalidade(entidade.getLocalidade());
		documento.setCodigopostal(entidade.getCodigopostal());
		documento.setNif(entidade.getNif());
		documento.setVendedor(entidade.getVendedor());
		documento.setCondicaopagamento(entidade.getCondicaopagamento());
		documento.setMetodopagamento(entidade.getMetodopagamento());
		if (entidade.getMoeda() != null) {
			documento.setMoeda(entidade.getMoeda());
			documento.setCambio(DatabaseManager.loadMoedascambios(entidade.getMoeda().getCodigo(), 0));
		}
		// unload place by the parameters: 0 address, 1 town, 2 postal code
		Parametros parametros = DatabaseManager.getParametros();
		switch (parametros.getLocaldescarga().intValue()) {
			case 0:
				documento.setLocaldescarga(entidade.getMorada());
				break;
			case 1:
				documento.setLocaldescarga(entidade.getLocalidade());
				break;
			case 2:
				documento.setLocaldescarga(entidade.getCodigopostal() == null ? "" : entidade.getCodigopostal().getDescricao());
				break;
		}
	}

}
