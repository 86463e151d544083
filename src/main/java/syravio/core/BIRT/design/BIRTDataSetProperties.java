/*
 * Holds one data set's name, index and subset flag, which are fixed at construction, and its open
 * script, fetch script and column list, which are filled in later through setters. Until those
 * setters run, their getters return null.
 */
package syravio.core.BIRT.design;

import java.util.List;

/**
 * The script methods and the columns of one data set, as BIRTScript builds them.
 */
public class BIRTDataSetProperties {

	private final String name;
	private final int index;
	private final boolean subSet;
	private String openMethod;
	private String fetchMethod;
	private List<BIRTColumnProperties> columnsProperties;

	public BIRTDataSetProperties(String name, int index, boolean isSubSet) {
		this.name = name;
		this.index = index;
		this.subSet = isSubSet;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public boolean isSubSet() {
		return subSet;
	}

	public String getOpenMethod() {
		return openMethod;
	}

	public void setOpenMethod(String openMethod) {
		this.openMethod = openMethod;
	}

	public String getFetchMethod() {
		return fetchMethod;
	}

	public void setFetchMethod(String fetchMethod) {
		this.fetchMethod = fetchMethod;
	}

	public List<BIRTColumnProperties> getColumnsProperties() {
		return columnsProperties;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show through
	 * getColumnsProperties.
	 */
	public void setColumnsProperties(List<BIRTColumnProperties> columnsProperties) {
		this.columnsProperties = columnsProperties;
	}

}
