/*
 * Builds a customer, articles and a customer invoice through the same DatabaseManager, process and
 * rules calls the screens use, storing each and then reloading it. factura needs the customer and
 * articles made first, because it looks the customer up by number and fills its lines from each
 * article.
 */
package syravio.test;

import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import syravio.business.process.ArtigosprecosProcess;
import syravio.business.process.EntidadesdocumentosProcess;
import syravio.business.process.EntidadesdocumentoslinhasProcess;
import syravio.business.rules.EntidadesdocumentoslinhasRules;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.DocumentostiposPopulate;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.converters.CodigoToEntidade;

/**
 * Customers, articles and invoices for the tests of the report, SAF-T and e-mail jobs, stored the way
 * their screens store them (DatabaseManager, the process and rules classes).
 */
public class Documentos {

	public static Entidades cliente(String nome, String nif) {
		// The customer takes type CL's next number and is stored with its own article list; the
		// reload by key returns the stored state.
		Entidades entidade = new Entidades(DatabaseManager.loadEntidadestipos("CL"));
		entidade.setNumero(DatabaseManager.getNextNumeroEntidades("CL"));
		entidade.setNome(nome);
		entidade.setNif(nif);
		entidade.setMorada("Rua " + nome);
		entidade.setLocalidade("Lisboa");
		assertFalse(DatabaseManager.storeEntidades(entidade, entidade.getArtigos(), false).hasErrors());
		return DatabaseManager.loadEntidades(entidade.getKey());
	}

	public static Artigos artigo(String codigo, String descricao, String preco) throws Exception {
		Artigos artigo = new Artigos(codigo);
		artigo.setDescricao(descricao);
		Artigosprecos artigopreco = new Artigosprecos(artigo);
		artigopreco.setNumerolinha(1);
		// The price line belongs to price list 001 and is processed for its precopvp field before
		// it joins the article's prices.
		artigopreco.setPrecario(DatabaseManager.loadPrecarios("001"));
		artigopreco.setPrecopvp(new BigDecimal(preco));
		ArtigosprecosProcess.process(artigopreco, "precopvp");
		artigo.getPrecos().add(artigopreco);
		assertFalse(DatabaseManager.storeArtigos(artigo, artigo.getUnidades(), artigo.getPrecos(), artigo.getComposicao(), artigo.getExistencias(), false).hasErrors());
		return DatabaseManager.loadArtigos(codigo);
	}

	/** An invoice (CFA) of the customer with one line per article, quantity 2 each, stored as the emission view stores it. */
	public static Entidadesdocumentos factura(Entidades cliente, Artigos... artigos) throws Exception {
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos(DocumentostiposPopulate.clientes_factura));
		// The customer is looked up by its number, as text, within type CL.
		documento.setEntidade(new CodigoToEntidade("CL", documento, "Novo").convert(String.valueOf(cliente.getNumero())));
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>();
		for (Artigos artigo : artigos) {
			Entidadesdocumentoslinhas linha = new Entidadesdocumentoslinhas(documento.getEntidade(), BigDecimal.valueOf(0));
			linha.setNumerolinha(linhas.size() + 1);
			EntidadesdocumentoslinhasRules.linha(linha, artigo, documento.getEntidade());
			// The quantity is set after the rules fill the line from the article and is then
			// processed as the changed field, so each line ends with quantity 2.
			linha.setQuantidade(BigDecimal.valueOf(2));
			EntidadesdocumentoslinhasProcess.process(documento, linha, "quantidade");
			linhas.add(linha);
		}
		// Document totals are processed only once all lines exist, and postProcess runs before the
		// store.
		EntidadesdocumentosProcess.process(documento, linhas);
		EntidadesdocumentosProcess.postProcess(documento, linhas, false);
		assertFalse(DatabaseManager.storeEntidadesdocumentos(documento, linhas, documento.getTabelaiva(), new ArrayList<Entidadesdocumentosentregas>(), false).hasErrors());
		return DatabaseManager.loadEntidadesdocumentos(documento.getKey());
	}
}
