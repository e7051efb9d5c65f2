package com.rallabex.qrcode.bean;

import java.io.Serializable;

/**
 * A saved code handed to the editor as the "qrcode_bean" extra. Nothing here reads any of its
 * fields yet, so it carries none.
 */
public class QrcodeBean implements Serializable {
}
