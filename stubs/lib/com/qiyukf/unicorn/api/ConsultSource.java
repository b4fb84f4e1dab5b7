// Stand-in for the qiyukf Unicorn customer-service SDK (com.qiyukf.unicorn): not served by any registry here.
package com.qiyukf.unicorn.api;

/** Where a customer-service session was opened from. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
