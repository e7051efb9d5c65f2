/*
 * Holds an access token and its encrypted form as strings.
 */
package com.rallabex.lib_network.data;

public class TokenBean {

    public String accessToken;
    public String encryptedAccessToken;
}
