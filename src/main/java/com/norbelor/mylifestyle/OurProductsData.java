/*
 * Holds a single category name string with its getter and setter.
 */
package com.norbelor.mylifestyle;

public class OurProductsData {
	private String Category;

	public void setCategory(String Category) {
		this.Category = Category;
	}

	public String getCategory() {
		return this.Category;
	}
}
