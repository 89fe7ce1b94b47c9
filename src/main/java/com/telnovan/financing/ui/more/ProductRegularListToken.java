/*
 * Lets Gson deserialize a JSON array into ArrayList<ProductRegular> by capturing that generic type
 * in a TypeToken subclass.
 */
package com.telnovan.financing.ui.more;

import com.telnovan.financing.bean.ProductRegular;

import java.util.ArrayList;

final class ProductRegularListToken extends com.google.gson.reflect.TypeToken<ArrayList<ProductRegular>> {

	final WebViewActivity activity;

	ProductRegularListToken(WebViewActivity activity) {
		this.activity = activity;
	}

}
