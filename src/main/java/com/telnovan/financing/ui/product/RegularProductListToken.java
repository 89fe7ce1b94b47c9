/*
 * A Gson TypeToken for ArrayList<ProductRegular>, used to deserialize the regular-product JSON
 * array; the token never uses the activity it holds.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.bean.ProductRegular;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RegularProductListToken extends TypeToken<ArrayList<ProductRegular>> {

	final ProductActivity activity;
	
	RegularProductListToken(ProductActivity ac) {
		activity = ac;
	}
}
