/*
 * One item of the getRoll reply list, holding a content string.
 */
package com.fenvovio.jiekuan.entity;

public class RollingEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
