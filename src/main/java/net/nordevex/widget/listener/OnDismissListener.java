/*
 * Callback interface whose single method receives an untyped object on dismissal.
 */
package net.nordevex.widget.listener;

public interface OnDismissListener {

    void onDismiss(Object o);
}
