/*
 * Holds user name or email, user name and password; rememberClient defaults to true.
 */
package com.rallabex.lib_network.data.RequestBean;

public class GetTokenParam {
    public String userNameOrEmailAddress;
    public String userName;
    public String password;
    public boolean rememberClient = true;
}
