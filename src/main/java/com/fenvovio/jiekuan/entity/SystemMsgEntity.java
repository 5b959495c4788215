package com.fenvovio.jiekuan.entity;

/**
 * Reply data of getSystemMsg; the agreement screen shows system_content as plain text.
 */
public class SystemMsgEntity {
    private String system_content;

    public String getSystem_content() {
        return system_content;
    }
}
