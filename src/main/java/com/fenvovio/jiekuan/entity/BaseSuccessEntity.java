/*
 * Same fields as BaseEntity; the getSystemMsg and getRoll replies use this type.
 */
package com.fenvovio.jiekuan.entity;

public class BaseSuccessEntity<T> extends BaseEntity<T> {
}
