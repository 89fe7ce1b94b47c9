/*
 * Empty class with no members; despite its name, it extends nothing.
 */
package com.telnovan.financing.test;

public class TestActivity {
}
