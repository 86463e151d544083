package syravio.ui.preferencespage.parametros.empresa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Empresa;
import syravio.test.Ui;
import syravio.ui.preferencespage.parametros.Prefs;
import syravio.vars.gui.LabelVARS;

public class EmpresaPreferenceTest {

	/** The company needs an address and a postal code: one is stored as the Códigos postais page stores it. */
	private static void codigopostal() {
		if (DatabaseManager.loadCodigospostais("4700-001") != null) return;
		Codigospostais codigopostal = new Codigospostais();
		codigopostal.init();
		codigopostal.setCodigo("4700-001");
		codigopostal.setDescricao("Braga");
		codigopostal.setLocalidade("Braga");
		DatabaseManager.storeCodigospostais(codigopostal);
	}

	/** A 2x2 PNG. */
	private static byte[] png() {
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { new ImageData(2, 2, 24, new PaletteData(0xff0000, 0xff00, 0xff)) };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		loader.save(out, SWT.IMAGE_PNG);
		return out.toByteArray();
	}

	@Test
	public void okStoresTheCompanyData() {
		codigopostal();
		Prefs.Dialog dialog = Prefs.open("empresa");
		Ui.run(() -> {
			Composite page = dialog.page();
			Prefs.type(Prefs.field(page, LabelVARS.empresa_nome[0], Text.class), "Empresa de testes");
			Prefs.type(Prefs.field(page, LabelVARS.empresa_morada[0], Text.class), "Rua do Teste 1");
			Combo codigospostais = Prefs.field(page, LabelVARS.empresa_codigopostal[0], Combo.class);
			Prefs.pick(codigospostais, codigospostais.indexOf(codigospostais.getItem(codigospostais.getItemCount() - 1)));
			dialog.ok();
		});
		Empresa empresa = DatabaseManager.loadEmpresa(0);
		assertEquals("Empresa de testes", empresa.getNome());
		assertEquals("Rua do Teste 1", empresa.getMorada());
	}

	@Test
	public void removeClearsTheLogo() {
		codigopostal();
		Empresa empresa = DatabaseManager.loadEmpresa(0);
		empresa.setLogotipo(png());
		if (empresa.getMorada() == null || empresa.getMorada().isEmpty()) empresa.setMorada("Rua do Teste 1");
		empresa.setCodigopostal(DatabaseManager.loadCodigospostais("4700-001"));
		DatabaseManager.storeEmpresa(empresa);
		assertArrayEquals(png(), DatabaseManager.loadEmpresa(0).getLogotipo());

		Prefs.Dialog dialog = Prefs.open("empresa");
		Ui.run(() -> {
			for (Button button : Prefs.widgets(dialog.page(), Button.class))
				if (LabelVARS.botao_remover.equals(button.getText())) Prefs.press(button);
			dialog.ok();
		});
		assertNull(DatabaseManager.loadEmpresa(0).getLogotipo());
	}

	@After
	public void close() {
		Prefs.closeAll();
	}
}
