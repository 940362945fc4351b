/*
 * Holds the address, office type and phone of one contact entry, filled by ContactUs from JSON and
 * read by its list adapter.
 */
package com.norbelor.mylifestyle;

public class ContactUsData {

	private String Address, OfficeType, Phone;

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getOfficeType() {
		return OfficeType;
	}

	public void setOfficeType(String officeType) {
		OfficeType = officeType;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	
}
