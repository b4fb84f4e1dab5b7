/*
 * Callback interface that reports a selected item by its integer position.
 */
package net.nordevex.widget.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
