/*
 * Apps that can be recommended; each has its own URL, type number and package.
 */
package ect.emessager.serve.update;

public enum RecommendSource {
	E_SECURE, E_MAIL, E_SMS, E_SECURE_SPACE
}
