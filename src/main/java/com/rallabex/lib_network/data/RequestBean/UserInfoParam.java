/*
 * Declares an empty public class with no fields or methods.
 */
package com.rallabex.lib_network.data.RequestBean;

public class UserInfoParam {
}
