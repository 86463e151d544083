/*
 * Builds a view with one button per Documentostipos record whose tipoentidade.tipoentidade equals
 * 0. The records are fetched with the DatabaseVARS.documentostipos fields and ordered by
 * documentopos ascending. Each button keeps its record as widget data and shows its descricao.
 * Every button gets a selection listener from addButtonSelectionListener. Errors while building
 * are passed to ExceptionHandler.error, leaving whatever buttons were already created.
 */
package syravio.ui.views.pos;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.java.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.support.SWTFactory;
import syravio.vars.gui.IconVARS;
import syravio.vars.model.DatabaseVARS;

public class POSDocumentosView extends ViewPart {

	public POSDocumentosView() {
		super();
	}

	public void createPartControl(Composite parent) {
		Debug.info();
		try {
			setPartName("Documentos");
			setTitleImage(ColibriUI.getImage(IconVARS.COOLBAR_ENTIDADES_DOCUMENTOS[0]));

			/* Container */
			Composite composite_container = new Composite(parent, SWT.NONE);
			SWTFactory.setGridLayout(composite_container);
			// The container takes the fill and center alignment but claims no extra space, since
			// both grab flags are false.
			composite_container.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

			/* MENU */
			createMenu(composite_container);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void setFocus() {
	}

	private void createMenu(Composite composite) {
		try {
			/* Query definition */
			FilterMap filterMap = new FilterMap("documentostipos").addFieldRule("tipoentidade.tipoentidade", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(Integer.valueOf(0), 0));
			// Rows come back ordered by documentopos ascending, which fixes the top-to-bottom
			// order of the buttons.
			QueryDefinition queryDefinition = new QueryDefinition(filterMap, DatabaseVARS.documentostipos, new String[] { "documentopos" }, "ascending");
			Collection<Documentostipos> documentostipos = DatabaseManager.getDocumentostiposCollection(queryDefinition);

			Iterator<Documentostipos> iterator = documentostipos.iterator();
			while( iterator.hasNext() ) {
				Documentostipos tipodocumento = iterator.next();

				/* Button */
				Button button = new Button(composite, SWT.NONE);
				// The widget data keeps the Documentostipos, so a selection handler can recover
				// the record from the button.
				button.setData(tipodocumento);
				button.setText(tipodocumento.getDescricao());
				// Each button fills the horizontal space of its grid cell.
				button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
				addButtonSelectionListener(button);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addButtonSelectionListener(Button button) {
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
			}
		};
		button.addSelectionListener(selectionListener);
	}
}
