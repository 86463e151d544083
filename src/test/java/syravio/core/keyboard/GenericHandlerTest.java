/*
 * Drives the operation keys the way the workbench does, by executing command ids through
 * IHandlerService, and in one test by posting real key events to a focused shell. The TWK articles
 * created before the class give the list and record screens known rows to step through, and
 * screens named Artigos are closed after each test. The preference test opens the modal
 * preferences dialog through a helper and polls until it is visible. It then selects the postal
 * codes page, presses F2 and F4, and checks the stored record.
 */
package syravio.core.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.keys.IBindingService;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigospostais;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisPreference;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell.CodigospostaisShell;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * The operation keys (plugin.xml binds them to GenericHandler): the command reaches the active screen's action method.
 */
public class GenericHandlerTest {

	@BeforeClass
	public static void artigos() {
		for (String codigo : new String[] { "TWK1", "TWK2", "TWK3" }) {
			// Existing codes are skipped, so the setup also works on a database left by an earlier
			// run.
			if (DatabaseManager.existsArtigos(codigo)) continue;
			Artigos artigo = new Artigos(codigo);
			artigo.setDescricao("Artigo " + codigo);
			assertFalse(DatabaseManager.storeArtigos(artigo).hasErrors());
		}
	}

	@After
	public void close() {
		Screens.close("Artigos");
	}

	private static void key(String command) throws Exception {
		// Executing by command id with no triggering event goes through the same handler that a
		// bound key reaches.
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(command, null);
	}

	@Test
	public void keysAreBoundInTheProgramsScheme() {
		Ui.run(() -> {
			IBindingService bindings = PlatformUI.getWorkbench().getService(IBindingService.class);
			assertEquals("syravio.bindings.DefaultScheme", bindings.getActiveScheme().getId());
			// getBestActiveBindingFormattedFor returns the key text of the command's binding in
			// the active scheme.
			assertEquals("F2", bindings.getBestActiveBindingFormattedFor("Novo"));
			assertEquals("F5", bindings.getBestActiveBindingFormattedFor("Actualizar"));
			assertEquals("F11", bindings.getBestActiveBindingFormattedFor("Anterior"));
			assertEquals("F12", bindings.getBestActiveBindingFormattedFor("Proximo"));
			assertEquals("Ctrl+Enter", bindings.getBestActiveBindingFormattedFor("Novalinha"));
		});
	}

	@Test
	public void f2OnAListOpensANewRecordAndF5ReadsTheRowsAgain() {
		Ui.sync(() -> {
			new OpenViewAction("ArtigosFicheiroView").run();
			syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView view = (syravio.ui.views.artigos.ficheiro.ArtigosFicheiroView) ViewHelper.findView("ArtigosFicheiroView");
			int rows = view.getTableContainer().getSize();
			Artigos artigo = new Artigos("TWK0");
			artigo.setDescricao("Artigo TWK0");
			if (!DatabaseManager.existsArtigos("TWK0")) assertFalse(DatabaseManager.storeArtigos(artigo).hasErrors());
			// F5: actionActualizar of the list reads the new row
			key("Actualizar");
			// The list shows at most GRID_SIZE[0] rows. With 5 rows before, F5 shows 6; with the
			// grid already full, the count stays at the cap.
			assertEquals(Math.min(rows + 1, syravio.vars.gui.LayoutVARS.GRID_SIZE[0]), view.getTableContainer().getSize());
			// F2: actionNovo opens the new record's screen
			key("Novo");
			assertNotNull(ViewHelper.findViewReference("ArtigosRegistoView", null));
			// Ui.sync needs a result from the block, so the block returns null.
			return null;
		});
	}

	@Test
	public void f12AndF11StepTheRecordScreen() {
		Ui.sync(() -> {
			new OpenViewAction("ArtigosRegistoView", DatabaseManager.loadArtigos("TWK1"), "Editar").run();
			ArtigosRegistoView view = (ArtigosRegistoView) ViewHelper.findViewReference("ArtigosRegistoView", "TWK1").getPart(false);
			// the record screen is a tab folder: its tabs have no such method, so the view's runs
			key("Proximo");
			// TWK1 to TWK3 are consecutive codes, so each Proximo moves one record forward and
			// Anterior moves one back.
			assertEquals("TWK2", view.getParameters().getArtigo().getCodigo());
			key("Proximo");
			assertEquals("TWK3", view.getParameters().getArtigo().getCodigo());
			key("Anterior");
			assertEquals("TWK2", view.getParameters().getArtigo().getCodigo());
			// Stepping keeps the screen in Editar mode.
			assertEquals("Editar", view.getParameters().getComando());
			return null;
		});
	}

	/** Presses the key on the keyboard, as the user does, with the shell active. */
	private static void press(Shell shell, int key) {
		// Posted key events go to the active shell, so up to 100 times the shell is forced active
		// and the event queue drained until it is.
		for (int i = 0; i < 100 && Ui.sync(() -> Display.getCurrent().getActiveShell() != shell); i++) {
			Ui.run(() -> shell.forceActive());
			Ui.settle();
		}
		Ui.run(() -> {
			Event event = new Event();
			event.type = SWT.KeyDown;
			event.keyCode = key;
			Display.getCurrent().post(event);
			event.type = SWT.KeyUp;
			// The same Event is reused for the release with only its type changed; settling
			// afterwards lets both events be dispatched.
			Display.getCurrent().post(event);
		});
		Ui.settle();
	}

	@Test
	public void f2OnAPreferencePageOpensItsRecordShellAndF4ThereSavesTheRecord() {
		// Removing K20 first lets the test store it afresh on every run.
		Ui.run(() -> { if (DatabaseManager.existsCodigospostais("K20")) DatabaseManager.removeCodigospostais("K20"); });
		// The dialog is opened through Screens.later because opening it blocks until it closes;
		// done is awaited in finally, after closeAll.
		boolean[] done = Screens.later(() -> new OpenPreferencePageAction(WorkbenchHelper.getWorkbenchWindow()).run());
		try {
			PreferenceDialog dialog = null;
			// Waits for the dialog object, its shell and the shell's visibility, settling between
			// checks, for up to 100 tries.
			for (int i = 0; i < 100 && (dialog == null || dialog.getShell() == null || !Ui.sync(() -> ColibriUI.getPreferenceDialog().getShell().isVisible())); i++) {
				Ui.settle();
				dialog = ColibriUI.getPreferenceDialog();
			}
			PreferenceDialog open = dialog;
			Ui.run(() -> {
				for (IPreferenceNode node : open.getPreferenceManager().getElements(PreferenceManager.PRE_ORDER))
					if (node.getId().equals("codigospostais")) open.getTreeViewer().setSelection(new StructuredSelection(node));
			});
			CodigospostaisPreference page = Ui.sync(() -> (CodigospostaisPreference) open.getSelectedPage());
			// F2 on the page: its Novo opens the record shell
			press(open.getShell(), SWT.F2);
			CodigospostaisShell shell = Prefs.shell(CodigospostaisShell.class);
			Ui.run(() -> {
				Prefs.type((Text) Screens.field(shell, "text_codigo_postal"), "K20");
				Prefs.type((Text) Screens.field(shell, "text_descricao"), "Chave F4");
			});
			// F4 in the shell: its Gravar stores the record, which the page lists
			press(shell, SWT.F4);
			// The shell closes once the save succeeds, and the page's table then lists the new
			// row.
			assertTrue(Prefs.closed(shell));
			assertTrue(DatabaseManager.existsCodigospostais("K20"));
			assertTrue(Ui.sync(() -> page.getTableContainer().getCollection().stream().anyMatch(each -> "K20".equals(((Codigospostais) each).getCodigo()))));
		} finally {
			Prefs.closeAll();
			Screens.await(done);
		}
	}
}
