/*
 * Plain holder for an error's code, message, details and validation errors.
 */
package com.rallabex.lib_network.data;

public class ErrorData {
    public String code;
    public String message;
    public String details;
    public String validationErrors;
}
