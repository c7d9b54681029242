/*
 * Formats a double as text with exactly two decimal places.
 */
package com.selrobex.chargepile.base;

import java.text.DecimalFormat;

public class MathFromat {
	//保留两位小数的方法
	public static String FromatFloat(double f){
		// The leading "0" forces at least one integer digit and ".00" forces two fraction digits,
		// so 0.5 gives "0.50" and 3.456 gives "3.46". The pattern has no comma, so no grouping
		// separators appear.
		DecimalFormat format=new DecimalFormat("##############################0.00");
		return format.format(f);
	}
}
