/*
 * Gathers the inputs of one registration: type, phone number or email, password, verification
 * code, language and company. The constructor stores each in a public field, and the getters
 * return them.
 */
package com.gl;

final public class RegisterInfo {
    public RegisterType mRgType;  //注册类型
    public String mRgPhoneEmail;  //手机号或邮箱
    /**
     * The password is kept exactly as passed in and stays readable through this public field and
     * getRgPasswd.
     */
    public String mRgPasswd;  //密码
    /**
     * The verification code is an int, so leading zeros of a code such as 012345 are not kept.
     */
    public int mRgVerifyCode;  //验证码
    public LanguageType mRgLanguage;  //注册语言种类
    public CompanyType mCompany;  //公司代码

    public RegisterInfo(RegisterType rgType, String rgPhoneEmail, String rgPasswd, int rgVerifyCode, LanguageType rgLanguage, CompanyType company) {
        mRgType = rgType;
        mRgPhoneEmail = rgPhoneEmail;
        mRgPasswd = rgPasswd;
        mRgVerifyCode = rgVerifyCode;
        mRgLanguage = rgLanguage;
        mCompany = company;
    }

    public RegisterType getRgType() {
        return mRgType;
    }

    public String getRgPhoneEmail() {
        return mRgPhoneEmail;
    }

    public String getRgPasswd() {
        return mRgPasswd;
    }

    public int getRgVerifyCode() {
        return mRgVerifyCode;
    }

    public LanguageType getRgLanguage() {
        return mRgLanguage;
    }

    public CompanyType getCompany() {
        return mCompany;
    }
}
