/*
 * Holds the backend request URLs, each built by joining the base address, the shared endpoint
 * query and a module (m=) and action (a=) pair. Some URLs also end with the token parameter and
 * some stop early so callers append the rest. TAG and pagetype_key are plain shared values for
 * other code.
 */
package com.nordevex.weijsw.data;

public class MarryConstant {

    /**
     * Must end with "/", because ENDPOINT is appended with no separator of its own.
     */
    public static final String DEFAULT_BASE_URL = "https://app.backend.example/";
    public static final String ENDPOINT = "index.php?g=Appapid&&";
    /**
     * Ends with "&" so further parameters can follow directly. MYTOKEN also starts with "&", so it
     * can be appended after a parameter that has no trailing separator.
     */
    public static final String DEFAULT_TOKEN = "token=YOUR_API_TOKEN&";
    public static final String MYTOKEN = "&token=YOUR_API_TOKEN&";


    //登陆
    public static final String LOGIN = DEFAULT_BASE_URL + ENDPOINT
            + "m=Login&a=dologin&" + DEFAULT_TOKEN;
    //绘贴痕
    public static final String NEWINDOOR_SCENE_COLLECT = DEFAULT_BASE_URL + ENDPOINT
            + "m=WorkList&a=user_raiders&" + DEFAULT_TOKEN;
    //新外拍场景
    public static final String NEWOUTDOOR_SCENE_COLLECT = DEFAULT_BASE_URL + ENDPOINT
            + "m=WorkList&a=user_raiders_line&" + DEFAULT_TOKEN;

    //摄影师作品列表
    public static final String PHOTOLISTDATA = DEFAULT_BASE_URL + ENDPOINT
            + "m=WorkList&a=lensman_work_list&" + DEFAULT_TOKEN;

    //加工中心
    public static final String CIRCUIT_NEW_SCENE = DEFAULT_BASE_URL + ENDPOINT
            + "m=WorkList&a=user_raiders_scene&"
            + DEFAULT_TOKEN;
    //调度
    public static final String DIAODU = DEFAULT_BASE_URL + ENDPOINT
            + "m=Shekong&";

    //我的预约订单
    public static final String MYYUYUEORDER = DEFAULT_BASE_URL + ENDPOINT + "m=Order&a=get_MyBookOrder_list";
    //团队预约订单
    public static final String TEAMYUYUE = DEFAULT_BASE_URL + ENDPOINT + "m=Order&a=get_TeamBookOrder_list";
    //我的邀约订单
    public static final String MYYAOYUEORDER = DEFAULT_BASE_URL + ENDPOINT + "m=Order&a=get_MyInviteOrder_list";
    //团队邀约订单
    public static final String TEAMYAOYUE = DEFAULT_BASE_URL + ENDPOINT + "m=Order&a=get_TeamInviteOrder_list";
    //我的创建的订单
    public static final String MYCREATEORDER = DEFAULT_BASE_URL + ENDPOINT + "m=orderfor&a=myOpenOrderList";
    //订单授权列表
    public static final String AUTHLIST = DEFAULT_BASE_URL + ENDPOINT + "m=Order&a=get_OrderAuth_list";

    //慧课列表
    public static final String HUIKELIST = DEFAULT_BASE_URL + ENDPOINT + "m=Shekong&a=get_guest_list";

    /**
     * ALLDATA stops after the module and a trailing "&", so callers add the action and other
     * parameters. WORKDATA is complete and already carries the token.
     */
    public static final String ALLDATA = DEFAULT_BASE_URL + ENDPOINT + "m=WorkList&";
    public static final String WORKDATA = DEFAULT_BASE_URL + ENDPOINT + "m=index&a=switch_shop&" + DEFAULT_TOKEN;

    public static final int TAG = 1111;

    public static final String pagetype_key = "";
}
