/*
 * Loads an XML file into a DOM tree and copies chosen parts of it into the database: VAT codes,
 * the company record, customers as entities of one given type, and articles. The constructor fixes
 * what to import. loadFile() sets the shared document, isValid() checks it, and process() walks
 * it, in that order. Each part is switched on by its own flag and handled record by record, and a
 * value missing from the file, or written as UNKNOWN, is read as an empty string.
 */
package syravio.business.saft;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileImport;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Paises;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;

/**
 * Reads a SAF-T (PT) 1.01_01 file (as SaftPTExport writes it) into the company data, the VAT
 * codes (TaxTable), the customers (as entities of the chosen type) and the articles (Product).
 * Existing records with the same code are updated.
 */
public class SaftPTImport
{
	private final boolean empresa;
	private final boolean clientes;
	/**
	 * Entity type given to every imported customer; with no type, customers are skipped even when
	 * clientes is set.
	 */
	private final Entidadestipos tipoentidade;
	private final boolean artigos;
	private final boolean ivas;

	/**
	 * Set by loadFile(); isValid() and process() read it, so they need a successful load first.
	 */
	private Document document;

	public SaftPTImport(boolean empresa, boolean clientes, Entidadestipos tipoentidade, boolean artigos, boolean ivas) {
		this.empresa = empresa;
		this.clientes = clientes;
		this.tipoentidade = tipoentidade;
		this.artigos = artigos;
		this.ivas = ivas;
	}

	/**
	 * Asks for the file and reads it: null when none was chosen, false when it is not XML.
	 */
	public Boolean loadFile() {
		File file = new FileImport("*.xml").openFile(WorkbenchHelper.getShell());
		if(file == null)
			return null;
		return loadFile(file);
	}

	public boolean loadFile(File file) {
		Debug.info("file", file);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is required because every lookup here goes by namespace and
			// local name.
			factory.setNamespaceAware(true);
			// External entities and external DTDs are not loaded, so parsing reads nothing beyond
			// the chosen file.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			document = factory.newDocumentBuilder().parse(file);
			return true;
		}catch(Exception e) {
			// A parse error is only logged; document keeps its previous value and the method
			// returns false.
			Debug.warning(e.getMessage());
		}
		return false;
	}

	/**
	 * A SAF-T (PT) 1.01_01 audit file with its Header.
	 */
	public boolean isValid() {
		Element auditFile = document.getDocumentElement();
		// A file of another SAF-T version has a different namespace and fails this check.
		return SaftPTExport.NAMESPACE.equals(auditFile.getNamespaceURI()) && auditFile.getLocalName().equals("AuditFile")
				&& getElement(auditFile, "Header") != null;
	}

	public void process() {
		Debug.info();
		try {
			Element auditFile = document.getDocumentElement();

			if(ivas) {
				// Descendant search: TaxTableEntry elements anywhere in the file are read, in
				// document order.
				NodeList entries = auditFile.getElementsByTagNameNS(SaftPTExport.NAMESPACE, "TaxTableEntry");
				for(int i = 0; i < entries.getLength(); i++)
					codigoiva((Element) entries.item(i));
			}

			if(empresa)
				empresa(getElement(auditFile, "Header"));

			if(clientes && tipoentidade != null) {
				NodeList customers = auditFile.getElementsByTagNameNS(SaftPTExport.NAMESPACE, "Customer");
				for(int i = 0; i < customers.getLength(); i++)
					entidade((Element) customers.item(i));
			}

			if(artigos) {
				NodeList products = auditFile.getElementsByTagNameNS(SaftPTExport.NAMESPACE, "Product");
				for(int i = 0; i < products.getLength(); i++)
					artigo((Element) products.item(i));
			}
		}catch(Exception e) {
			// A failure stops the remaining steps, while records already stored stay stored.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * VAT entries only; the code is the rate in two digits ("23", "06"), as the populated codes.
	 */
	private void codigoiva(Element entry) {
		if(getText(entry, "TaxType").equals("IVA")) {
			// A missing rate counts as zero.
			BigDecimal taxa = getText(entry, "TaxPercentage").isEmpty() ? BigDecimal.valueOf(0) : new BigDecimal(getText(entry, "TaxPercentage"));
			String codigo = taxa.stripTrailingZeros().toPlainString();
			// Codes from rates: 23.00 gives 23, 6 gives 06, 0 gives 00, and 13.5 stays 13.5.
			if(codigo.length() < 2)
				codigo = "0" + codigo;
			Debug.info("codigoiva", codigo);

			// An existing code of that name is updated; otherwise a new one is created.
			Codigosiva codigoiva = DatabaseManager.loadCodigosiva(codigo);
			if(codigoiva == null) {
				codigoiva = new Codigosiva();
				codigoiva.init();
				codigoiva.setCodigo(codigo);
			}
			// A letter not found in the arrays gives a negative index, which falls back to the
			// outras and outros settings. Known letters restore the exported index.
			int tipotaxa = ArrayUtils.indexOf(SaftPTExport.TAX_CODES, getText(entry, "TaxCode"));
			int espacofiscal = ArrayUtils.indexOf(SaftPTExport.TAX_REGIONS, getText(entry, "TaxCountryRegion"));
			codigoiva.setDescricao(getText(entry, "Description"));
			codigoiva.setTaxa(taxa);
			codigoiva.setTipotaxa(tipotaxa < 0 ? ComboVARS.codigosiva_tipotaxa_outras : tipotaxa);
			codigoiva.setEspacofiscal(espacofiscal < 0 ? ComboVARS.codigosiva_espacofiscal_outros : espacofiscal);
			DatabaseManager.storeCodigosiva(codigoiva);
		}
	}

	private void empresa(Element header) {
		Element address = getElement(header, "CompanyAddress");
		// Every field is overwritten, so an element missing from the file empties the stored
		// value. The country is kept only when it is not found, and the establishment only when
		// TaxEntity is Global.
		Empresa dadosempresa = DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA);
		dadosempresa.setNome(getText(header, "CompanyName"));
		dadosempresa.setNif(getText(header, "TaxRegistrationNumber"));
		dadosempresa.setMorada(getText(address, "AddressDetail"));
		dadosempresa.setLocalidade(getText(address, "City"));
		dadosempresa.setCodigopostal(getCodigopostal(getText(address, "PostalCode"), getText(address, "City")));
		Paises pais = DatabaseManager.loadPaises(getText(address, "Country"));
		if(pais != null)
			dadosempresa.setPais(pais);
		dadosempresa.setTelefone(getText(header, "Telephone"));
		dadosempresa.setFax(getText(header, "Fax"));
		dadosempresa.setEmail(getText(header, "Email"));
		dadosempresa.setUrl(getText(header, "Website"));
		if(!getText(header, "TaxEntity").equals("Global"))
			dadosempresa.setEstabelecimento(getText(header, "TaxEntity"));
		Debug.info("empresa", dadosempresa.getNome());
		DatabaseManager.storeEmpresa(dadosempresa);
	}

	/**
	 * The number is the one after the "/" of the CustomerID ("CL/5"), or the next free one.
	 */
	private void entidade(Element customer) {
		String customerID = getText(customer, "CustomerID");
		Integer numero;
		try {
			// The number after the last slash: CL/5 gives 5, a bare 12 gives 12 since lastIndexOf
			// returns -1, and anything not numeric takes the next free number.
			numero = Integer.valueOf(customerID.substring(customerID.lastIndexOf("/") + 1));
		}catch(NumberFormatException e) {
			numero = DatabaseManager.getNextNumeroEntidades(tipoentidade.getCodigo());
		}
		Debug.info("entidade", numero);

		// The type prefix of the CustomerID is ignored. The customer is matched by number within
		// tipoentidade, so an existing entity with that number is overwritten.
		Entidades entidade = DatabaseManager.loadEntidades(Entidades.generateKey(tipoentidade.getCodigo(), numero));
		boolean edit = entidade != null;
		if(!edit) {
			entidade = new Entidades(tipoentidade);
			entidade.setNumero(numero);
		}
		Element address = getElement(customer, "BillingAddress");
		entidade.setNome(getText(customer, "CompanyName"));
		entidade.setNif(getText(customer, "CustomerTaxID"));
		entidade.setMorada(getText(address, "AddressDetail"));
		entidade.setLocalidade(getText(address, "City"));
		entidade.setCodigopostal(getCodigopostal(getText(address, "PostalCode"), getText(address, "City")));
		Paises pais = DatabaseManager.loadPaises(getText(address, "Country"));
		if(pais != null)
			entidade.setPais(pais);
		entidade.setTelefone(getText(customer, "Telephone"));
		entidade.setFax(getText(customer, "Fax"));
		entidade.setEmail(getText(customer, "Email"));
		entidade.setUrl(getText(customer, "Website"));

		// The entity's current article links are passed back as they are; a failed store is only
		// logged.
		ErrorSupport error = DatabaseManager.storeEntidades(entidade, new ArrayList<Entidadesartigos>(entidade.getArtigos()), edit);
		if(error.hasErrors())
			Debug.warning("entidade", customerID);
	}

	private void artigo(Element product) {
		String codigo = getText(product, "ProductCode");
		Debug.info("artigo", codigo);

		// Articles are matched by code; only their description and type are set from the file.
		Artigos artigo = DatabaseManager.loadArtigos(codigo);
		boolean edit = artigo != null;
		if(!edit)
			artigo = new Artigos(codigo);
		int tipo = ArrayUtils.indexOf(SaftPTExport.PRODUCT_TYPES, getText(product, "ProductType"));
		artigo.setDescricao(getText(product, "ProductDescription"));
		artigo.setTipo(tipo < 0 ? ComboVARS.artigos_tipo_imposto : tipo);

		// The existing unit, price, composition and stock lists are passed back as new lists
		// holding the same items.
		ErrorSupport error = DatabaseManager.storeArtigos(artigo, new ArrayList<Artigosunidades>(artigo.getUnidades()), new ArrayList<Artigosprecos>(artigo.getPrecos()),
				new ArrayList<Artigoscomposicao>(artigo.getComposicao()), new ArrayList<Artigosexistencias>(artigo.getExistencias()), edit);
		if(error.hasErrors())
			Debug.warning("artigo", codigo);
	}

	/**
	 * The postal code, created with the city when it does not exist yet; null when unknown.
	 */
	private Codigospostais getCodigopostal(String codigo, String localidade) {
		// An empty code gives null, so the record's postal code is cleared.
		if(codigo.isEmpty())
			return null;
		Codigospostais codigopostal = DatabaseManager.loadCodigospostais(codigo);
		if(codigopostal == null) {
			codigopostal = new Codigospostais();
			codigopostal.init();
			codigopostal.setCodigo(codigo);
			// A new postal code takes the city as both its description and its locality.
			codigopostal.setDescricao(localidade);
			codigopostal.setLocalidade(localidade);
			DatabaseManager.storeCodigospostais(codigopostal);
		}
		return codigopostal;
	}

	/**
	 * The first element of that name under the parent, or null.
	 */
	private static Element getElement(Element parent, String name) {
		// Searches all descendants, not only children, and takes the first in document order.
		NodeList list = parent.getElementsByTagNameNS(SaftPTExport.NAMESPACE, name);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}

	/**
	 * The text of the first element of that name, "" when absent or unknown ("Desconhecido").
	 */
	private static String getText(Element parent, String name) {
		Element element = getElement(parent, name);
		String text = element == null ? "" : element.getTextContent().trim();
		// Trims the text and maps UNKNOWN back to an empty string, undoing SaftPTExport.text().
		return text.equals(SaftPTExport.UNKNOWN) ? "" : text;
	}
}
