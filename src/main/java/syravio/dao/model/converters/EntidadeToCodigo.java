package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;

import syravio.dao.model.classes.Entidades;

/**
 * Entity to the text of its number; none gives "".
 */
public class EntidadeToCodigo extends Converter<Entidades, String> {

	public EntidadeToCodigo() {
		super(Entidades.class, String.class);
	}

	public String convert(Entidades fromObject) {
		return fromObject == null ? "" : fromObject.getNumeroToText();
	}

}
