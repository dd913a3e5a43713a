/*
 * It declares no methods, so implementing it adds no behaviour.
 */
package ect.zalsadex.esecure.view;

public interface ItemSelectedListener {
}
