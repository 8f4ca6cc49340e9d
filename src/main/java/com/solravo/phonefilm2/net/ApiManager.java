/*
 * Constant relative endpoint paths for the service interface in this package, which places each
 * one in a @POST annotation; none starts with a slash. Interface fields are implicitly public
 * static final, and these are string literals, so they are compile-time constants, which Java
 * requires for annotation values.
 */
package com.solravo.phonefilm2.net;

public interface ApiManager {
    String BASE_URL = "https://api.service.example/v4/api/";
    String userDetail = "user/find_detail";//获取用户信息
    String sysProductRecord = "useRecord/find_product_record";//获取用户使用记录数据
    String verifyPwd = "sysClassTwo/verify_pwd";//验证密码是否正确
    String outLogin = "user/outLogin";//退出登录
    String changeHead = "user/changeHead";//修改头像
    String sysClassOne = "sysClassOne/find_list";
    String sysClassTwo = "sysClassTwo/find_page";
    String findInCover = "cover/find_in_cover";//封面
    String sysClassThree = "sysClassThree/find_page";
    String productPage = "product/find_page";
    String productDetail = "product/find_detail";
    String company = "company/find_in_company";//公司信息
    String insertRedeem = "redeem/insert";//提交兑换信息
    String redeemCode = "redeemCode/find_detail_code";//查询兑换码
    String scanUseCount = "user/scanUseCount";
    String reduceUseCount = "user/reduceUseCount";
    String backReduceUseCount = "user/backReduceUseCount";
    String sysUseConfigInsert = "sysUseConfig/insert";//添加常用设置
    String sysUseConfigUpdate = "sysUseConfig/update";//修改常用设置
    String sysUseConfigGet = "sysUseConfig/find_page";//查询常用设置列表
    String sysUseConfigInUse = "sysUseConfig/find_in_use";//获取目前常用设置
    String sysUseConfigChangeState = "sysUseConfig/change_state";//变更使用常用设置
    String sysUseConfigDelete = "sysUseConfig/delete";//删除数据
    /**
     * The path is a paged lookup under sysDevice, not an update; RequestManager.sysDeviceUpdate
     * posts to it through this constant.
     */
    String sysDeviceUpdate = "sysDevice/find_page";
    String sysAppConfig = "sysConfig/find_config";
}
