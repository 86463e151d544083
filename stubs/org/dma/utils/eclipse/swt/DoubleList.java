/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dma.utils.eclipse.swt.custom.CustomList;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;

/**
 * Two list widgets with a value behind each item: items move from the left to the right and back,
 * and up and down on the right. Each change sends a Selection event to both widgets.
 */
public class DoubleList {

	private CustomList leftWidget, rightWidget;

	private List<String> leftList = new ArrayList<String>(), rightList = new ArrayList<String>();

	/** The widget's items are the labels of values, in the same order. */
	public void setLeftList(CustomList widget, List<String> values) {
		leftWidget = widget;
		leftList = new ArrayList<String>(values);
	}

	public void setRightList(CustomList widget, List<String> values) {
		rightWidget = widget;
		rightList = new ArrayList<String>(values);
	}

	/** The values on the right, in order. */
	public List<String> getRightList() {
		return rightList;
	}

	/** Selected left items to the end of the right list. */
	public void insert() {
		move(leftWidget, leftList, rightWidget, rightList);
	}

	/** Selected right items to the end of the left list. */
	public void remove() {
		move(rightWidget, rightList, leftWidget, leftList);
	}

	public void moveUp() {
		int[] indices = selection(rightWidget);
		if (indices.length == 0 || indices[0] == 0) return;
		for (int i = 0; i < indices.length; i++) {
			swap(indices[i], indices[i] - 1);
			indices[i]--;
		}
		changed(indices);
	}

	public void moveDown() {
		int[] indices = selection(rightWidget);
		if (indices.length == 0 || indices[indices.length - 1] == rightWidget.getItemCount() - 1) return;
		for (int i = indices.length - 1; i >= 0; i--) {
			swap(indices[i], indices[i] + 1);
			indices[i]++;
		}
		changed(indices);
	}

	private void move(CustomList fromWidget, List<String> from, CustomList toWidget, List<String> to) {
		int[] indices = selection(fromWidget);
		if (indices.length == 0) return;
		int[] moved = new int[indices.length];
		for (int i = 0; i < indices.length; i++) {
			moved[i] = toWidget.getItemCount();
			toWidget.add(fromWidget.getItem(indices[i]));
			to.add(from.get(indices[i]));
		}
		for (int i = indices.length - 1; i >= 0; i--) {
			from.remove(indices[i]);
		}
		fromWidget.remove(indices);
		toWidget.setSelection(moved);
		changed(null);
	}

	private int[] selection(CustomList widget) {
		int[] indices = widget.getSelectionIndices();
		Arrays.sort(indices);
		return indices;
	}

	private void swap(int i, int j) {
		String item = rightWidget.getItem(i);
		rightWidget.setItem(i, rightWidget.getItem(j));
		rightWidget.setItem(j, item);
		rightList.set(i, rightList.set(j, rightList.get(i)));
	}

	private void changed(int[] rightSelection) {
		if (rightSelection != null) rightWidget.setSelection(rightSelection);
		leftWidget.notifyListeners(SWT.Selection, new Event());
		rightWidget.notifyListeners(SWT.Selection, new Event());
	}

}
