/*
 * Gathers the documents of a period and builds one in-memory DOM tree from them, holding the
 * company, their customers and articles, every VAT code and the invoices; saveFile() then writes
 * it out. The constructor only fixes the folder and the period. process() loads empresa, sets
 * valid and numberOfEntries, and fills document through the add() helpers, which all append to
 * that shared field. saveFile() writes only when process() has left a document, so it must come
 * after process(), and isValid() and hasDocuments() stay false until then.
 */
package syravio.business.saft;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import syravio.Activator;
import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.database.utils.HashFormatter;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Parametros;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;

/**
 * SAF-T (PT) audit file, version 1.01_01: the Header from the company and the parameters, the
 * MasterFiles (customers and products of the documents, all VAT codes) and the SalesInvoices of
 * the period. process() builds the XML, saveFile() writes it to the chosen folder.
 */
public class SaftPTExport
{
	/**
	 * add() creates every element in this namespace, and SaftPTImport accepts only files whose
	 * root element carries it.
	 */
	public static final String NAMESPACE = "urn:OECD:StandardAuditFile-Tax:PT_1.01_01";
	public static final String VERSION = "1.01_01";
	/**
	 * Output encoding declared by saveFile().
	 */
	public static final String ENCODING = "Windows-1252";
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Written in place of mandatory text that is blank; SaftPTImport.getText() turns it back into
	 * an empty string.
	 */
	public static final String UNKNOWN = "Desconhecido";

	/** InvoiceType by documentostipos.tipodocumentosaft (0 = not exported). */
	public static final String[] INVOICE_TYPES = {"", "FT", "ND", "NC", "VD", "TV", "TD", "AA", "DA"};
	/** TaxCode by codigosiva.tipotaxa. */
	public static final String[] TAX_CODES = {"NOR", "RED", "INT", "ISE", "OUT"};
	/** TaxCountryRegion by codigosiva.espacofiscal; outros is the company's country. */
	public static final String[] TAX_REGIONS = {"PT", "PT-MA", "PT-AC"};
	/** ProductType by artigos.tipo. */
	public static final String[] PRODUCT_TYPES = {"P", "S", "O"};

	private final String directory;
	/**
	 * Period bounds, both inclusive: getDocumentos() keeps documents whose creation day, with the
	 * time stripped, lies between them. saveFile() puts both in the file name.
	 */
	private final Date dataInicial;
	private final Date dataFinal;

	/**
	 * Loaded by process() and read by header() and getCountry(), which run only after it is set.
	 */
	private Empresa empresa;
	/**
	 * Null means there is nothing for saveFile() to write, either before process() has run or
	 * after it failed.
	 */
	private Document document;
	private boolean valid = false;
	private int numberOfEntries = 0;

	public SaftPTExport(String directory, Calendar dataInicial, Calendar dataFinal) {
		this.directory = directory;
		this.dataInicial = dataInicial.getTime();
		this.dataFinal = dataFinal.getTime();
	}

	/**
	 * Builds the file. Without the company's tax number the file is not valid and nothing is built.
	 */
	public void process() {
		Debug.info();
		try {
			empresa = DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA);
			// Without a company or its tax number, valid stays false and no tree is built.
			valid = empresa != null && empresa.getNif() != null && !empresa.getNif().isEmpty();
			Debug.info("valid", valid);
			if(valid) {
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				Element auditFile = document.createElementNS(NAMESPACE, "AuditFile");
				// Declares NAMESPACE as the root's default namespace, so the written file carries
				// it as xmlns.
				auditFile.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", NAMESPACE);
				document.appendChild(auditFile);

				Collection<Entidadesdocumentos> documentos = getDocumentos();
				// Counted before building, so hasDocuments() is false for an empty period even
				// though Header and MasterFiles are still built.
				numberOfEntries = documentos.size();
				Debug.info("documentos", numberOfEntries);

				header(add(auditFile, "Header"));

				// Customers and products of the documents, in the order they first appear
				Map<String, Entidades> clientes = new LinkedHashMap<String, Entidades>();
				Map<String, Artigos> artigos = new LinkedHashMap<String, Artigos>();
				for(Entidadesdocumentos documento : documentos) {
					// Keyed by the same ID the invoices use. A customer seen again keeps its first
					// position, because putting an existing key again does not reorder a
					// LinkedHashMap.
					clientes.put(getCustomerID(documento.getEntidade()), documento.getEntidade());
					for(Entidadesdocumentoslinhas linha : documento.getLinhasdocumento()) {
						// Lines without an article are skipped, and an article used in several
						// documents is listed once under its code.
						if(linha.getArtigo() != null)
							artigos.put(linha.getArtigo().getCodigo(), linha.getArtigo());
					}
				}

				Element masterFiles = add(auditFile, "MasterFiles");
				for(Entidades entidade : clientes.values())
					customer(add(masterFiles, "Customer"), entidade);
				for(Artigos artigo : artigos.values())
					product(add(masterFiles, "Product"), artigo);
				Element taxTable = add(masterFiles, "TaxTable");
				// Lists every VAT code in the database, not only those the exported lines use.
				for(Codigosiva codigoiva : DatabaseManager.getCodigosivaCollection())
					taxTableEntry(add(taxTable, "TaxTableEntry"), codigoiva);

				salesInvoices(add(add(auditFile, "SourceDocuments"), "SalesInvoices"), documentos);
			}
		}catch(Exception e) {
			// The partial tree is dropped, so saveFile() returns false; valid and numberOfEntries
			// keep their values.
			ExceptionHandler.error(e);
			document = null;
		}
	}

	public boolean isValid() {
		return valid;
	}

	public boolean hasDocuments() {
		return numberOfEntries > 0;
	}

	/**
	 * Writes the built file to the folder; false when there is none or it could not be written.
	 */
	public boolean saveFile() {
		try {
			// File name from the period: SAFT-PT_<start yyyyMMdd>_<end yyyyMMdd>.xml.
			if(document != null) {
				File file = new File(directory, "SAFT-PT_" + TimeDateUtils.getDateFormatted(dataInicial, "yyyyMMdd") + "_"
						+ TimeDateUtils.getDateFormatted(dataFinal, "yyyyMMdd") + ".xml");
				Debug.info("file", file);
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.ENCODING, ENCODING);
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.transform(new DOMSource(document), new StreamResult(file));
				return true;
			}
		}catch(Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	/**
	 * Documents of the period whose type has a SAF-T document type and a customer entity type.
	 */
	private Collection<Entidadesdocumentos> getDocumentos() throws Exception {
		Collection<Entidadesdocumentos> documentos = new ArrayList<Entidadesdocumentos>();
		// Only the key and creation date are fetched for every document, in ascending key order.
		// The full document is loaded only for those inside the period.
		Collection<Entidadesdocumentos> chaves = DatabaseManager.getEntidadesdocumentosCollection(
				new QueryDefinition(new FilterMap("entidadesdocumentos"), new String[] { "key", "datacriacao" }, new String[] { "key" }, QueryDefinition.ORDER_ASCENDING));
		for(Entidadesdocumentos chave : chaves) {
			// The time is stripped from the creation date, so a document created late on the last
			// day still counts.
			Date data = TimeDateUtils.getDateWithoutTime(chave.getDatacriacao());
			if(!data.before(dataInicial) && !data.after(dataFinal)) {
				Entidadesdocumentos documento = DatabaseManager.loadEntidadesdocumentos(chave.getKey());
				// A type mapped to no SAF-T document type, or whose entity type is not the
				// customer one, keeps the document out of the file.
				if(documento.getTipodocumento().getTipodocumentosaft() != ComboVARS.documentostipos_tipodocumentosaft_nenhum
						&& documento.getTipodocumento().getTipoentidade().getSaftentidade() == ComboVARS.entidadestipos_saftentidade_cliente)
					documentos.add(documento);
			}
		}
		return documentos;
	}

	private void header(Element header) {
		Parametros parametros = DatabaseManager.getParametros();
		add(header, "AuditFileVersion", VERSION);
		// CompanyID joins the registry office and the commercial registry number with a space when
		// both are filled; otherwise it is the tax number.
		add(header, "CompanyID", isEmpty(empresa.getConservatoria()) || isEmpty(empresa.getRegistocomercial()) ?
				empresa.getNif() : empresa.getConservatoria() + " " + empresa.getRegistocomercial());
		add(header, "TaxRegistrationNumber", empresa.getNif());
		add(header, "TaxAccountingBasis", "F");
		add(header, "CompanyName", text(empresa.getNome()));
		Element address = add(header, "CompanyAddress");
		add(address, "AddressDetail", text(empresa.getMorada()));
		add(address, "City", text(empresa.getLocalidade()));
		add(address, "PostalCode", empresa.getCodigopostal() == null ? UNKNOWN : empresa.getCodigopostal().getCodigo());
		add(address, "Country", getCountry());
		add(header, "FiscalYear", TimeDateUtils.getDateFormatted(dataInicial, "yyyy"));
		add(header, "StartDate", TimeDateUtils.getDateFormatted(dataInicial, DATE_FORMAT));
		add(header, "EndDate", TimeDateUtils.getDateFormatted(dataFinal, DATE_FORMAT));
		add(header, "CurrencyCode", DefaultVARS.CODIGO_MOEDA);
		add(header, "DateCreated", TimeDateUtils.getDateFormatted(TimeDateUtils.getCurrentDate(), DATE_FORMAT));
		// Global when no establishment is set; SaftPTImport stores TaxEntity back only when it
		// differs from Global.
		add(header, "TaxEntity", isEmpty(empresa.getEstabelecimento()) ? "Global" : empresa.getEstabelecimento());
		// The producer's tax number is not held by the program
		add(header, "ProductCompanyTaxID", UNKNOWN);
		// The certificate number is written only when the parameters mark the program as
		// certified; otherwise 0.
		add(header, "SoftwareCertificateNumber", parametros.getCertificacao().intValue() == ComboVARS.parametros_certificacao_sim ? SyraVio.CERTIFICADO_NUMERO : "0");
		add(header, "ProductID", Activator.PLUGIN_ID);
		add(header, "ProductVersion", SyraVio.VERSAO_PROJECTO);
		addOptional(header, "Telephone", empresa.getTelefone());
		addOptional(header, "Fax", empresa.getFax());
		addOptional(header, "Email", empresa.getEmail());
		addOptional(header, "Website", empresa.getUrl());
	}

	private void customer(Element customer, Entidades entidade) {
		add(customer, "CustomerID", getCustomerID(entidade));
		add(customer, "AccountID", UNKNOWN);
		add(customer, "CustomerTaxID", isEmpty(entidade.getNif()) ? DefaultVARS.NIF : entidade.getNif());
		add(customer, "CompanyName", text(entidade.getNome()));
		Element address = add(customer, "BillingAddress");
		add(address, "AddressDetail", text(entidade.getMorada()));
		add(address, "City", text(entidade.getLocalidade()));
		add(address, "PostalCode", entidade.getCodigopostal() == null ? UNKNOWN : entidade.getCodigopostal().getCodigo());
		add(address, "Country", entidade.getPais() == null ? getCountry() : entidade.getPais().getCodigo());
		addOptional(customer, "Telephone", entidade.getTelefone());
		addOptional(customer, "Fax", entidade.getFax());
		addOptional(customer, "Email", entidade.getEmail());
		addOptional(customer, "Website", entidade.getUrl());
		add(customer, "SelfBillingIndicator", "0");
	}

	private void product(Element product, Artigos artigo) {
		// PRODUCT_TYPES is indexed by tipo, so tipo must be 0, 1 or 2. SaftPTImport maps the
		// letter back to the same index.
		add(product, "ProductType", PRODUCT_TYPES[artigo.getTipo().intValue()]);
		add(product, "ProductCode", artigo.getCodigo());
		add(product, "ProductDescription", text(artigo.getDescricao()));
		add(product, "ProductNumberCode", artigo.getCodigo());
	}

	private void taxTableEntry(Element entry, Codigosiva codigoiva) {
		add(entry, "TaxType", "IVA");
		add(entry, "TaxCountryRegion", getTaxCountryRegion(codigoiva));
		// Index into TAX_CODES, so tipotaxa must lie between 0 and 4.
		add(entry, "TaxCode", TAX_CODES[codigoiva.getTipotaxa().intValue()]);
		add(entry, "Description", text(codigoiva.getDescricao()));
		// number() drops trailing zeros: a rate of 23.00 is written as 23 and 6.50 as 6.5.
		add(entry, "TaxPercentage", number(codigoiva.getTaxa()));
	}

	/**
	 * Line amounts are credits of invoices and debits of credit notes; cancelled documents are
	 * listed but left out of the totals. Lines without an article (texts) are not exported.
	 */
	private void salesInvoices(Element salesInvoices, Collection<Entidadesdocumentos> documentos) {
		// Debit and credit sums of the net totals of documents that are not cancelled.
		BigDecimal totalDebit = BigDecimal.valueOf(0);
		BigDecimal totalCredit = BigDecimal.valueOf(0);
		add(salesInvoices, "NumberOfEntries", String.valueOf(documentos.size()));
		// Created empty here to keep their place ahead of the invoices, and filled after the loop
		// once the sums are known.
		Element totalDebitElement = add(salesInvoices, "TotalDebit");
		Element totalCreditElement = add(salesInvoices, "TotalCredit");

		for(Entidadesdocumentos documento : documentos) {
			int tipodocumentosaft = documento.getTipodocumento().getTipodocumentosaft().intValue();
			// The notacredito, talaodevolucao and devolucaoactivos SAF-T types post their lines as
			// debits; any other type posts credits.
			boolean debit = tipodocumentosaft == ComboVARS.documentostipos_tipodocumentosaft_notacredito
					|| tipodocumentosaft == ComboVARS.documentostipos_tipodocumentosaft_talaodevolucao
					|| tipodocumentosaft == ComboVARS.documentostipos_tipodocumentosaft_devolucaoactivos;
			boolean anulado = documento.getEstado().intValue() == ComboVARS.entidadesdocumentos_estado_anulado;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(documento.getDatacriacao());

			Element invoice = add(salesInvoices, "Invoice");
			add(invoice, "InvoiceNo", HashFormatter.getInvoiceNo(documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie(), documento.getNumerodocumento()));
			add(invoice, "InvoiceStatus", anulado ? "A" : "N");
			add(invoice, "Hash", isEmpty(documento.getHash()) ? "0" : documento.getHash());
			add(invoice, "HashControl", isEmpty(documento.getHashcontrol()) ? "0" : documento.getHashcontrol());
			// Period is the month of the creation date. Calendar months start at 0, hence the +1
			// (March gives 3).
			add(invoice, "Period", String.valueOf(calendar.get(Calendar.MONTH) + 1));
			add(invoice, "InvoiceDate", HashFormatter.getInvoiceDate(documento.getDatacriacao()));
			// Index 0 means not exported, and getDocumentos() has already removed documents whose
			// type has no SAF-T type.
			add(invoice, "InvoiceType", INVOICE_TYPES[tipodocumentosaft]);
			add(invoice, "SelfBillingIndicator", "0");
			add(invoice, "SystemEntryDate", HashFormatter.getSystemEntryDate(documento.getDatasistema(), documento.getHoracriacao()));
			add(invoice, "CustomerID", getCustomerID(documento.getEntidade()));

			BigDecimal netTotal = BigDecimal.valueOf(0);
			int lineNumber = 0;
			// Only lines with an article are written, and lineNumber counts just those. Line
			// numbers therefore run 1, 2, 3 without gaps where text lines sit between them.
			for(Entidadesdocumentoslinhas linha : documento.getLinhasdocumento()) {
				if(linha.getArtigo() != null) {
					// NetTotal sums the net values of the exported lines only.
					netTotal = netTotal.add(linha.getValorliquido());
					line(add(invoice, "Line"), ++lineNumber, documento, linha, debit);
				}
			}

			Element totals = add(invoice, "DocumentTotals");
			add(totals, "TaxPayable", money(documento.getTotaliva()));
			add(totals, "NetTotal", money(netTotal));
			add(totals, "GrossTotal", HashFormatter.getGrossTotal(documento.getTotal()).toPlainString());

			if(!anulado) {
				if(debit)
					totalDebit = totalDebit.add(netTotal);
				else
					totalCredit = totalCredit.add(netTotal);
			}
		}

		totalDebitElement.setTextContent(money(totalDebit));
		totalCreditElement.setTextContent(money(totalCredit));
	}

	private void line(Element line, int lineNumber, Entidadesdocumentos documento, Entidadesdocumentoslinhas linha, boolean debit) {
		Codigosiva codigoiva = linha.getCodigoiva();
		// Unit price net of the line and document discounts
		BigDecimal unitPrice = linha.getQuantidade().signum() == 0 ? linha.getPreco() :
			linha.getValorliquido().divide(linha.getQuantidade(), 6, RoundingMode.HALF_UP);

		// With the unit price above, a net value of 85.50 over 3 units gives 28.500000, written as
		// 28.5. A zero quantity uses the list price instead of dividing by zero.
		add(line, "LineNumber", String.valueOf(lineNumber));
		add(line, "ProductCode", linha.getArtigo().getCodigo());
		add(line, "ProductDescription", text(linha.getArtigo().getDescricao()));
		add(line, "Quantity", number(linha.getQuantidade()));
		add(line, "UnitOfMeasure", linha.getUnidademedida() == null ? DefaultVARS.CODIGO_UNIDADEMEDIDA : linha.getUnidademedida().getCodigo());
		add(line, "UnitPrice", number(unitPrice));
		add(line, "TaxPointDate", HashFormatter.getInvoiceDate(documento.getDatacriacao()));
		add(line, "Description", text(linha.getDescricao()));
		// Each line carries only one amount element, chosen by the debit flag.
		add(line, debit ? "DebitAmount" : "CreditAmount", money(linha.getValorliquido()));
		Element tax = add(line, "Tax");
		add(tax, "TaxType", "IVA");
		add(tax, "TaxCountryRegion", getTaxCountryRegion(codigoiva));
		add(tax, "TaxCode", TAX_CODES[codigoiva.getTipotaxa().intValue()]);
		add(tax, "TaxPercentage", number(codigoiva.getTaxa()));
		// The exemption reason is written only for an exempt rate whose line names an exemption
		// with legal text.
		if(codigoiva.getTipotaxa().intValue() == ComboVARS.codigosiva_tipotaxa_isenta && linha.getIsencaoiva() != null)
			addOptional(line, "TaxExemptionReason", linha.getIsencaoiva().getArtigolegal());
	}

	/**
	 * Customer number within its entity type: "CL/5".
	 */
	private static String getCustomerID(Entidades entidade) {
		return entidade.getTipoentidade().getCodigo() + "/" + entidade.getNumero();
	}

	private String getCountry() {
		return empresa.getPais() == null ? DefaultVARS.CODIGO_PAIS : empresa.getPais().getCodigo();
	}

	private String getTaxCountryRegion(Codigosiva codigoiva) {
		int espacofiscal = codigoiva.getEspacofiscal().intValue();
		// Any espacofiscal of 3 or more falls back to getCountry(), so this depends on empresa
		// being loaded.
		return espacofiscal < TAX_REGIONS.length ? TAX_REGIONS[espacofiscal] : getCountry();
	}

	private Element add(Element parent, String name) {
		Element element = document.createElementNS(NAMESPACE, name);
		parent.appendChild(element);
		return element;
	}

	private Element add(Element parent, String name, String value) {
		Element element = add(parent, name);
		element.setTextContent(value);
		return element;
	}

	private void addOptional(Element parent, String name, String value) {
		if(!isEmpty(value))
			add(parent, name, value);
	}

	private static boolean isEmpty(String value) {
		// Whitespace-only values count as empty, so they get UNKNOWN or are left out, just as null
		// is.
		return value == null || value.trim().isEmpty();
	}

	/** A mandatory text: UNKNOWN when empty. */
	private static String text(String value) {
		return isEmpty(value) ? UNKNOWN : value;
	}

	private static String number(BigDecimal value) {
		// Trailing zeros are dropped and exponents avoided: 1.500 gives 1.5, and 100 gives 100,
		// not 1E+2.
		return value.stripTrailingZeros().toPlainString();
	}

	private static String money(BigDecimal value) {
		// Two decimals, half up: 12.345 gives 12.35 and 7 gives 7.00.
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
