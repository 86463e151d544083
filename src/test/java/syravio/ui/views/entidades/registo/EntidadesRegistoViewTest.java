/*
 * Exercises the entity record views end to end. tabelas makes the rows the form requires, novo
 * opens the type's Ficheiro view and presses Novo, fill types the required fields, and create
 * saves the entity and reloads it from the database. The tests check a save of each type, the
 * refusal of a bad NIF, and an edit, browse, duplicate and remove cycle. The widget work runs
 * inside Ui.sync or Ui.run blocks. Of the entities created here, only the duplicate is removed
 * again.
 */
package syravio.ui.views.entidades.registo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Vendedores;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;

/** Customers and suppliers made, edited, duplicated, browsed and removed through the Ficheiro and Registo views. */
public class EntidadesRegistoViewTest {

	/** Postal code and salesman are required in the record: the user makes them in Preferências first. */
	@BeforeClass
	public static void tabelas() {
		// The postal code's presence stands for both rows: the salesman is stored only inside this
		// same branch.
		if (!DatabaseManager.existsCodigospostais("9999-001")) {
			Codigospostais codigopostal = new Codigospostais();
			codigopostal.init();
			codigopostal.setCodigo("9999-001");
			codigopostal.setDescricao("Entidades");
			DatabaseManager.storeCodigospostais(codigopostal);
			Vendedores vendedor = new Vendedores();
			vendedor.init();
			vendedor.setCodigo("ENTVEND001");
			vendedor.setNome("Vendedor t-entidades");
			DatabaseManager.storeVendedores(vendedor);
		}
	}

	/** Types into a text as the user does: focus in, text, focus out (the validators run on focus changes). */
	static void type(Object owner, String text, String value) throws Exception {
		Text widget = (Text) Screens.field(owner, text);
		// With a null event, notifyListeners builds a blank Event, so the focus listeners fire
		// without extra data.
		widget.notifyListeners(SWT.FocusIn, null);
		widget.setText(value);
		widget.notifyListeners(SWT.FocusOut, null);
	}

	/** <Tipo> > Ficheiro > Novo: the Registo view on a new entity of that type. */
	static EntidadesRegistoView novo(String tipo) throws Exception {
		new OpenViewAction("EntidadesFicheiroView", DatabaseManager.loadEntidadestipos(tipo)).run();
		EntidadesFicheiroView ficheiro = (EntidadesFicheiroView) ViewHelper.findViewReference("EntidadesFicheiroView", tipo).getView(false);
		// The number is read before Novo because it names the view Novo opens: type CL with number
		// 12 gives the reference id CL12.
		Integer numero = DatabaseManager.getNextNumeroEntidades(tipo);
		ficheiro.actionNovo();
		return (EntidadesRegistoView) ViewHelper.findViewReference("EntidadesRegistoView", tipo + numero).getView(false);
	}

	/**
	 * The name field belongs to the view itself, while postal code and NIF sit on the general tab
	 * and the salesman on the financial tab. These four values are what the tests expect to enable
	 * Gravar.
	 */
	static EntidadesRegistoView fill(EntidadesRegistoView view, String nome, String nif) throws Exception {
		type(view, "text_nome", nome);
		Screens.select(view.getTab_geral(), "combo_codigopostal", "9999-001");
		type(view.getTab_geral(), "text_nif", nif);
		Screens.select(view.getTab_financeira(), "combo_vendedor", "ENTVEND001");
		return view;
	}

	/** Creates the entity through the views, as jobs D2/D6 do; public for the documents' tests. */
	public static Entidades create(String tipo, String nome, String nif) {
		// Ui.sync hands back the lambda's value, here the reloaded entity.
		return Ui.sync(() -> {
			EntidadesRegistoView view = fill(novo(tipo), nome, nif);
			// The number is taken from the form before saving so that the key can be rebuilt after
			// the view is gone.
			Integer numero = view.getParameters().getEntidade().getNumero();
			// Checking Gravar first turns a failed validation into a clear assertion instead of a
			// save that quietly did nothing.
			assertTrue("Gravar enabled", view.getButton_gravar().isEnabled());
			view.actionGravar();
			// The entity is reloaded by key, so the caller gets what was stored rather than the
			// form's object.
			return DatabaseManager.loadEntidades(Entidades.generateKey(tipo, numero));
		});
	}

	@Test
	public void aCustomerAndASupplierAreCreatedAndTheNewViewCloses() {
		Entidades cliente = create("CL", "Cliente t-entidades", "123456789");
		// Both NIFs here pass validation, while 123456788 in the next test is refused.
		Entidades fornecedor = create("FO", "Fornecedor t-entidades", "500000000");
		assertNotNull(cliente);
		assertNotNull(fornecedor);
		assertEquals("Cliente t-entidades", cliente.getNome());
		assertEquals("9999-001", cliente.getCodigopostal().getCodigo());
		assertEquals("ENTVEND001", fornecedor.getVendedor().getCodigo());
		assertEquals("admin", cliente.getAutor().getUser());
		// After both saves, no Registo view remains open: saving a new entity is expected to close
		// its view.
		Ui.run(() -> assertNull(ViewHelper.findView("EntidadesRegistoView")));
	}

	@Test
	public void aPortugueseEntityWithAWrongNifIsRefused() {
		Ui.run(() -> {
			try {
				EntidadesRegistoView view = fill(novo("CL"), "NIF errado", "123456788");
				assertFalse(view.getButton_gravar().isEnabled());
				assertTrue(view.getValidationManager().hasError());
				// The form was filled but never saved, so it is marked clean before it is hidden.
				view.setDirty(false);
				ViewHelper.hideView(view);
			} catch (Exception e) {
				// novo and fill declare Exception, so it is rethrown unchecked out of the Ui.run
				// block.
				throw new RuntimeException(e);
			}
		});
	}

	static EntidadesRegistoView editar(Entidades entidade) {
		// The Editar command opens the stored entity, and its view id is the type code plus the
		// number, such as CL plus 5 giving CL5.
		new OpenViewAction("EntidadesRegistoView", DatabaseManager.loadEntidades(entidade.getKey()), "Editar").run();
		return (EntidadesRegistoView) ViewHelper.findViewReference("EntidadesRegistoView", entidade.getTipoentidade().getCodigo() + entidade.getNumero()).getView(false);
	}

	/** The Ficheiro view of the type with the entity's row selected, as a click does. */
	static EntidadesFicheiroView ficheiro(Entidades entidade) {
		String tipo = entidade.getTipoentidade().getCodigo();
		new OpenViewAction("EntidadesFicheiroView", DatabaseManager.loadEntidadestipos(tipo)).run();
		EntidadesFicheiroView view = (EntidadesFicheiroView) ViewHelper.findViewReference("EntidadesFicheiroView", tipo).getView(false);
		// Actualizar refills the table so that an entity created just before is listed.
		view.actionActualizar();
		// Rows are matched by number only; the view lists a single type, so the number is enough.
		// The selection is set on the viewer, as a click would set it.
		for (org.eclipse.swt.widgets.TableItem item : view.getTableContainer().getViewer().getTable().getItems())
			if (((Entidades) item.getData()).getNumero().equals(entidade.getNumero()))
				view.getTableContainer().getViewer().setSelection(new org.eclipse.jface.viewers.StructuredSelection(item.getData()));
		view.executeOnPartActivated();
		return view;
	}

	@Test
	public void anEntityIsEditedBrowsedDuplicatedAndRemoved() throws Exception {
		Entidades entidade = create("CL", "Cliente a editar", "123456789");
		Ui.run(() -> {
			try {
				EntidadesRegistoView view = editar(entidade);
				type(view, "text_nome", "Cliente editado");
				view.actionGravar();
				// browse back to the previous customer
				view.actionAnterior();
				// Anterior must reach a lower number, so this needs an older CL entity in the
				// database.
				assertTrue(view.getParameters().getEntidade().getNumero() < entidade.getNumero());
				ViewHelper.hideView(view);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// The new name is checked from the database after the view is hidden.
		assertEquals("Cliente editado", DatabaseManager.loadEntidades(entidade.getKey()).getNome());

		// The next number is read before Duplicar because the copy's view id and key both use it.
		Integer copia = DatabaseManager.getNextNumeroEntidades("CL");
		Ui.sync(() -> {
			ficheiro(entidade).actionDuplicar();
			EntidadesRegistoView view = (EntidadesRegistoView) ViewHelper.findViewReference("EntidadesRegistoView", "CL" + copia).getView(false);
			assertEquals("Duplicar", view.getParameters().getComando());
			type(view, "text_nome", "Cliente duplicado");
			view.actionGravar();
			ViewHelper.hideView(view);
			return null;
		});
		Entidades duplicado = DatabaseManager.loadEntidades(Entidades.generateKey("CL", copia));
		assertEquals("Cliente duplicado", duplicado.getNome());
		// Only the name was retyped, so the NIF must have come over from the original.
		assertEquals("123456789", duplicado.getNif());

		// Remover, after the user confirms
		Ui.run(() -> ficheiro(duplicado).getTableContainer().removeObject());
		// The removal is checked by the duplicate's key in the database, not in the table.
		assertFalse(DatabaseManager.existsEntidades(duplicado.getKey()));
	}
}
