/*
 * Three overloads build different lines from the same clipboard: lines of an entity document,
 * lines of an artigo document, and composition lines of an artigo. Each one reloads the artigo,
 * creates the line, applies its line rules, and then runs the line's process step with the artigo
 * code as the edited field, as if the code had been typed. They share no state.
 */
package syravio.business.paste;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;

import syravio.business.process.ArtigoscomposicaoProcess;
import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;

/**
 * Turns the artigos on the clipboard into new lines, one per artigo in clipboard order. Each
 * artigo is read again from the database, because the copied rows hold only the listed fields.
 * On an error the lines built so far are returned.
 */
public class ArtigosPaste
{
	public static Collection<Entidadesdocumentoslinhas> getCollection(Entidadesdocumentos documento,Collection<Object> clipboard) {
		Collection<Entidadesdocumentoslinhas> linhas = new ArrayList();
		try {
			for(Iterator<Object> iterator = clipboard.iterator();iterator.hasNext();) {
				// A clipboard entry that is not an Artigos throws ClassCastException here, and the
				// catch below then ends the loop.
				Artigos artigo = DatabaseManager.loadArtigos(((Artigos)iterator.next()).getCodigo());
				// tipodocumento 2 = recibos, as for a new line of the lines table
				Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(),
						documento.getTipodocumento().getTipodocumento().intValue() == 2 ?
						documento.getEntidade().getDescontorecibo() :
						documento.getEntidade().getDescontofactura());
				EntidadesdocumentoslinhasRules.linha(linha,artigo,documento.getEntidade());
				// The field is "artigo.codigo", not "precoiva", so the process computes the price
				// with VAT from the line's price and VAT code. The rules above must therefore have
				// set both.
				EntidadesdocumentoslinhasProcess.process(documento,linha,"artigo.codigo");
				linhas.add(linha);
			}
		}catch(Exception exception) {
			// The first failure stops the loop, so later clipboard entries are never tried.
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}

	public static Collection<Artigosdocumentoslinhas> getCollection(Artigosdocumentos documento,Collection<Object> clipboard) {
		Collection<Artigosdocumentoslinhas> linhas = new ArrayList();
		try {
			for(Iterator<Object> iterator = clipboard.iterator();iterator.hasNext();) {
				Artigos artigo = DatabaseManager.loadArtigos(((Artigos)iterator.next()).getCodigo());
				Artigosdocumentoslinhas linha = new Artigosdocumentoslinhas();
				linha.init();
				ArtigosdocumentoslinhasRules.linha(linha,artigo);
				// Sets the line value to quantity times price, rounded half up to
				// ParamsVARS.SIZE_TOTAIS[1] decimals. For example, quantity 2 at price 3.50 gives
				// 7.00 before rounding.
				ArtigosdocumentoslinhasProcess.process(linha,"artigo.codigo");
				linhas.add(linha);
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}

	public static Collection<Artigoscomposicao> getCollection(Artigos artigo,Collection<Object> clipboard) {
		Collection<Artigoscomposicao> linhas = new ArrayList();
		try {
			for(Iterator<Object> iterator = clipboard.iterator();iterator.hasNext();) {
				Artigos componente = DatabaseManager.loadArtigos(((Artigos)iterator.next()).getCodigo());
				Artigoscomposicao linha = new Artigoscomposicao(artigo);
				// Sets quantity 1, the componente's first unit and its cost price scaled by that
				// unit. A componente with no units throws here and ends the loop.
				ArtigoscomposicaoRules.linha(linha,componente);
				ArtigoscomposicaoProcess.process(artigo,linha,"componente.codigo");
				linhas.add(linha);
			}
		}catch(Exception exception) {
			ExceptionHandler.error(exception);
		}
		Debug.info("linhas",linhas.size());
		return linhas;
	}
}
