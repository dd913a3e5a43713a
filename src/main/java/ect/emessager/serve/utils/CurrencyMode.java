/*
 * Chooses whether buildCurrencyParams requests both CNY and USD, or a single currency picked from
 * the language.
 */
package ect.emessager.serve.utils;

public enum CurrencyMode {
	MULTIPLE_CURRENCY,
	SINGLE_CURRENCY
	
}
