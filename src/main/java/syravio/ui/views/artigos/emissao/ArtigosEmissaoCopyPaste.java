/*
 * Copy/paste handler for the articles-emission view. Both operations only write a debug trace, so
 * copy and paste actions bound to it change nothing.
 */
package syravio.ui.views.artigos.emissao;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.java.Debug;

/**
 * Copia/Cola de [Artigos Emissao].
 */
public final class ArtigosEmissaoCopyPaste implements ICopyPaste {
	/** Vista */
	public ArtigosEmissaoView view;

	/** Construtor */
	public ArtigosEmissaoCopyPaste(ArtigosEmissaoView view) {
		this.view = view;
	}

	public void executeCopy() {
		Debug.info();
	}

	public void executePaste() {
		Debug.info();
	}
}
