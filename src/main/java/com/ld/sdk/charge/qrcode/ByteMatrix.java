/*
 * Grid of byte cells stored by row as cells[y][x], so get and set take x first while the array is
 * indexed by row first. New cells start at 0, and fill sets every cell. getCells hands out the
 * live array, so writes through it change the matrix, and MaskPenaltyUtil reads cells that way.
 */
package com.ld.sdk.charge.qrcode;

import java.util.Arrays;

public final class ByteMatrix {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public byte[][] getCells() {
        return cells;
    }

    /**
     * The int is narrowed to a byte, so values outside -128 to 127 wrap, and 256 stores 0.
     */
    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    public void fill(byte value) {
        for (byte[] row : cells) {
            Arrays.fill(row, value);
        }
    }


    /**
     * Writes each cell as two characters: " 0", " 1", or two spaces for any other value, such as
     * one set by fill. A newline follows each row.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytesY = cells[y];
            for (int x = 0; x < width; ++x) {
                switch (bytesY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

}
