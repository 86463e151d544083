package syravio.business.paste;

import java.util.Date;

import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.EntidadesdocumentosUtils;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;

public class EntidadesPaste
{
	/**
	 * Puts the entity on the document and copies its data into the header, as typing its number
	 * does (CodigoToEntidade): name, address, NIF, seller, payment, currency with its current rate
	 * and unload place; the due date follows the payment condition. An edited document that keeps
	 * its entity keeps the data it was issued with. A null entity only clears the entity.
	 */
	public static void entidadesdocumentos(Entidadesdocumentos documento,Entidades entidade,String comando) throws Exception {
		Debug.info("comando",comando);
		boolean mesmaEntidade = entidade != null && documento.getEntidade() != null && entidade.getKey().equals(documento.getEntidade().getKey());
		documento.setEntidade(entidade);
		if(entidade != null && !(comando.equals("Editar") && mesmaEntidade)) cabecalho(documento,entidade);
	}

	/**
	 * Copies the entity's data into the document's header: name, address, NIF, seller, payment,
	 * currency with its current rate and unload place; the due date follows the payment condition.
	 */
	public static void cabecalho(Entidadesdocumentos documento,Entidades entidade) throws Exception {
		Debug.info("entidade",entidade.getKey());
		documento.setNome(entidade.getNome());
		documento.setMorada(entidade.getMorada());
		documento.setLocalidade(entidade.getLocalidade());
		documento.setCodigopostal(entidade.getCodigopostal());
		documento.setNif(entidade.getNif());
		documento.setVendedor(entidade.getVendedor());
		documento.setCondicaopagamento(entidade.getCondicaopagamento());
		documento.setMetodopagamento(entidade.getMetodopagamento());
		// Without a currency the document keeps its own, which the totals need.
		if(entidade.getMoeda() != null) {
			documento.setMoeda(entidade.getMoeda());
			documento.setCambio(DatabaseManager.loadMoedascambios(entidade.getMoeda().getCodigo(),0));
		}
		// Unload place by the parameters: 0 address, 1 town, 2 postal code
		switch(DatabaseManager.getParametros().getLocaldescarga()) {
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
		// The due date is the document's base date plus the payment condition's period.
		Date data = EntidadesdocumentosUtils.getData(documento,documento.getTipoentidade());
		if(data != null && documento.getCondicaopagamento() != null) {
			documento.setDatavencimento(TimeDateUtils.add(data,documento.getCondicaopagamento().getPeriodo()));
		}
	}
}
