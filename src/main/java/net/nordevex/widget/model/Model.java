/*
 * Generic response holder with a numeric code, a message, a single payload and a list payload.
 * Nothing here assigns these fields, so they are only read.
 */
package net.nordevex.widget.model;

import java.util.ArrayList;

public class Model<T> {

    int code;
    String message;
    T object;
    ArrayList<T> objectList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getObject() {
        return object;
    }

    public ArrayList<T> getObjectList() {
        return objectList;
    }

    @Override
    public String toString() {
        // objectList is left out of this string.
        return "Model{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", object=" + object +
                '}';
    }
}
