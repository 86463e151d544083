/*
 * Exercises DatabaseManager on the tests' H2 company with records tagged TDB; the first two tests
 * remove what they store and the third only reads. Units are reached by code, entities by the key
 * they hold once stored and are numbered within their type, and series numbers come from the
 * stored document types.
 */
package syravio.dao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Unidadesmedida;

/** DatabaseManager's store, load, remove, copy and next numbers on the tests' H2 company. */
public class DatabaseManagerTest {

	@Test
	public void aRecordIsStoredChangedAndRemovedByItsCode() {
		Unidadesmedida unidade = new Unidadesmedida();
		unidade.init();
		unidade.setCodigo("TDBKG");
		unidade.setDescricao("Quilo");
		DatabaseManager.storeUnidadesmedida(unidade);
		assertTrue(DatabaseManager.existsUnidadesmedida("TDBKG"));
		assertTrue(Arrays.asList(DatabaseManager.getUnidadesmedidaCombo()).contains("TDBKG"));

		Unidadesmedida loaded = DatabaseManager.loadUnidadesmedida("TDBKG");
		loaded.setDescricao("Quilograma");
		// Storing the loaded unit again under the same code changes the stored description, and
		// the reload below reads Quilograma.
		DatabaseManager.storeUnidadesmedida(loaded);
		assertEquals("Quilograma", DatabaseManager.loadUnidadesmedida("TDBKG").getDescricao());
		assertEquals("Quilograma", loaded.getDescricao());

		DatabaseManager.removeUnidadesmedida("TDBKG");
		assertFalse(DatabaseManager.existsUnidadesmedida("TDBKG"));
		// After removal, the existence check and the load both report absence, the load by
		// returning null.
		assertNull(DatabaseManager.loadUnidadesmedida("TDBKG"));
	}

	@Test
	public void entitiesAreNumberedInTheirTypeCopiedAndRemoved() {
		// The number is read before storing, so FO's next number afterwards is numero + 1: for
		// example, 12 before gives 13 after.
		int numero = DatabaseManager.getNextNumeroEntidades("FO");
		Entidades entidade = new Entidades();
		entidade.init();
		entidade.setTipoentidade(DatabaseManager.loadEntidadestipos("FO"));
		entidade.setNumero(numero);
		entidade.setNome("TDB Fornecedor");
		assertFalse(DatabaseManager.storeEntidades(entidade, new ArrayList<Entidadesartigos>(), false).hasErrors());
		assertEquals(Integer.valueOf(numero + 1), DatabaseManager.getNextNumeroEntidades("FO"));

		// the same number again is refused
		Entidades again = new Entidades();
		again.init();
		again.setTipoentidade(DatabaseManager.loadEntidadestipos("FO"));
		again.setNumero(numero);
		// storeEntidades reports the clash through its result's hasErrors rather than by throwing.
		assertTrue(DatabaseManager.storeEntidades(again, new ArrayList<Entidadesartigos>(), false).hasErrors());

		String key = entidade.getKey();
		assertEquals("TDB Fornecedor", DatabaseManager.loadEntidades(key).getNome());
		// The copy is not stored: it takes the type's next number, numero + 1, and has no key yet.
		Entidades copy = DatabaseManager.copyEntidades(key);
		assertEquals("TDB Fornecedor", copy.getNome());
		assertEquals(Integer.valueOf(numero + 1), copy.getNumero());
		assertNull(copy.getKey());

		assertFalse(DatabaseManager.removeEntidades(key).hasErrors());
		assertFalse(DatabaseManager.existsEntidades(key));
	}

	@Test
	public void aSeriesNextNumberFollowsItsLastDocument() {
		Documentostipos tipo = DatabaseManager.getDocumentostiposCollection().iterator().next();
		Documentosseries serie = DatabaseManager.loadDocumentostipos(tipo.getCodigo()).getSeries().get(0);
		assertNotNull(serie.getNumero());
		// The next number is the series' current numero plus one, so 41 gives 42; a series the
		// type does not have gives null.
		assertEquals(Integer.valueOf(serie.getNumero() + 1), DatabaseManager.getNextDocumentosseriesNumero(tipo.getCodigo(), serie.getSerie()));
		assertNull(DatabaseManager.getNextDocumentosseriesNumero(tipo.getCodigo(), "TDB-NONE"));
	}
}
