package com.nordevex.weijsw.config;

/**
 * 网络相关常量（实现者：BaseFragment、CommonService）
 */
public interface NetWorkConstant {
}
