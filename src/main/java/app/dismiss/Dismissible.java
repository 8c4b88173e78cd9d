/*
 * Declares one no-argument, no-result callback, dismiss, for implementers to supply.
 */
package app.dismiss;

public interface Dismissible {
    void dismiss();
}
