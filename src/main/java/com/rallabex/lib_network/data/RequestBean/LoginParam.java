/*
 * Holds login fields: int user type, equipment code, credentials, company, added user name and
 * description.
 */
package com.rallabex.lib_network.data.RequestBean;

public class LoginParam {
    public int userType;
    public String equipmentCode;
    public String password;
    public String userName;
    public String companyName;
    public String addUserName;
    public String userDesc;
}
