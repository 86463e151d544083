/*
 * Tests how a customer's data reaches a document header, either through
 * EntidadesPaste.entidadesdocumentos or through CodigoToEntidade converting a typed number. The
 * helper builds an unsaved customer with a number, a name, a NIF and a payment condition whose
 * period is the number of days added to the creation date to give the due date. The third argument
 * ("Colar", "Editar", "Novo") is the mode of the paste. Under "Editar" the header is only
 * refreshed when a different entity number arrives, and pasting null clears the entity but leaves
 * the copied fields in place.
 */
package syravio.business.paste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.converters.CodigoToEntidade;

/** Putting an entity on a document (Colar, or its number typed): header data and due date. */
public class EntidadesPasteTest {

	/**
	 * The entity is never stored, so only its own fields and its unsaved payment condition can
	 * reach the document.
	 */
	static Entidades entidade(int numero, String nome, int periodo) {
		Entidades entidade = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		entidade.setNumero(numero);
		entidade.setKey();
		entidade.setNome(nome);
		entidade.setNif("123456789");
		Condicoespagamento condicao = new Condicoespagamento();
		condicao.setPeriodo(periodo);
		entidade.setCondicaopagamento(condicao);
		return entidade;
	}

	@Test
	public void aPastedEntityFillsTheHeaderAndTheDueDateFollowsItsPaymentCondition() throws Exception {
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos("CFA"));
		EntidadesPaste.entidadesdocumentos(documento, entidade(9001, "Colado", 30), "Colar");
		assertEquals("Colado", documento.getNome());
		assertEquals("123456789", documento.getNif());
		// A period of 30 gives a due date exactly 30 days after the document's creation date,
		// computed with the same TimeDateUtils.add.
		assertEquals(TimeDateUtils.add(documento.getDatacriacao(), 30), documento.getDatavencimento());
	}

	@Test
	public void anEditedDocumentKeepsTheDataItWasIssuedWithUnlessTheEntityChanges() throws Exception {
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos("CFA"));
		EntidadesPaste.entidadesdocumentos(documento, entidade(9001, "Emitido", 0), "Colar");
		// Same number 9001 in "Editar" mode: the new name is ignored, so the header keeps
		// "Emitido".
		EntidadesPaste.entidadesdocumentos(documento, entidade(9001, "Alterado depois", 0), "Editar");
		assertEquals("Emitido", documento.getNome());
		// A different number (9002) counts as a changed entity, and the header is refilled even in
		// "Editar" mode.
		EntidadesPaste.entidadesdocumentos(documento, entidade(9002, "Outra", 0), "Editar");
		assertEquals("Outra", documento.getNome());
		// Pasting null removes the entity, while the name copied before stays on the document.
		EntidadesPaste.entidadesdocumentos(documento, null, "Colar");
		assertNull(documento.getEntidade());
		assertEquals("Outra", documento.getNome());
	}

	@Test
	public void typingTheCustomersNumberFillsTheSameHeaderDueDateIncluded() throws Exception {
		Entidades cliente = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		// The next free customer number keeps this save from clashing with customers stored by
		// earlier runs.
		cliente.setNumero(DatabaseManager.getNextNumeroEntidades("CL"));
		cliente.setNome("Digitado");
		cliente.setNif("123456789");
		// The expected due date below is 30 days out, so payment condition "130" in the test
		// database carries a period of 30.
		cliente.setCondicaopagamento(DatabaseManager.loadCondicoespagamento("130"));
		assertFalse(DatabaseManager.storeEntidades(cliente, cliente.getArtigos(), false).hasErrors());
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos("CFA"));
		// The number is typed as text; the converter loads the stored customer and fills the
		// header the same way a paste does.
		new CodigoToEntidade("CL", documento, "Novo").convert(String.valueOf(cliente.getNumero()));
		assertEquals("Digitado", documento.getNome());
		assertEquals(TimeDateUtils.add(documento.getDatacriacao(), 30), documento.getDatavencimento());
	}
}
