/*
 * Adds autocomplete to a JFace ComboViewer's combo and turns typed text into a viewer selection.
 * The constructor registers a focus listener and a key listener on the combo. Losing focus or
 * pressing Enter runs executeSelection, which matches the text against the combo items and pushes
 * the matching element into the viewer. Pressing space while the proposal popup is closed calls
 * update on the GlobalCombo. The selectionType field, switched by enableEmpty and disableEmpty,
 * decides whether unmatched text falls back to the first item, and dispose unregisters both
 * listeners.
 */
package syravio.ui.workbench.support.textinput;

import java.util.Arrays;
import java.util.List;

import net.sf.swtaddons.autocomplete.AutocompleteContentProposalProvider;
import net.sf.swtaddons.autocomplete.AutocompleteSelectorContentProposalProvider;
import net.sf.swtaddons.autocomplete.combo.AutocompleteCombo;

import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Combo;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.combos.GlobalCombo;

public class AutocompleteComboViewer extends AutocompleteCombo {
	private static final int SELECTION_EMPTY = 0;
	private static final int SELECTION_NOTEMPTY = 1;
	private final ComboViewer viewer;
	private final GlobalCombo globalCombo;
	/**
	 * Starts as SELECTION_NOTEMPTY, so by default text that matches no item is replaced by the
	 * first item.
	 */
	private int selectionType = SELECTION_NOTEMPTY;
	private FocusListener focusListener;
	private KeyListener keyListener;

	public AutocompleteComboViewer(final ComboViewer viewer, final GlobalCombo globalCombo) {
		super(viewer.getCombo());
		this.viewer = viewer;
		this.globalCombo = globalCombo;
		addListeners();
	}

	public void dispose() {
		removeListeners();
	}

	public void refresh() {
		// Reloads the inherited proposal provider from the combo's current items, so it must be
		// called after the items change to keep proposals in step.
		provider.setProposals(combo.getItems());
	}

	public void addListeners() {
		focusListener = new FocusListener() {
			public void focusLost(FocusEvent e) {
				Debug.info("### FOCUS LOST ###");
				Combo combo = (Combo) e.getSource();
				executeSelection(combo);
			}

			public void focusGained(FocusEvent e) {
				Debug.info("### FOCUS GAINED ###");
			}
		};

		keyListener = new KeyListener() {
			public void keyReleased(KeyEvent e) {
				Debug.info("### KEY RELEASED ###", e.keyCode);
			}

			public void keyPressed(KeyEvent e) {
				Debug.info("### KEY PRESSED ###", e.keyCode);
				switch (e.keyCode) {
				case SWT.KEYPAD_CR:
				case SWT.CR:
					Combo combo = (Combo) e.getSource();
					executeSelection(combo);
					break;
				// Key code 32 is the space character; the update is skipped while the proposal
				// popup is open so it does not interfere with choosing a proposal.
				case 32:
					if (!adapter.isProposalPopupOpen()) {
						globalCombo.update();
					}
					break;
				default:
					break;
				}
			}
		};

		viewer.getCombo().addFocusListener(focusListener);
		viewer.getCombo().addKeyListener(keyListener);
	}

	private void removeListeners() {
		viewer.getCombo().removeFocusListener(focusListener);
		viewer.getCombo().removeKeyListener(keyListener);
	}

	private void executeSelection(Combo combo) {
		try {
			Debug.info("### TEXT ###", combo.getText());
			List<String> items = Arrays.asList(combo.getItems());

			// With items [A, B] and text x, the NOTEMPTY mode selects index 0; after enableEmpty
			// the else branch runs instead and passes indexOf, which is -1.
			if (!items.contains(combo.getText()) && selectionType == SELECTION_NOTEMPTY) {
				combo.select(0);
			} else {
				combo.select(items.indexOf(combo.getText()));
			}

			// The index is looked up again from the text as it stands after select, and the viewer
			// selection is only set when an element comes back.
			Object selection = viewer.getElementAt(items.indexOf(combo.getText()));
			if (selection != null) {
				viewer.setSelection(new StructuredSelection(selection));
				Debug.info("### SELECTION ###", selection);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void disableEmpty() {
		this.selectionType = SELECTION_NOTEMPTY;
	}

	public void enableEmpty() {
		this.selectionType = SELECTION_EMPTY;
	}

	@Override
	protected AutocompleteContentProposalProvider getContentProposalProvider(String[] proposals) {
		return new AutocompleteSelectorContentProposalProvider(proposals, combo);
	}
}
