/*
 * Subclasses JPush's JCommonService, inheriting all of its behaviour unchanged.
 */
package com.nordevex.weijsw.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
