/*
 * Relative endpoint paths for the login module's server calls, used by INetService's @POST
 * annotations.
 */
package com.solravo.login.net;

public interface ApiManager {

    String login ="user/login";  //登录
    String register ="user/register";   //注册
    String send_mail ="mail/sendCode";  //发送验证码
    String isValid ="sysSerial/isValid";  //验证序列号
    String changePwd ="user/changePwd";  //修改密码

}
