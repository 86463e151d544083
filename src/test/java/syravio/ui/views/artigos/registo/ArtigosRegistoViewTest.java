/*
 * Creates, edits, duplicates, browses and removes articles by driving the Ficheiro and Registo
 * views on the UI thread, then checks what the database holds. The helpers build on each other.
 * novo opens an empty Registo view from Ficheiro, fill sets the required fields and one price
 * line, and create saves it and returns the stored article. editar and selecionar reach an
 * existing article. The other artigos tests call create to make their articles, and tables seeds
 * the group, family and retention those fields require.
 */
package syravio.ui.views.artigos.registo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.eclipse.ui.IViewReference;


import syravio.business.process.ArtigosprecosProcess;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Familias;
import syravio.dao.model.classes.Grupos;
import syravio.dao.model.classes.Retencoes;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.views.actions.OpenViewAction;

/** Articles made, edited, duplicated, browsed and removed through the Ficheiro and Registo views. */
public class ArtigosRegistoViewTest {

	/** Closes the Artigos screens a test left open, so later tests find the workbench as it was. */
	@After
	public void close() {
		// Runs after every test, pass or fail.
		Screens.close("Artigos");
	}


	/**
	 * Grupo, Família and Retenção are required in tab Geral (their combos must not be empty; the
	 * Retenção rule runs before a product disables it): the tests' own, besides the seeded ones.
	 */
	@BeforeClass
	public static void tables() {
		// Only the group is checked, and all three rows are stored together when it is missing.
		// The combos are then refreshed on the UI thread so the new codes can be selected.
		if (!DatabaseManager.existsGrupos("TRG")) {
			Grupos grupo = new Grupos();
			// Each row is initialised before its code and description are set.
			grupo.init();
			grupo.setCodigo("TRG");
			grupo.setDescricao("Grupo t-artigos");
			DatabaseManager.storeGrupos(grupo);
			Familias familia = new Familias();
			familia.init();
			familia.setCodigo("TRF");
			familia.setDescricao("Família t-artigos");
			DatabaseManager.storeFamilias(familia);
			Retencoes retencao = new Retencoes();
			retencao.init();
			retencao.setCodigo("0");
			retencao.setDescricao("Sem retenção");
			DatabaseManager.storeRetencoes(retencao);
			// as closing Preferências does
			Ui.run(() -> ComboManager.update());
		}
	}

	/** Ficheiro de artigos > Novo: the Registo view on a new article. */
	static ArtigosRegistoView novo() throws Exception {
		// Must run on the UI thread; every caller reaches it from inside Ui.sync or Ui.run.
		new OpenViewAction("ArtigosFicheiroView").run();
		((ArtigosFicheiroView) ViewHelper.findView("ArtigosFicheiroView")).actionNovo();
		// Found by id alone, so the result is whichever Registo view the lookup returns.
		return (ArtigosRegistoView) ViewHelper.findView("ArtigosRegistoView");
	}

	static ArtigosRegistoView editar(String codigo) {
		// Opened in Editar mode on the stored article and found by the article code as secondary
		// id.
		new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos(codigo), "Editar").run();
		IViewReference reference = ViewHelper.findViewReference("ArtigosRegistoView", codigo);
		return (ArtigosRegistoView) reference.getView(false);
	}

	/** Fills code, description, group and family and one price line without VAT. */
	static ArtigosRegistoView fill(ArtigosRegistoView view, String codigo, String precopvp) throws Exception {
		((Text) Screens.field(view, "text_codigo")).setText(codigo);
		((Text) Screens.field(view, "text_descricao")).setText("Artigo " + codigo);
		// Group and family are chosen by code on the Geral tab, the two combos that the
		// required-field rule checks.
		Screens.select(view.getTab_geral(), "combo_grupo", "TRG");
		Screens.select(view.getTab_geral(), "combo_familia", "TRF");
		((syravio.ui.views.artigos.registo.tabs.precos.ArtigosRegistoTab3TableEditor) view.getTab_precos().getTableEditor()).insertLine(true);
		// A new article has no price line before this, so index 0 is the one just inserted.
		Artigosprecos linha = (Artigosprecos) view.getTab_precos().getTableContainer().getCollection().get(0);
		linha.setPrecopvp(new BigDecimal(precopvp));
		// Derives the dependent price fields from the retail price; with 100, the saved price with
		// VAT is 123.
		ArtigosprecosProcess.process(linha, "precopvp");
		return view;
	}

	/** Creates the article through the views, as job C2/C5 does; public for the other artigos tests. */
	public static Artigos create(String codigo, String precopvp) {
		// Seeds the tables here too, so calls from other test classes work without this class's
		// BeforeClass.
		tables();
		return Ui.sync(() -> {
			ArtigosRegistoView view = fill(novo(), codigo, precopvp);
			// The validation manager's text is the failure message if Gravar is disabled.
			assertTrue(view.getValidationManager().toString(), view.getButton_gravar().isEnabled());
			view.actionGravar();
			// Loaded inside the same UI call, right after the save.
			return DatabaseManager.loadArtigos(codigo);
		});
	}

	@Test
	public void twoArticlesAreCreatedWithUnitsAndPricesAndTheNewViewCloses() {
		// Two articles in a row show that each save closes its view and a second creation still
		// works.
		for (String codigo : new String[] { "TR-A", "TR-B" }) {
			Artigos artigo = create(codigo, "100");
			assertNotNull(codigo, artigo);
			// A new article's first unit line is UN.
			assertEquals("UN", artigo.getUnidades().iterator().next().getUnidademedida().getCodigo());
			Artigosprecos preco = artigo.getPrecos().iterator().next();
			// 100 plus 23% VAT gives 123, in price list 001.
			assertEquals(0, new BigDecimal("123").compareTo(preco.getPrecoiva()));
			assertEquals("001", preco.getPrecario().getCodigo());
			assertEquals("TRG", artigo.getGrupo().getCodigo());
		}
		// After both saves no Registo view is left open.
		Ui.run(() -> assertNull(ViewHelper.findView("ArtigosRegistoView")));
	}

	@Test
	public void aNewUnitLineStartsInTheParametersUnit() {
		try (Screens.Errors errors = new Screens.Errors()) {
			Ui.sync(() -> {
				ArtigosRegistoView view = novo();
				// A new article already holds one unit line, so adding one gives two, and the
				// added line also starts in UN.
				view.getTab_unidades().actionNovalinha();
				List<?> linhas = view.getTab_unidades().getTableContainer().getCollection();
				assertEquals(2, linhas.size());
				assertEquals("UN", ((Artigosunidades) linhas.get(1)).getUnidademedida().getCodigo());
				return null;
			});
			// Any error message raised while adding the line fails the test, with the messages
			// shown.
			assertEquals(errors.messages.toString(), 0, errors.messages.size());
		}
	}

	@Test
	public void anArticleWithAnEmptyCodeIsRefused() {
		// Counted first; an unchanged count after the attempt is the proof that nothing was
		// stored.
		int before = DatabaseManager.getNumberOfArtigos();
		Ui.run(() -> {
			try {
				ArtigosRegistoView view = fill(novo(), "", "10");
				// An empty code keeps Gravar disabled; actionGravar is still called to show that
				// it stores nothing.
				assertFalse(view.getButton_gravar().isEnabled());
				view.actionGravar();
				// The dirty flag is cleared and the view hidden, so it does not remain open into
				// the next test.
				view.setDirty(false);
				ViewHelper.hideView(view);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(before, DatabaseManager.getNumberOfArtigos());
	}

	@Test
	public void thePriceWithVatFollowsAVatChangeAndIsSaved() {
		create("TR-IVA", "100");
		Ui.run(() -> {
			try {
				ArtigosRegistoView view = editar("TR-IVA");
				// VAT code 13 recomputes the price with VAT from 100: 100 × 1.13 = 113.
				Screens.select(view.getTab_geral(), "combo_codigoiva", "13");
				Artigosprecos linha = (Artigosprecos) view.getTab_precos().getTableContainer().getCollection().get(0);
				assertEquals(0, new BigDecimal("113").compareTo(linha.getPrecoiva()));
				assertTrue(view.getButton_gravar().isEnabled());
				view.actionGravar();
				view.setDirty(false);
				ViewHelper.hideView(view);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Artigos artigo = DatabaseManager.loadArtigos("TR-IVA");
		// The saved article keeps both the new VAT code and the recomputed price.
		assertEquals("13", artigo.getCodigoiva().getCodigo());
		assertEquals(0, new BigDecimal("113").compareTo(artigo.getPrecos().iterator().next().getPrecoiva()));
	}

	/** Selects the article's row in Ficheiro de artigos (refreshed first). */
	public static ArtigosFicheiroView selecionar(String codigo) {
		new OpenViewAction("ArtigosFicheiroView").run();
		ArtigosFicheiroView ficheiro = (ArtigosFicheiroView) ViewHelper.findView("ArtigosFicheiroView");
		// Refreshed so that an article just saved appears in the list.
		ficheiro.actionActualizar();
		for (Object object : ficheiro.getTableContainer().getCollection())
			if (((Artigos) object).getCodigo().equals(codigo))
				ficheiro.getTableContainer().getViewer().setSelection(new StructuredSelection(object), true);
		assertEquals(codigo, ((Artigos) ficheiro.getTableContainer().getSelectedObject()).getCodigo());
		return ficheiro;
	}

	@Test
	public void anArticleIsDuplicatedBrowsedAndRemoved() {
		create("TR-D1", "100");
		Ui.run(() -> {
			try {
				// copyObject opens the Registo view in Duplicar mode, found by the original's code
				// as secondary id.
				selecionar("TR-D1").getTableContainer().copyObject();
				ArtigosRegistoView view = (ArtigosRegistoView) ViewHelper.findViewReference("ArtigosRegistoView", "TR-D1").getView(false);
				assertEquals("Duplicar", view.getParameters().getComando());
				((Text) Screens.field(view, "text_codigo")).setText("TR-D2");
				// leaving the field validates the view
				view.getValidationManager().processValidators();
				assertTrue(view.getValidationManager().getErrorMessage(), view.getButton_gravar().isEnabled());
				view.actionGravar();
				// saved, the copy is shown again in Editar mode; Anterior goes to the original
				assertEquals("Editar", view.getParameters().getComando());
				// Anterior then Próximo step between the original and the copy in code order,
				// TR-D1 then TR-D2.
				view.actionAnterior();
				assertEquals("TR-D1", view.getParameters().getArtigo().getCodigo());
				view.actionProximo();
				assertEquals("TR-D2", view.getParameters().getArtigo().getCodigo());
				view.setDirty(false);
				ViewHelper.hideView(view);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Artigos copia = DatabaseManager.loadArtigos("TR-D2");
		// The copy keeps the original's description and its price of 123, while the original still
		// has a single price line.
		assertEquals("Artigo TR-D1", copia.getDescricao());
		assertEquals(0, new BigDecimal("123").compareTo(copia.getPrecos().iterator().next().getPrecoiva()));
		assertEquals(1, DatabaseManager.loadArtigos("TR-D1").getPrecos().size());
		// Removing the copy from the Ficheiro list deletes it from the database.
		Ui.run(() -> selecionar("TR-D2").getTableContainer().removeObject());
		assertFalse(DatabaseManager.existsArtigos("TR-D2"));
	}
}
