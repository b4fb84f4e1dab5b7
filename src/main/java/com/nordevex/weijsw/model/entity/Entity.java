/*
 * Generic server reply with a code and a message, plus an optional image path, name and file path.
 * Each String getter turns null into "".
 */
package com.nordevex.weijsw.model.entity;

import java.io.Serializable;

public class Entity implements Serializable {

    /**代码*/
    private int code;
    /**消息*/
    private String message;
    /**图片路径*/
    private String imgsrc;
    /**名字*/
    private String name;
    /**文件路径*/
    private String file_path;

    public String getImgsrc() {
        return imgsrc==null?"":imgsrc;
    }

    /**
     * The only constructor takes code and message. imgsrc, name and file_path start as null and
     * have no setters.
     */
    public Entity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public String getName() {
        return name==null?"":name;
    }

    public String getFile_path() {
        return file_path == null ? "" : file_path;
    }
}
