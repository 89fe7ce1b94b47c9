/*
 * Empty serializable type with no fields or methods beyond its serialVersionUID.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

public class Product implements Serializable {

	private static final long serialVersionUID = 7069318083211505977L;

}
