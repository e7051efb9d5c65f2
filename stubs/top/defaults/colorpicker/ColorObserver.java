// Stand-in for top.defaults.colorpicker.ColorObserver: told each colour a ColorPickerView takes.
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
