/*
 * Collects server-facing constants: the success status, base and help address strings, login type
 * codes, numeric error codes with short notes, a pair of account flags, a default birth value and
 * sex codes.
 */
package com.normevik.modulebase.config;

public class ServerConfig {

    /**
     * Matches the standard HTTP success status.
     */
    public static final int HTTP_OK = 200;

    /**
     * 返回的图片地址路径格式需要拼接这个地址
     */
    public static final String HTTP_UPDATE_AVATAR = "http://res.vendor.example/";

    /**
     * 外链地址
     */
    public static final String USING_HELP ="http://help.vendor.example/scan_faq/index.html?lang=";

    /**
     * 快捷方式使用说明
     */
    public static final String SHORTCUT_HELP = "https://www.vendor.example/app/createLinkIcon.html";

    public static final int CUSTOM_ERROR = 99999;

    /**
     * 微信登录
     */
    public static final int WECHAT_LOGIN = 1;
    /**
     * facebook 登录
     */
    public static final int FACEBOOK_LOGIN = 2;

    /**
     * 谷歌登录
     */
    public static final int GOOGLE_LOGIN = 6;

    /**
     * 响应错误的逐一判断
     */
    public static final int ERR_PARAMETER = 20101;//参数错误
    public static final int ERR_EMAIL = 20102;//邮箱错误
    public static final int ERR_NO_EMAIL = 20103;//邮箱不存在
    public static final int ERR_PWD = 20104;//密码错误
    public static final int ERR_BIND_EMAIL = 20105;//绑定邮箱的错误类型（绑定邮箱已存在）
    public static final int ERR_REPEAT_EMAIL = 20106;//第三方邮箱绑定错误
    public static final int ERR_NO_THIRD = 20107;//第三方验证错误
    public static final int ERR_DATA = 20108;//data  数据错误
    public static final int ERR_NO_BIND_EMAIL = 20109;//没有该邮箱不能更改密码
    public static final int ERR_NO_SET_PWD = 20110;//未设置密码
    public static final int ERR_EXPIRED = 20999;//验证码过期
    public static final int ERR_NEW_LOGIN = 20998;//未登录
    public static final int ERR_SHARE_DUPLICATES = 20501;//用户已经添加该设备
    public static final int ERR_CODE = 20112;//验证码已使用
    public static final int ERR_CODE_EXPIRED = 20113;//计时错误
    public static final int ERR_CODE_NO_USER = 20114;//账号异常
    /**
     * ERR_NETWORK and ERR_SERVER reuse the HTTP status values 400 and 500 and carry the same note.
     */
    public static final int ERR_NETWORK = 400;//网络异常
    public static final int ERR_SERVER = 500;//网络异常

    /**
     * A separate 99xx group, listed from high to low.
     */
    public static final int NETWORK_ERROR_DONT_HAVE_AUTH = 9916;//无权限
    public static final int PARAM_ERROR_REGION_PUT = 9911;//地址错误
    public static final int VERIFY_CODE_NOT_EXIST = 9909;//验证码不存在
    public static final int USER_EXIST = 9905;//用户已存在
    public static final int USER_NOT_EXIST = 9903;//用户不存在
    public static final int PARAM_EMPTY = 9901;//网络参数异常

    /**
     * 重复验证验证码错误
     */
    public static final int ERR_CODE_170003 = 170003;
    public static final int ERR_CODE_170004 = 170004;

    public static final int ERR_CODE_7009 = 7009;

    public static final int ERR_CODE_9999 = 9999;

    /**
     * Family information
     */
    public static final int ERR_NO_MOVE_PWD = 20111;//清除密码未设置
    public static final int ERR_MAIN_USER = 20116;//mainUser 错误
    public static final int ERR_NO_FAMILY = 20201;//该家庭不存在
    public static final int ERR_MAIN_FAMILY = 20202;//主账号不允许修改家庭信息
    public static final int ERR_NO_ROOM = 20301;//该房间不存在
    public static final int ERR_MAIN_ROOM = 20302;//主账号不允许修改房间信息

    public static final int MAIN_FLAG = 0x01;
    public static final int SON_FLAG = 0x00;
    /**
     * 添加设备错误
     */
    public static final int ADDER_ERR = 7010;

    /**
     * 验证码
     */
    //验证码失效的时间已超时

    public static final int VCODE_VALUE_CHECK_TIME = 7007;
    //验证码错误
    public static final int VCODE_VALUE_ERROR = 7004;

    /**
     * 好友
     */
    //要添加的好友与物主相同
    public static final int FRIEND_ADD_ERROR = 9001;
    //请输入正确的账号
    public static final int FRIEND_ADD_EMPTY = 9002;
    //用户已经添加该好友
    public static final int FRIEND_HEAVED = 9003;
      //删除的好友已被他人重置密钥，无法删除
    public static final int FRIEND_DEL_ERROR = 9004;
    //用户已存在对应设备的密钥
    public static final int FRIEND_DOUBLE = 9005;
    /**
     * 9006 has no note. It sits in the 9001 to 9009 friend range, between FRIEND_DOUBLE and
     * FRIEND_ADD_CODE_DOUBLE.
     */
    public static final int FRIEND_ADD_CODE_EMPTY = 9006;
    //邀请码已存在
    public static final int FRIEND_ADD_CODE_DOUBLE = 9007;
    // 账号不存在
    public static final int FRIEND_ADD_CODE_ACCOUNT_NOT_EXIT = 9008;
    public static final int FRIEND_NO_PASS = 9009;

    /**
     * Fallback birth value in yyyy-MM-dd form.
     */
    public static final String DEFAULT_BIRTH ="1900-01-01";

    /**
     * SEX
     */
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 0;
    public static final int SEX_ERR = 2;


}
