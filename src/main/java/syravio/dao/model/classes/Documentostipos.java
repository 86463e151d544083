/*
 * Holds one document type row for the JDO persistence layer: identity in codigo, a block of
 * Integer settings, references to Entidadestipos and Layouts, its Documentosseries and a list of
 * Templates. The series list belongs to the series side through their tipodocumento field and is
 * loaded ordered by numerolinha; getSeriesOrdered sorts again in memory, while removeSeries and
 * setSeries replace the list. Each setter stores its value and then notifies any registered
 * PropertyChangeListener, passing null as the old value. cloneCopy makes a detached duplicate with
 * new lists holding the same series and templates.
 */
package syravio.dao.model.classes;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.annotations.Column;
import javax.jdo.annotations.Element;
import javax.jdo.annotations.Extension;
import javax.jdo.annotations.IdentityType;
import javax.jdo.annotations.Join;
import javax.jdo.annotations.NotPersistent;
import javax.jdo.annotations.Order;
import javax.jdo.annotations.PersistenceCapable;
import javax.jdo.annotations.Persistent;
import javax.jdo.annotations.PrimaryKey;

/**
 * Persistent class of the table documentostipos, identified by its codigo.
 * The properties are the names in DatabaseVARS.documentostipos, read and written through their getters
 * and setters (bindings, BIRT scripts, ModelObjects).
 */
@PersistenceCapable(table="documentostipos", identityType=IdentityType.APPLICATION, detachable="true")
public class Documentostipos {

	/**
	 * Application identity, up to 100 characters; Documentosseries.setKey() uses this value as the
	 * first part of a series key, so codigo FT with serie A gives FT-A.
	 */
	@PrimaryKey
	@Column(name="codigo", length=100)
	private String codigo;

	private String descricao;

	/**
	 * init() sets every Integer setting, from tabela down to arredondaprecoscusto, to 0; this
	 * class itself reads none of them.
	 */
	private Integer tabela;

	/**
	 * Many-to-one reference held in the tipoentidade column; init() leaves it null, as it does
	 * layout.
	 */
	@Persistent
	@Column(name="tipoentidade")
	private Entidadestipos tipoentidade;

	/**
	 * An Integer setting, unlike the Documentostipos reference that Documentosseries keeps in its
	 * own field of the same name.
	 */
	private Integer tipodocumento;

	private Integer tipodocumentosaft;

	@Persistent
	@Column(name="layout")
	private Layouts layout;

	private Integer vias;

	private Integer viasemail;

	private Integer movimentaartigos;

	private Integer stockartigos;

	private Integer movimentaproducao;

	private Integer movimentaentidades;

	private Integer saldoentidades;

	private Integer movimentabancos;

	private Integer tipocarregamento;

	private Integer tipomercado;

	private Integer documentopos;

	private Integer arredondatotais;

	private Integer actualizaprecosvenda;

	private Integer arredondaprecosvenda;

	private Integer actualizaprecoscusto;

	private Integer arredondaprecoscusto;

	/**
	 * mappedBy makes the relation belong to each series' tipodocumento field, so a series added
	 * here should also point back to this object, as the Documentosseries(Documentostipos)
	 * constructor sets; dependentElement makes a series removed from the list, or still in it when
	 * this type is deleted, get deleted too. The ordering extension loads the list sorted by
	 * numerolinha ascending.
	 */
	@Persistent(mappedBy="tipodocumento", dependentElement="true")
	@Order(extensions=@Extension(vendorName="datanucleus", key="list-ordering", value="numerolinha ASC"))
	private List<Documentosseries> series;

	/**
	 * Join table documentostipostemplates holds one row per entry, with this type in column
	 * documentostipos and the template in column templates; elements are not dependent, so a
	 * Templates row is not deleted when removed from this list.
	 */
	@Persistent(table="documentostipostemplates")
	@Join(column="documentostipos")
	@Element(column="templates")
	private List<Templates> template;

	/**
	 * Neither stored nor serialized; null until the first listener is added.
	 */
	@NotPersistent
	private transient PropertyChangeSupport propertyChangeSupport;

	public Documentostipos() {
	}

	/**
	 * Defaults for a new record: empty texts, zero numbers, empty collections.
	 */
	public void init() {
		codigo = "";
		descricao = "";
		tabela = 0;
		tipodocumento = 0;
		tipodocumentosaft = 0;
		vias = 0;
		viasemail = 0;
		movimentaartigos = 0;
		stockartigos = 0;
		movimentaproducao = 0;
		movimentaentidades = 0;
		saldoentidades = 0;
		movimentabancos = 0;
		tipocarregamento = 0;
		tipomercado = 0;
		documentopos = 0;
		arredondatotais = 0;
		actualizaprecosvenda = 0;
		arredondaprecosvenda = 0;
		actualizaprecoscusto = 0;
		arredondaprecoscusto = 0;
		// Fresh empty lists, so getSeries, getTemplate and getSeriesOrdered work on a new record
		// without null checks; tipoentidade and layout stay null.
		series = new ArrayList<Documentosseries>();
		template = new ArrayList<Templates>();
	}

	/**
	 * Field by field copy, not attached to the database; collections are new lists holding the same
	 * elements.
	 */
	public Documentostipos cloneCopy() {
		// tipoentidade and layout are shared. The series elements are the same objects, and their
		// tipodocumento still points to this original, not to the clone. The clone starts with no
		// listeners.
		Documentostipos clone = new Documentostipos();
		clone.codigo = codigo;
		clone.descricao = descricao;
		clone.tabela = tabela;
		clone.tipoentidade = tipoentidade;
		clone.tipodocumento = tipodocumento;
		clone.tipodocumentosaft = tipodocumentosaft;
		clone.layout = layout;
		clone.vias = vias;
		clone.viasemail = viasemail;
		clone.movimentaartigos = movimentaartigos;
		clone.stockartigos = stockartigos;
		clone.movimentaproducao = movimentaproducao;
		clone.movimentaentidades = movimentaentidades;
		clone.saldoentidades = saldoentidades;
		clone.movimentabancos = movimentabancos;
		clone.tipocarregamento = tipocarregamento;
		clone.tipomercado = tipomercado;
		clone.documentopos = documentopos;
		clone.arredondatotais = arredondatotais;
		clone.actualizaprecosvenda = actualizaprecosvenda;
		clone.arredondaprecosvenda = arredondaprecosvenda;
		clone.actualizaprecoscusto = actualizaprecoscusto;
		clone.arredondaprecoscusto = arredondaprecoscusto;
		// A null list stays null in the clone; otherwise the new list can be changed without
		// touching the source's list.
		clone.series = series == null ? null : new ArrayList<Documentosseries>(series);
		clone.template = template == null ? null : new ArrayList<Templates>(template);
		return clone;
	}

	/**
	 * The series sorted by line number (a plain insertion sort: the enhancer reads no nested classes).
	 */
	public List<Documentosseries> getSeriesOrdered() {
		// Builds a new list, so the stored list keeps its order. Each series goes after every
		// entry whose numerolinha is not above its own, which keeps equal numbers in input order:
		// numerolinha 2, 1, 2 for A, B, C gives B, A, C. It needs series non-null, as init sets
		// it, and each numerolinha non-null, since intValue() is called on it; the work grows with
		// the square of the count.
		List<Documentosseries> list = new ArrayList<Documentosseries>();
		for (Documentosseries serie : series) {
			int i = 0;
			while (i < list.size() && list.get(i).getNumerolinha().intValue() <= serie.getNumerolinha().intValue()) {
				i++;
			}
			list.add(i, serie);
		}
		return list;
	}

	/**
	 * Goes through setSeries, so listeners get a series event; with dependentElement set, the
	 * dropped series are deleted once the change reaches the database.
	 */
	public void removeSeries() {
		setSeries(new ArrayList<Documentosseries>());
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
		firePropertyChange("codigo", codigo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
		firePropertyChange("descricao", descricao);
	}

	public Integer getTabela() {
		return tabela;
	}

	public void setTabela(Integer tabela) {
		this.tabela = tabela;
		firePropertyChange("tabela", tabela);
	}

	public Entidadestipos getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Entidadestipos tipoentidade) {
		this.tipoentidade = tipoentidade;
		firePropertyChange("tipoentidade", tipoentidade);
	}

	public Integer getTipodocumento() {
		return tipodocumento;
	}

	public void setTipodocumento(Integer tipodocumento) {
		this.tipodocumento = tipodocumento;
		firePropertyChange("tipodocumento", tipodocumento);
	}

	public Integer getTipodocumentosaft() {
		return tipodocumentosaft;
	}

	public void setTipodocumentosaft(Integer tipodocumentosaft) {
		this.tipodocumentosaft = tipodocumentosaft;
		firePropertyChange("tipodocumentosaft", tipodocumentosaft);
	}

	public Layouts getLayout() {
		return layout;
	}

	public void setLayout(Layouts layout) {
		this.layout = layout;
		firePropertyChange("layout", layout);
	}

	public Integer getVias() {
		return vias;
	}

	public void setVias(Integer vias) {
		this.vias = vias;
		firePropertyChange("vias", vias);
	}

	public Integer getViasemail() {
		return viasemail;
	}

	public void setViasemail(Integer viasemail) {
		this.viasemail = viasemail;
		firePropertyChange("viasemail", viasemail);
	}

	public Integer getMovimentaartigos() {
		return movimentaartigos;
	}

	public void setMovimentaartigos(Integer movimentaartigos) {
		this.movimentaartigos = movimentaartigos;
		firePropertyChange("movimentaartigos", movimentaartigos);
	}

	public Integer getStockartigos() {
		return stockartigos;
	}

	public void setStockartigos(Integer stockartigos) {
		this.stockartigos = stockartigos;
		firePropertyChange("stockartigos", stockartigos);
	}

	public Integer getMovimentaproducao() {
		return movimentaproducao;
	}

	public void setMovimentaproducao(Integer movimentaproducao) {
		this.movimentaproducao = movimentaproducao;
		firePropertyChange("movimentaproducao", movimentaproducao);
	}

	public Integer getMovimentaentidades() {
		return movimentaentidades;
	}

	public void setMovimentaentidades(Integer movimentaentidades) {
		this.movimentaentidades = movimentaentidades;
		firePropertyChange("movimentaentidades", movimentaentidades);
	}

	public Integer getSaldoentidades() {
		return saldoentidades;
	}

	public void setSaldoentidades(Integer saldoentidades) {
		this.saldoentidades = saldoentidades;
		firePropertyChange("saldoentidades", saldoentidades);
	}

	public Integer getMovimentabancos() {
		return movimentabancos;
	}

	public void setMovimentabancos(Integer movimentabancos) {
		this.movimentabancos = movimentabancos;
		firePropertyChange("movimentabancos", movimentabancos);
	}

	public Integer getTipocarregamento() {
		return tipocarregamento;
	}

	public void setTipocarregamento(Integer tipocarregamento) {
		this.tipocarregamento = tipocarregamento;
		firePropertyChange("tipocarregamento", tipocarregamento);
	}

	public Integer getTipomercado() {
		return tipomercado;
	}

	public void setTipomercado(Integer tipomercado) {
		this.tipomercado = tipomercado;
		firePropertyChange("tipomercado", tipomercado);
	}

	public Integer getDocumentopos() {
		return documentopos;
	}

	public void setDocumentopos(Integer documentopos) {
		this.documentopos = documentopos;
		firePropertyChange("documentopos", documentopos);
	}

	public Integer getArredondatotais() {
		return arredondatotais;
	}

	public void setArredondatotais(Integer arredondatotais) {
		this.arredondatotais = arredondatotais;
		firePropertyChange("arredondatotais", arredondatotais);
	}

	public Integer getActualizaprecosvenda() {
		return actualizaprecosvenda;
	}

	public void setActualizaprecosvenda(Integer actualizaprecosvenda) {
		this.actualizaprecosvenda = actualizaprecosvenda;
		firePropertyChange("actualizaprecosvenda", actualizaprecosvenda);
	}

	public Integer getArredondaprecosvenda() {
		return arredondaprecosvenda;
	}

	public void setArredondaprecosvenda(Integer arredondaprecosvenda) {
		this.arredondaprecosvenda = arredondaprecosvenda;
		firePropertyChange("arredondaprecosvenda", arredondaprecosvenda);
	}

	public Integer getActualizaprecoscusto() {
		return actualizaprecoscusto;
	}

	public void setActualizaprecoscusto(Integer actualizaprecoscusto) {
		this.actualizaprecoscusto = actualizaprecoscusto;
		firePropertyChange("actualizaprecoscusto", actualizaprecoscusto);
	}

	public Integer getArredondaprecoscusto() {
		return arredondaprecoscusto;
	}

	public void setArredondaprecoscusto(Integer arredondaprecoscusto) {
		this.arredondaprecoscusto = arredondaprecoscusto;
		firePropertyChange("arredondaprecoscusto", arredondaprecoscusto);
	}

	public List<Documentosseries> getSeries() {
		return series;
	}

	/**
	 * A List argument becomes the stored list itself, so later changes through the caller's
	 * reference change this object too; any other collection is copied into an ArrayList in its
	 * iteration order. The cast is unchecked.
	 */
	public void setSeries(Collection<Documentosseries> series) {
		// A list is kept as given, so callers holding it see the same elements.
		this.series = (series == null || series instanceof List) ? (List<Documentosseries>) series : new ArrayList<Documentosseries>(series);
		// The event carries the argument, which for a non-List collection is not the list now
		// stored; getSeries() returns that list.
		firePropertyChange("series", series);
	}

	public List<Templates> getTemplate() {
		return template;
	}

	public void setTemplate(Collection<Templates> template) {
		// A list is kept as given, so callers holding it see the same elements.
		this.template = (template == null || template instanceof List) ? (List<Templates>) template : new ArrayList<Templates>(template);
		// As in setSeries, the event carries the argument and not the copy made for a non-List
		// collection.
		firePropertyChange("template", template);
	}

	/**
	 * Bean listeners, so that bound widgets follow values set from code. The old value is not read,
	 * since a detached object may not hold it.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Created lazily on the first listener, so objects never bound carry no support object.
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Nothing to remove when no listener was ever added.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(listener);
		}
	}

	private void firePropertyChange(String property, Object value) {
		// With null as the old value, PropertyChangeSupport fires even when the new value equals
		// the current one, so every setter call notifies.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(property, null, value);
		}
	}

}
