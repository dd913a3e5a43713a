/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package ect.emessager.main.store;

public interface StoreMarker {
}
