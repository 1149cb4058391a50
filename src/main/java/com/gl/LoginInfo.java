package com.gl;

/**
 * 登录设备信息
 */
public final class LoginInfo {
    /**
     * 登录用户名
     */
    public String mUsername;

    /**
     * 登录密码
     */
    public String mPassword;
    /**
     * 使用滑动验证码登录 不需要验证码留空
     */
    public String mImgcode;
    /**
     * 手机设备号
     */
    public String mDeviceToken;
    /**
     * 手机系统类型
     */
    public PhoneSystemType mSystemType;
    /**
     * 公司类型
     */
    public CompanyType mCompany;
    /**
     * 是否app首页登录
     */
    public boolean mIsLaunch;
    /**
     * APP软件版本号
     */
    public String mAppVersion;
    /**
     * 手机品牌
     */
    public String mBrand;
    /**
     * 手机型号
     */
    public String mModel;
    /**
     * 手机系统版本号
     */
    public String mSysVer;
    /**
     * 国家地区号 （两个大写英文字母 +两个数字）
     */
    public String mArea;
    /**
     * FCM推送token（谷歌FCM token）
     */
    public String mFCMToken;


    /**
     *  LoginInfo
     * @param username      登录用户名
     * @param password      登录密码
     * @param imgcode       使用滑动验证码登录 不需要验证码 留空
     * @param deviceToken   手机设备号
     * @param systemType    手机系统类型
     * @param company       公司类型
     * @param isLauch       是否app首页登录
     * @param appVersion    APP软件版本号
     * @param brand         手机品牌
     * @param model         手机型号
     * @param sysVer        手机系统版本号
     * @param area          国家地区号（两个大写英文字母 +两个数字）
     * @param fCMToken      FCM推送token（谷歌FCM token）
     */
    public LoginInfo(String username, String password, String imgcode, String deviceToken, PhoneSystemType systemType, CompanyType company, boolean isLauch
            , String appVersion, String brand, String model, String sysVer, String area, String fCMToken) {
        // Thirteen parameters, ten of them String, so two Strings passed in swapped order still
        // compile; keep the call order identical to the parameter list. Nothing is validated:
        // mArea is documented as two uppercase letters followed by two digits (e.g. AB12), but any
        // string, empty or null, is stored as given.
        mUsername = username;
        mPassword = password;
        mImgcode = imgcode;
        mDeviceToken = deviceToken;
        mSystemType = systemType;
        mCompany = company;
        // The parameter is spelled isLauch while the field and getter say Launch; they hold the
        // same flag.
        mIsLaunch = isLauch;
        mAppVersion = appVersion;
        mBrand = brand;
        mModel = model;
        mSysVer = sysVer;
        mArea = area;
        mFCMToken = fCMToken;
    }





    /**
     * 获取登录用户名
     * @return String mUsername
     */
    public String getUsername() {
        // Fields are public and not final, so each getter returns whatever was last assigned,
        // which need not be the constructor value.
        return mUsername;
    }

    /**
     * 获取登录密码
     * @return String mPassword
     */
    public String getPassword() {
        // The password is kept as a plain String in a public field, readable and writable by any
        // holder of this object.
        return mPassword;
    }


    /**
     * 获取滑动验证码登录 不需要验证码留空
     * @return String mImgcode
     */
    public String getImgcode() {
        return mImgcode;
    }


    /**
     * 获取手机设备号
     * @return String mDeviceToken
     */
    public String getDeviceToken() {
        return mDeviceToken;
    }



    /**
     * 获取手机系统类型
     * @return PhoneSystemType mSystemType
     */
    public PhoneSystemType getSystemType() {
        return mSystemType;
    }


    /**
     * 获取公司类型
     * @return CompanyType mCompany
     */
    public CompanyType getCompany() {
        return mCompany;
    }


    /**
     * 获取是否app首页登录
     * @return boolean mIsLaunch
     */
    public boolean getIsLaunch() {
        return mIsLaunch;
    }


    /**
     * 获取APP软件版本号
     * @return String mAppVersion
     */
    public String getAppVersion() {
        return mAppVersion;
    }



    /**
     * 获取手机品牌
     * @return String mBrand
     */
    public String getBrand() {
        return mBrand;
    }


    /**
     * 获取手机型号
     * @return String mModel
     */
    public String getModel() {
        return mModel;
    }


    /**
     * 获取手机系统版本号
     * @return String mSysVer
     */
    public String getSysVer() {
        return mSysVer;
    }


    /**
     *  获取国家地区号（两个大写英文字母 +两个数字）
     *  @return String mArea;
     */
    public String getArea() {
        return mArea;
    }



    /**
     * 获取FCM推送token（谷歌FCM token）
     * @return String mFCMToken
     */
    public String getFCMToken() {
        return mFCMToken;
    }
}
