package com.pelmebex.preschool;

/**
 * Pairs a drawable with its label; neither can change after construction.
 */
public class IndexedLabel {
	private String label;
	private Integer imageRes;
	
	public IndexedLabel(Integer imageRes,String label){
		this.imageRes = imageRes;
		this.label = label;
	}
	
	public Integer getImageRes() {
		return imageRes;
	}
	
	public String getLabel() {
		return label;
	}
}
