/*
 * Holds one row of the order report list as five strings, each read and written through its own
 * getter and setter pair.
 */
package com.norbelor.mylifestyle;

public class OrdersResult
{  
	/**
	 * Fields start as empty strings, so the getter for an unset field returns "" rather than null.
	 */
	private String InvNo="";
   private String Dated="";
   private String Qty="";
   private String Payment="";
   private String Status="";
   public void setInvNo(String InvNo)
   {
      this.InvNo=InvNo;
   }
   public String getInvNo()
   {
      return this.InvNo;
   }


   public void setDated(String Dated)
   {
      this.Dated=Dated;
   }
   public String getDated()
   {
      return this.Dated;
   }


   public void setQty(String Qty)
   {
      this.Qty=Qty;
   }
   public String getQty()
   {
      return this.Qty;
   }


   public void setPayment(String Payment)
   {
      this.Payment=Payment;
   }
   public String getPayment()
   {
      return this.Payment;
   }


   public void setStatus(String Status)
   {
      this.Status=Status;
   }
   public String getStatus()
   {
      return this.Status;
   }
}
