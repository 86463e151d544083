package syravio.dao.model.converters;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.eclipse.core.databinding.conversion.Converter;

import syravio.core.ExceptionHandler;

/**
 * Typed password to the form it is stored in: the MD5 of its UTF-8 bytes, as 32 lowercase hex
 * digits. A login compares the stored form with the conversion of the password typed.
 */
public class StringToPassword extends Converter<String, String> {

	public StringToPassword() {
		super(String.class, String.class);
	}

	public String convert(String fromObject) {
		try {
			if (fromObject != null) {
				byte[] digest = MessageDigest.getInstance("MD5").digest(fromObject.getBytes("UTF-8"));
				return String.format("%032x", new BigInteger(1, digest));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

}
