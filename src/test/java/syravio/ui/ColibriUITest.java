/*
 * Each test runs on the tests' thread and does its widget work and checks inside Ui.run, because
 * the workbench's widgets may only be touched on the UI thread. A step that opens a modal dialog
 * is queued with Screens.later, so the UI thread is left waiting in the dialog; the test thread
 * then presses the answer with Screens.press and waits for the step to end with Screens.await. The
 * private helpers read ColibriUI's bar objects through reflection (Screens.field) to get the cool
 * bar ids, the action classes of a menu and the status line texts.
 */
package syravio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TrayItem;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IConsoleConstants;
import org.junit.After;
import org.junit.Test;

import syravio.Activator;
import syravio.SyraVio;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.actions.ClosePOSAction;
import syravio.ui.workbench.actions.ExitWorkbenchAction;
import syravio.ui.workbench.actions.OpenDebugConsoleAction;
import syravio.ui.workbench.bars.ColibriStatusbar;
import syravio.ui.workbench.commands.CleanPerspectiveAction;
import syravio.ui.workbench.commands.OpenHelpAction;
import syravio.ui.workbench.commands.OpenPreferencePageAction;
import syravio.ui.workbench.commands.ResetPerspectiveAction;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.vars.GlobalVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The workbench frame: bars per perspective, status bar, the frame's actions and the keys.
 */
public class ColibriUITest {

	/**
	 * Runs after every test, passed or failed, so a test that switched to POS or opened screens
	 * does not hand that state to the next test of this class; TestApplication's listener resets
	 * the workbench only when the test class changes.
	 */
	@After
	public void backToColibri() {
		Ui.run(() -> {
			if (!WorkbenchHelper.getActivePage().getPerspective().getId().equals("ColibriPerspective"))
				PerspectiveHelper.setPerspective("ColibriPerspective");
			ViewHelper.hideViews();
		});
		// Lets the perspective switch and the hidden views finish their queued UI work before the
		// next test starts checking.
		Ui.settle();
	}

	/**
	 * Reads the private "coolbar" field of ColibriUI's cool bar object as an ICoolBarManager and
	 * returns its item ids in bar order, so get(0) is the leftmost group.
	 */
	private static List<String> coolbarIds() {
		List<String> ids = new ArrayList<String>();
		for (IContributionItem item : ((ICoolBarManager) Screens.field(ColibriUI.getCoolbar(), "coolbar")).getItems()) ids.add(item.getId());
		return ids;
	}

	/**
	 * The menu is found by its id in the private "menubar" manager; separators and other items
	 * that are not actions are skipped, and the list is empty both when the menu holds no actions
	 * and when it does not exist.
	 */
	private static List<Class<?>> menuActions(String menu) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		MenuManager manager = (MenuManager) ((IMenuManager) Screens.field(ColibriUI.getMenubar(), "menubar")).find(menu);
		if (manager != null) for (IContributionItem item : manager.getItems())
			if (item instanceof ActionContributionItem) classes.add(((ActionContributionItem) item).getAction().getClass());
		return classes;
	}

	/**
	 * The id must name a StatusLineContributionItem in the status line: the cast fails on any
	 * other item, and a missing item leaves null, so getText throws.
	 */
	private static String status(String id) {
		IStatusLineManager statusLine = (IStatusLineManager) Screens.field(ColibriUI.getStatusbar(), "statusLine");
		return ((StatusLineContributionItem) statusLine.find(id)).getText();
	}

	@Test
	public void colibriPerspectiveShowsItsMenusCoolbarAndStatusbar() {
		// Settles first so that bar contents added by asynchronous updates after the login are in
		// place before they are read.
		Ui.settle();
		Ui.run(() -> {
			// assertEquals on lists also checks the order of the File menu's actions, not only
			// which ones are present.
			assertEquals(List.of(OpenPreferencePageAction.class, ResetPerspectiveAction.class, syravio.ui.workbench.actions.UpdateVersionAction.class, ExitWorkbenchAction.class), menuActions(LabelVARS.menubar_ficheiro));
			assertEquals(List.of(OpenHelpAction.class), menuActions(LabelVARS.menubar_ajuda));
			// the fixed bar first, then the admin's seeded shortcuts grouped by branch
			List<String> ids = coolbarIds();
			assertEquals("ColibriPerspective.Fixed", ids.get(0));
			assertTrue(ids.toString(), ids.contains("ColibriPerspective." + LabelVARS.menu_artigos));
			// User and company come from TestApplication's login as admin/admin to the new H2
			// company "Testes".
			assertEquals("admin", status(ColibriStatusbar.USER));
			assertEquals("Testes", status(ColibriStatusbar.COMPANY));
			assertEquals(GlobalVARS.SYSTEM_OS_NAME, status(ColibriStatusbar.SYSTEM));
			// no licence is loaded behind the check
			assertTrue(status(ColibriStatusbar.LICENCE) == null || status(ColibriStatusbar.LICENCE).isEmpty());
		});
	}

	@Test
	public void posPerspectiveHasItsOwnBarsAndClosePOSLeavesIt() {
		// The perspective is switched in one UI step and checked in a later one, after settle, so
		// the bars have been rebuilt for POS first.
		Ui.run(() -> PerspectiveHelper.setPerspective("POSPerspective"));
		Ui.settle();
		Ui.run(() -> {
			assertEquals("POSPerspective", ColibriUI.perspectiveId);
			assertEquals(List.of("POSPerspective.Colibri"), coolbarIds());
			assertTrue(menuActions(LabelVARS.menubar_ficheiro).contains(ClosePOSAction.class));
			assertTrue(menuActions(LabelVARS.menubar_ajuda).isEmpty());
			// The action runs in the same UI step; its effects are checked only after the next
			// settle.
			new ClosePOSAction().run();
		});
		Ui.settle();
		Ui.run(() -> {
			assertEquals("ColibriPerspective", WorkbenchHelper.getActivePage().getPerspective().getId());
			// Leaving POS is expected to close that perspective, not just make another one active.
			assertFalse(PerspectiveHelper.isPerspectiveOpen("POSPerspective"));
			assertEquals("ColibriPerspective.Fixed", coolbarIds().get(0));
			assertTrue(menuActions(LabelVARS.menubar_ajuda).contains(OpenHelpAction.class));
		});
	}

	@Test
	public void cleanWorkspaceHidesTheScreensButTheListsAndTheTree() {
		Ui.run(() -> {
			// Both views are opened synchronously within this UI step, so their references exist
			// before the clean action runs.
			new OpenViewAction("ArtigosFicheiroView").run();
			new OpenViewAction("HelpView").run();
			assertNotNull(ViewHelper.findViewReference("HelpView", null));
			new CleanPerspectiveAction(WorkbenchHelper.getWorkbenchWindow()).run();
			assertNull(ViewHelper.findViewReference("HelpView", null));
			assertNotNull(ViewHelper.findViewReference("ArtigosFicheiroView", null));
			assertNotNull(ViewHelper.findViewReference("TreeView", null));
		});
	}

	@Test
	public void resetPerspectiveAsksAndRestoresTheLayout() {
		Ui.run(() -> new OpenViewAction("ArtigosFicheiroView").run());
		// The action is queued with later because its confirmation dialog blocks the UI thread;
		// press polls the open shells up to 100 times, 100 ms apart, and await settles up to 200
		// rounds until the action's run has returned.
		boolean[] cancelled = Screens.later(() -> new ResetPerspectiveAction(WorkbenchHelper.getWorkbenchWindow()).run());
		assertTrue(Screens.press("Cancel"));
		assertTrue(Screens.await(cancelled));
		Ui.run(() -> assertNotNull(ViewHelper.findViewReference("ArtigosFicheiroView", null)));

		// The same dialog answered with OK: the open list screen is gone, TreeView is back and the
		// fixed bar is first again.
		boolean[] done = Screens.later(() -> new ResetPerspectiveAction(WorkbenchHelper.getWorkbenchWindow()).run());
		assertTrue(Screens.press("OK"));
		assertTrue(Screens.await(done));
		Ui.run(() -> {
			assertNull(ViewHelper.findViewReference("ArtigosFicheiroView", null));
			assertNotNull(ViewHelper.findViewReference("TreeView", null));
			assertEquals("ColibriPerspective.Fixed", coolbarIds().get(0));
		});
	}

	@Test
	public void exitAsksForConfirmationAndNoKeepsTheWorkbench() {
		// Turns CONFIRM_ON_EXIT on in the plugin's preference store so that exiting asks the
		// question answered with No below; the value stays set after the test.
		Activator.getDefault().getPreferenceStore().setValue("CONFIRM_ON_EXIT", true);
		boolean[] done = Screens.later(() -> new ExitWorkbenchAction().run());
		assertTrue(Screens.press("No"));
		assertTrue(Screens.await(done));
		Ui.run(() -> {
			assertFalse(PlatformUI.getWorkbench().isClosing());
			assertNotNull(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		});
	}

	@Test
	public void debugConsoleShowsTheProgramsOutput() {
		// The debug console is stopped in finally, whether the checks pass or fail.
		try {
			Ui.run(() -> new OpenDebugConsoleAction().run());
			// Printed from the tests' thread once the console is open; settle lets the line reach
			// the console's document before it is read.
			System.out.println("t-workbench console line");
			Ui.settle();
			Ui.run(() -> {
				assertNotNull(ViewHelper.findViewReference(IConsoleConstants.ID_CONSOLE_VIEW, null));
				assertTrue(ColibriUI.getDebug().getConsole().getDocument().get().contains("t-workbench console line"));
			});
		} finally {
			ColibriUI.getDebug().stop();
		}
	}

	@Test
	public void preferencesOpenOnAPageAndClosingRefreshesTheScreens() {
		// Errors listens to the error-severity entries of the Activator's log while the dialog
		// opens and closes; closing the try removes the listener, and an empty list means none was
		// logged.
		try (Screens.Errors errors = new Screens.Errors()) {
			boolean[] done = Screens.later(() -> new OpenPreferencePageAction(WorkbenchHelper.getWorkbenchWindow()).run());
			PreferenceDialog dialog = null;
			// Polls up to 100 settle rounds until ColibriUI holds a dialog whose shell exists and
			// is visible; the null checks come first, so the visibility is only read on the UI
			// thread once a shell exists.
			for (int i = 0; i < 100 && (dialog == null || dialog.getShell() == null || !Ui.sync(() -> ColibriUI.getPreferenceDialog().getShell().isVisible())); i++) {
				Ui.settle();
				dialog = ColibriUI.getPreferenceDialog();
			}
			PreferenceDialog open = dialog;
			assertNotNull(open);
			Ui.run(() -> {
				assertTrue(open.getSelectedPage() instanceof IChangeablePreferencePage);
				assertEquals(LabelVARS.toolbar_preferencias, open.getShell().getText());
				// Closing the dialog lets open() return inside the queued step, which sets the
				// done flag awaited below.
				open.close();
			});
			assertTrue(Screens.await(done));
			assertEquals(List.of(), errors.messages);
		}
	}

	@Test
	public void minimiseToTrayHidesTheWindowAndTheTrayIconRestoresIt() {
		// The finally removes the tray icon and shows the window again, so a failed check does not
		// leave the workbench hidden for the tests that follow.
		try {
			Ui.run(() -> {
				ColibriUI.getTray().updateTray(true);
				TrayItem trayItem = ColibriUI.getTray().getTrayItem();
				assertNotNull(trayItem);
				Shell shell = WorkbenchHelper.getShell();
				// Sends the minimise event straight to the shell, as the window system would; the
				// program's listener is expected to hide it.
				shell.notifyListeners(SWT.Iconify, new Event());
				assertFalse(shell.isVisible());
				// DefaultSelection on the tray item is the icon's activation; it must show the
				// window again and not leave it minimised.
				trayItem.notifyListeners(SWT.DefaultSelection, new Event());
				assertTrue(shell.isVisible());
				assertFalse(shell.getMinimized());
			});
		} finally {
			Ui.run(() -> {
				ColibriUI.getTray().updateTray(false);
				WorkbenchHelper.getShell().setVisible(true);
			});
		}
	}

	@Test
	public void protectedViewsDoNotOpen() {
		// this build is PROTECTED: the licences view is refused through OpenViewAction's error path
		Ui.run(() -> {
			// Checks the build flag first, so the absence of the view below follows from the
			// protection and not from another build.
			assertTrue(SyraVio.VERSION.PROTECTED);
			new OpenViewAction("LicencasView").run();
			for (IViewReference reference : WorkbenchHelper.getActivePage().getViewReferences())
				assertFalse(reference.getId().equals("LicencasView"));
		});
	}
}
