/*
 * Holds admin password, equipment code, new password, user id, company and user name.
 */
package com.rallabex.lib_network.data.RequestBean;

public class ResetPwdParam {
    public String adminPassword;
    public String equipmentCode;
    public String newPassword;
    public String userId;
    public String companyName;
    public String userName;
}
