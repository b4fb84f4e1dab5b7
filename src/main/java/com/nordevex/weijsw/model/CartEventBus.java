/*
 * Carries an ids string, fixed at construction, as an event payload.
 */
package com.nordevex.weijsw.model;

public class CartEventBus {

    private String ids;

    public CartEventBus(String ids) {
        this.ids = ids;
    }

    public String getIds() {
        return ids;
    }
}
