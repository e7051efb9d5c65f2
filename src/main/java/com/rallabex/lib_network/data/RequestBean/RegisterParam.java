/*
 * Holds company name, phone, verification code, user name and password.
 */
package com.rallabex.lib_network.data.RequestBean;

public class RegisterParam {
    public String companyName;
    public String phone;
    public String verificationCode;
    public String userName;
    public String password;
}
