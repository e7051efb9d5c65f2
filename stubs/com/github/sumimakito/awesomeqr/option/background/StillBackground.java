// Stand-in for AwesomeQRCode's option.background.StillBackground: a still image under the code.
package com.github.sumimakito.awesomeqr.option.background;

public class StillBackground extends Background {
}
