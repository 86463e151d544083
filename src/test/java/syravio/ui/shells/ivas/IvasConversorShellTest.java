/*
 * Stores VAT codes Q1 at 10% and Q2 at 20%, and an article on Q1 priced 100 without VAT and 110
 * with it. The test then opens the converter shell on Q1, picks Q2 and executes. The conversion
 * ends in an information dialog, which the test closes by polling the display. Only then is the
 * article reloaded to check its code and its price with VAT, which is 100 raised by 20%, or 120.
 */
package syravio.ui.shells.ivas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Codigosiva;
import syravio.test.Ui;

public class IvasConversorShellTest {

	/**
	 * Stores the code and returns it reloaded from the database, so the article refers to the
	 * stored record.
	 */
	private static Codigosiva codigoiva(String codigo, int taxa) {
		Codigosiva codigoiva = new Codigosiva();
		codigoiva.init();
		codigoiva.setCodigo(codigo);
		codigoiva.setDescricao("T9 " + taxa + "%");
		codigoiva.setTaxa(BigDecimal.valueOf(taxa));
		DatabaseManager.storeCodigosiva(codigoiva);
		return DatabaseManager.loadCodigosiva(codigo);
	}

	/** Replaces a VAT code across the articles; their prices with VAT follow the new rate. */
	@Test
	public void aVatCodeIsReplacedOnTheArticlesAndTheirPricesFollow() throws Exception {
		Codigosiva origem = codigoiva("Q1", 10);
		codigoiva("Q2", 20);
		Artigos artigo = new Artigos("T9IVA");
		artigo.setDescricao("T9 conversão de IVA");
		artigo.setCodigoiva(origem);
		Artigosprecos preco = new Artigosprecos(artigo);
		preco.setNumerolinha(1);
		preco.setPrecopvp(new BigDecimal("100"));
		preco.setPrecoiva(new BigDecimal("110"));
		artigo.getPrecos().add(preco);
		assertFalse(DatabaseManager.storeArtigos(artigo).hasErrors());

		// The shell is built on the display thread and handed back, so the following Ui.run can
		// open and drive it.
		IvasConversorShell shell = Ui.sync(() -> new IvasConversorShell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Q1"));
		Ui.run(() -> {
			shell.open();
			// converting a code to itself is refused
			select(shell, "Q1");
			assertFalse(shell.getButton_executar().isEnabled());
			select(shell, "Q2");
			assertTrue(shell.getButton_executar().isEnabled());
			shell.actionExecutar();
			assertTrue(shell.isDisposed());
		});

		// the job ends with an information dialog
		for (int i = 0; i < 200 && !Ui.sync(IvasConversorShellTest::closeDialog); i++) Thread.sleep(100);
		Artigos convertido = DatabaseManager.loadArtigos("T9IVA");
		assertEquals("Q2", convertido.getCodigoiva().getCodigo());
		assertEquals(0, new BigDecimal("120").compareTo(convertido.getPrecos().get(0).getPrecoiva()));
	}

	private static void select(IvasConversorShell shell, String codigo) {
		// Walks the combo viewer's elements by index until getElementAt returns null and selects
		// the one with the wanted code. Combo.select sends no event, so the validators are run by
		// hand.
		for (int i = 0; shell.getComboViewer_codigoiva().getElementAt(i) != null; i++)
			if (((Codigosiva) shell.getComboViewer_codigoiva().getElementAt(i)).getCodigo().equals(codigo))
				shell.getComboViewer_codigoiva().getCombo().select(i);
		shell.getValidationManager().processValidators();
	}

	/**
	 * A JFace window stores itself as its shell's data, which is how the message dialog is told
	 * apart from the other shells.
	 */
	private static boolean closeDialog() {
		for (Shell shell : Display.getCurrent().getShells())
			if (shell.getData() instanceof MessageDialog) {
				((MessageDialog) shell.getData()).close();
				return true;
			}
		return false;
	}
}
