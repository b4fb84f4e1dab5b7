package com.nordevex.weijsw.model;

/**
 * 用户form
 */
public class UserForm {
}
