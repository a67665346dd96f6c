package ui.colorbox;

/**
 * One cell of the color identify grid: its place in the grid and the color it shows.
 */
public final class ColorBox {

    public int position;

    public String colorHex;
}
