/*
 * Serializable record of a file's name, type code, URL, tags, size, creation time and state, all
 * in public mutable fields.
 */
package com.qiyukf;

import java.io.Serializable;
import java.util.List;

public class FileInfo implements Serializable {
    public String fileName;
    public int fileType;
    public String url;
    public List<String> tags;
    public int size;
    public long createTime;
    public int state;
}
