package syravio.dao.database.utils;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.vars.security.HashVARS;

public class HashGenerator {
	
	/**
	 * All three must hold: certification parameter 1, entity type saft flag 1 and document type
	 * other than 2.
	 */
	public static boolean requiresSignature(Documentostipos tipodocumento){
		/*
		 * Caso as heranças do documento necessitem validação oficial e exterior de modo a gerar assinatura do hash. 
		 */
		if(DatabaseManager.getParametros().getCertificacao() == 1
				&& tipodocumento.getTipoentidade().getSaftentidade() == 1
				&& tipodocumento.getTipodocumento() != 2)
			return true;
		
		return false;
	}
	
	public static String generateMessageToSign(Entidadesdocumentos documento, Entidadesdocumentos documentoAnterior){
		/*
		 * A “mensagem” a assinar pelo emissor é constituída por uma concatenação de campos da forma seguinte:
		 * InvoiceDate;SystemEntryDate;InvoiceNo;GrossTotal;Hash_do_registo_anterior
		 */
		String message = "";
		
		try{
			// HASH DO DOCUMENTO ANTERIOR, CASO EXISTA
			String previousHash = "";
			// With no previous document, or one without a hash, the last field is empty.
			if(documentoAnterior != null && documentoAnterior.getHash() != null)
				previousHash = documentoAnterior.getHash();
			
			// PARAMETROS DO BUILD DO HASH PARA ASSINATURA
			String[] messageArray = new String[]{ 
					// DADOS DA EMISSÃO
					HashFormatter.getInvoiceDate(documento.getDatacriacao()),
					// DADOS DA ENTRADA NO SISTEMA
					HashFormatter.getSystemEntryDate(documento.getDatasistema(), documento.getHoracriacao()),
					HashFormatter.getInvoiceNo(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()),
					// VALOR TOTAL DO DOCUMENTO
					HashFormatter.getGrossTotal(documento.getTotal()).toString(),
					// HASH DO DOCUMENTO ANTERIOR
					previousHash
					};

			Debug.info("messageArray", "\n"+ArrayUtils.toList(messageArray));

			// Fields are joined with ";" in the order given above. Changing the order or format
			// changes every signature.
			message = ArrayUtils.concat(messageArray, ";");

		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return message;
	}

	public static String generateSignatureHash(Entidadesdocumentos documento, Entidadesdocumentos documentoAnterior){
		// On failure the empty string is returned.
		String hash = "";

		try{

			// A CONCATENAÇÃO 
			String message = generateMessageToSign(documento, documentoAnterior);
			Debug.info("message", message);
			hash = SyraVio.getHashManager().sign(message);
			Debug.info("hash", hash);

		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return hash;
	}

	public static String generateReportMessage(String hash, boolean venda){
		/*
		 * Mensagem de processamento impressa nos documentos:
		 * caracteres de controlo do hash, seguidos de "-" e do código de processamento.
		 */

		String mensagem = "";
		try{

			// Takes the hash characters at HASH_CONTROL_INDICES. The "-" is added only if some
			// were taken, so an empty hash gives no leading dash.
			mensagem += StringUtils.chars(hash, HashVARS.HASH_CONTROL_INDICES);
			mensagem = StringUtils.addIfNotEmpy(mensagem, "-");

			// PROCESSADO POR PROGRAMA CERTIFICADO Nº...
			if(DatabaseManager.getParametros().getCertificacao().intValue() == 1)
				mensagem += "PROCESSADO POR PROGRAMA CERTIFICADO N\u00ba38/DGCI";

			// PROCESSADO POR COMPUTADOR
			else
				mensagem += "PROCESSADO POR COMPUTADOR";

			/*
			 * Documentos que não são de venda
			 */
			if(!venda)
				mensagem += " - ESTE DOCUMENTO NAO SERVE DE FACTURA";

		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return mensagem;
	}
}
