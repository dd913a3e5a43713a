/*
 * Interface with no methods; implementing it requires nothing.
 */
package ect.emessager.main.shareui;

public interface DialogCallback
{

}
