package com.norbelor.mylifestyle;

public final class Manifest 
{
	public static final class permission 
	{
		/**
		 * Permission name kept as one constant string.
		 */
		public static final String C2D_MESSAGE = "com.norbelor.mylifestyle.permission.C2D_MESSAGE";
	}

}
