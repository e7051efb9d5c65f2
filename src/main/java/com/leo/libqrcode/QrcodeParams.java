/*
 * Holds public, non-final static settings: a black-on-white colour pair, an 800-pixel square
 * output size, and integer codes 1 to 5, one per content type.
 */
package com.leo.libqrcode;

import android.graphics.Color;

public class QrcodeParams {
    public static int qrcode_fontColor= Color.BLACK;
    public static int qrcode_backgroundColor=Color.WHITE;

    public static int qrcode_size=800;//二维码生成的大小（宽高）

    //选择制作二维码的类型
    public static int qrcode_type_text=1;//文本模式
    public static int qrcode_type_webside=2;//网址模式
    public static int qrcode_type_card=3;//名片模式
    public static int qrcode_type_wifi=4;//wifi模式
    public static int qrcode_type_bless=5;//给TA  祝福

}
