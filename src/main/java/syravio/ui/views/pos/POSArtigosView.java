/*
 * Builds a scrollable view with one tab per Familias record from DatabaseManager. Each tab holds
 * push buttons for the Artigos rows of that familia whose botao field equals 1. A tab that ends up
 * with no buttons is disposed. Each click appends the button's Artigos to selectionList and posts
 * the list size to the status bar. When the part is deactivated, the gathered list is sent to the
 * clipboard and cleared, so a selection lives from one activation to the next. createPartControl
 * must call createComposite before createTabs, because the tabs are parented to
 * composite_tabfolder.
 */
package syravio.ui.views.pos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.swt.ImageUtils;
import org.dma.utils.java.ClipboardManager;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.IntegerUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Familias;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.views.ColibriViewPart;
import syravio.ui.workbench.views.IStateSupportView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class POSArtigosView extends ColibriViewPart implements IStateSupportView {
	/**
	 * Edge length passed to ImageUtils.resizeImage for picture buttons, and the fixed width and
	 * height given to text-only buttons.
	 */
	public static final int PIXELS = 100;
	private Composite composite_tabfolder;
	private TabFolder tabFolder;
	/**
	 * Holds one entry per click, so clicking the same button twice adds the same Artigos twice;
	 * emptied only in executeOnPartDeactivated.
	 */
	private final List<Object> selectionList = new ArrayList<Object>();

	public POSArtigosView() {
		super();
	}

	/**
	 * Any exception from setIcon or setTitle is passed to ExceptionHandler.error rather than
	 * thrown, and the layout steps below are then skipped.
	 */
	public void createPartControl(Composite parent) {
		Debug.info();
		try {
			setIcon();
			setTitle();

			/* Composite */
			createComposite(parent);

			/* Tabs */
			createTabs();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createComposite(final Composite parent) {
		try {
			// Only a vertical bar is requested; with expand horizontal set, the content is
			// stretched to the viewport width instead of scrolling sideways.
			final ScrolledComposite sc = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.BORDER);
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);
			sc.getVerticalBar().setIncrement(20);
			sc.addControlListener(new ControlAdapter() {
				public void setSize() {
					// The minimum size uses the parent's client width and the tab folder's client
					// height as size hints, so the vertical bar appears once the viewport is
					// shorter than that computed height.
					sc.setMinSize(parent.computeSize(parent.getClientArea().width, tabFolder.getClientArea().height));
				}
				// Moves and resizes both recompute the minimum size, so the scroll range follows
				// the part's current bounds.
				public void controlMoved(ControlEvent e) {
					Debug.info();
					setSize();
				}
				public void controlResized(ControlEvent e) {
					Debug.info();
					setSize();
				}
			});

			// This composite is the scrolled content and the parent of the tab folder; its
			// GridLayout lets the folder fill the width.
			composite_tabfolder = new Composite(sc, SWT.NONE);
			composite_tabfolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			composite_tabfolder.setLayout(new GridLayout());

			sc.setContent(composite_tabfolder);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createTabs() {
		try {
			tabFolder = new TabFolder(composite_tabfolder, SWT.NONE);
			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			tabFolder.pack();

			// Tabs are created in the order the Familias collection iterates; each tab keeps its
			// Familias record as data.
			Collection<Familias> familias = DatabaseManager.getFamiliasCollection();
			Iterator<Familias> iterator = familias.iterator();
			while( iterator.hasNext() ) {
				Familias familia = iterator.next();

				TabItem tabItem = new TabItem(tabFolder, SWT.DEFAULT);
				tabItem.setText(familia.getDescricao());
				tabItem.setData(familia);

				Composite composite = new Composite(tabFolder, SWT.NONE);
				composite.setLayout(new RowLayout());
				tabItem.setControl(composite);

				// Disposing the item drops empty families; this also happens if fillTab failed
				// before creating any button, since its count is then still 0.
				int count = fillTab(familia.getCodigo(), composite);
				if( count == 0 ) {
					tabItem.dispose();
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Returns the number of buttons created; if the query or a button fails, the count so far is
	 * returned and the error goes to ExceptionHandler.
	 */
	private int fillTab(String familia, Composite parent) {
		int count = 0;
		try {
			// Two equality rules: familia.codigo must equal the given code and botao must equal 1.
			final FilterMap filterMap = new FilterMap("artigos")
				.addFieldRule( //
						"familia.codigo", //
						FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, //
						new FilterOperandMap(familia, 0) //
				)
				.addFieldRule( //
						"botao", //
						FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, //
						new FilterOperandMap(Integer.valueOf(1), 0) //
				);

			// Requests codigo, descricao and imagem, with stockreal and descending as the ordering
			// arguments, so buttons appear in the order the query returns them.
			final QueryDefinition definition = new QueryDefinition(filterMap, new String[] { "codigo", "descricao", "imagem" }, new String[] { "stockreal" }, "descending");

			Collection<Artigos> artigos = DatabaseManager.getArtigosCollection(definition);
			Iterator<Artigos> iterator = artigos.iterator();
			while( iterator.hasNext() ) {
				Artigos artigo = iterator.next();

				Button button = new Button(parent, SWT.PUSH);
				button.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// The Artigos is read from the widget data set further down the loop,
						// which is always in place before any click can happen.
						selectionList.add(((Button) e.widget).getData());
						// The message is just the running count; after three clicks the status bar
						// shows 3.
						String message = IntegerUtils.toString(selectionList.size());
						ColibriUI.getStatusbar().postMessage(message, true);
					}
				});
				button.setToolTipText(artigo.getDescricao());

				// Picture buttons get a resized image; the dispose listener releases that image
				// when the button is disposed.
				if( artigo.getImagem() != null ) {
					final Image image = ImageUtils.resizeImage(artigo.getImagem(), PIXELS);
					button.setImage(image);
					button.addDisposeListener(new DisposeListener() {
						public void widgetDisposed(DisposeEvent e) {
							if( image != null && !image.isDisposed() ) {
								image.dispose();
							}
						}
					});
				} else {
					// Buttons without a picture show the codigo as text at a fixed PIXELS by
					// PIXELS size, plus an icon from ColibriUI that this listener does not
					// dispose.
					button.setText(artigo.getCodigo());
					button.setLayoutData(new RowData(PIXELS, PIXELS));
					button.setImage(ColibriUI.getImage(IconVARS.MSGBAR_SUCCESS));
				}

				button.setData(artigo);
				count++;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return count;
	}

	@Override
	public void initialize(ViewParameters parameters) {
	}

	@Override
	public void executeOnPartActivated() {
		tabFolder.setFocus();
	}

	@Override
	public void executeOnPartDeactivated() {
		// Copies the gathered Artigos objects to the clipboard and then clears the list; clicking
		// two buttons and switching parts copies both.
		ClipboardManager.transferToClipboard(CollectionUtils.toObjectArray(selectionList));
		selectionList.clear();
	}

	@Override
	public void executeOnPartOpened() {
	}
	
	@Override
	public void executeOnPartClosed() {
		// Closing the part disposes the view itself.
		this.dispose();
	}

	@Override
	public void executeOnPartVisible() {
	}

	@Override
	public void executeOnPartHidden() {
	}

	@Override
	public void executeOnPartBroughtToTop() {
	}

	@Override
	public void executeOnPartInputChanged() {
	}

	@Override
	public void setIcon() {
		this.setTitleImage(ColibriUI.getImage(IconVARS.COOLBAR_ARTIGOS_FICHEIRO));
	}

	@Override
	public void setTitle() {
		this.setPartName(LabelVARS.artigos);
	}

	@Override
	public void setFocus() {
	}
	
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
	}

	@Override
	public boolean isViewStateValid() {
		// No condition is checked; the state is reported as valid in every case.
		return true;
	}
}
