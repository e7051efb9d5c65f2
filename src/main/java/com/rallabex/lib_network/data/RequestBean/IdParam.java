/*
 * Groups an id, user id, admin password and an int deactivate flag.
 */
package com.rallabex.lib_network.data.RequestBean;

public class IdParam {
    public String id;
    public String adminPassword;
    public String userId;
    public int isDeactivate;
}
