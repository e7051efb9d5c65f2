// Stand-in for AwesomeQRCode's option.background.GifBackground: a GIF under the code, read from
// inputFile; the rendered GIF is written to outputFile.
package com.github.sumimakito.awesomeqr.option.background;

import java.io.File;

public class GifBackground extends Background {
    private File inputFile;
    private File outputFile;

    public File getInputFile() {
        return inputFile;
    }

    public void setInputFile(File inputFile) {
        this.inputFile = inputFile;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }
}
