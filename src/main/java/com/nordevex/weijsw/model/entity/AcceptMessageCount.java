/*
 * Stores one count per message id as an ORMLite row in table acceptMessageCount. Both values are
 * strings, so a caller must parse count before doing arithmetic.
 */
package com.nordevex.weijsw.model.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "acceptMessageCount")
public class AcceptMessageCount {

    /**
     * id=true makes messageid the primary key, so a save with an existing messageid targets that
     * row instead of adding one.
     */
    @DatabaseField(id = true)
    private String messageid;
    @DatabaseField
    private String count;

    /**
     * ORMLite uses this no-argument constructor to build objects from rows.
     */
    public AcceptMessageCount() {
    }

    public AcceptMessageCount(String messageid, String count) {
        this.messageid = messageid;
        this.count = count;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "AcceptMessageCount [messageid=" + messageid + ", count=" + count + "]";
    }
}
