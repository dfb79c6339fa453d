package com.pelmebex.preschool;

/**
 * Pairs a position with its label; neither can change after construction.
 */
public class IndexedLabel {
	private String label;
	private Integer index;
	
	public IndexedLabel(Integer index,String label){
		this.index = index;
		this.label = label;
	}
	
	public Integer getIndex() {
		return index;
	}
	
	public String getLabel() {
		return label;
	}
}
