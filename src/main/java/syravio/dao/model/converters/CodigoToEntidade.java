package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

import syravio.business.paste.EntidadesPaste;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;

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
				EntidadesPaste.cabecalho(documento, entidade);
			}

			return entidade;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

}
