/*
 * Handles paste for the composition tab; copy has an empty body. Paste reads Artigos objects from
 * the clipboard and converts them with ArtigosPaste into composition lines for the current artigo.
 * It then passes them to the table editor's insert with clear set to false.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import java.util.Collection;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.java.ClipboardManager;

import syravio.business.paste.ArtigosPaste;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

public final class ArtigosRegistoTab4CopyPaste implements ICopyPaste {
    public ArtigosRegistoView view;

    public ArtigosRegistoTab4CopyPaste(ArtigosRegistoView view) {
        this.view = view;
    }

    @Override
    public void executeCopy() {

    }

    @Override
    public void executePaste() {
        // 1 - obter a collection
        Collection<Object> clipboard = ClipboardManager.getCollection(Artigos.class);

        // 2 - verificar se existem artigos no clipboard
        if (ClipboardManager.hasObject(Artigos.class)) {
            // REGRAS/PASTE
            final Collection<Artigoscomposicao> linhas = ArtigosPaste.getCollection(
                    view.getParameters().getArtigo(), clipboard);

            // 3 - inserir as linhas [substituindo caso se selecionou uma única linha]
            view.getTab_composicao().getTableEditor().insert(linhas, false);
        }
    }
}
