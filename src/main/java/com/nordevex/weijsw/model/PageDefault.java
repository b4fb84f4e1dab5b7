/*
 * Holds paging data: a count, the current page, a page number and a page time string; only
 * pagetime is null-checked, and the ints default to 0.
 */
package com.nordevex.weijsw.model;

import java.io.Serializable;

public class PageDefault implements Serializable {
   int count;
   int page;
   int pagenumber;
   String pagetime;

    public int getCount() {
        return count;
    }

    public String getPagetime() {
        return pagetime == null ? "" : pagetime;
    }

    public int getPage() {
        return page;
    }

    public int getPagenumber() {
        return pagenumber;
    }
}
