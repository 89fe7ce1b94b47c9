/*
 * A Gson TypeToken for ArrayList<ProductIrregular>, used to deserialize the irregular-product JSON
 * array; the token never uses the activity it holds.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.bean.ProductIrregular;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IrregularProductListToken extends TypeToken<ArrayList<ProductIrregular>> {

	final ProductActivity activity;
	
	IrregularProductListToken(ProductActivity ac) {
		activity = ac;
	}
}
