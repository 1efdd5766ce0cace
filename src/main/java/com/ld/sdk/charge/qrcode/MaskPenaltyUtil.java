/*
 * Scores a matrix of modules under four independent rules and tells, for each of eight mask
 * patterns, whether a cell's mask bit is set. All methods are static and keep no state. They read
 * cells straight from ByteMatrix.getCells and treat a cell equal to 1 as dark. Each rule returns
 * an already weighted score: 3 per 2x2 block, 40 per finder-like pattern, 10 per whole 5% of
 * imbalance, and 3 plus extra length per long run.
 */
package com.ld.sdk.charge.qrcode;

public final class MaskPenaltyUtil {

    /**
     * Sums the run score over every row and every column.
     */
    public static int runPenalty(ByteMatrix matrix) {
        return runPenaltyForDirection(matrix, true) +
                runPenaltyForDirection(matrix, false);
    }

    /**
     * At every start cell, counts a dark-light-dark-dark-dark-light-dark sequence along the row
     * and, separately, down the column. A sequence counts only when the four cells before it or
     * the four after it hold no dark cell.
     */
    public static int finderPatternPenalty(ByteMatrix matrix) {

        int penality = 0;
        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] cellsY = cells[y];
                // The side ranges are clipped at the border, so a side near an edge is shorter or
                // empty and counts as light. At x = 0 the left range is empty, so any matching
                // sequence there counts.
                if (x + 6 < width &&
                        cellsY[x] == 1 &&
                        cellsY[x + 1] == 0 &&
                        cellsY[x + 2] == 1 &&
                        cellsY[x + 3] == 1 &&
                        cellsY[x + 4] == 1 &&
                        cellsY[x + 5] == 0 &&
                        cellsY[x + 6] == 1 &&
                        (isRangeWhite(cellsY, x - 4, x) || isRangeWhite(cellsY, x + 7, x + 11))) {
                    penality += 1;
                }

                if (y + 6 < height &&
                        cells[y][x] == 1 &&
                        cells[y + 1][x] == 0 &&
                        cells[y + 2][x] == 1 &&
                        cells[y + 3][x] == 1 &&
                        cells[y + 4][x] == 1 &&
                        cells[y + 5][x] == 0 &&
                        cells[y + 6][x] == 1 &&
                        (isColumnRangeWhite(cells, x, y - 4, y) || isColumnRangeWhite(cells, x, y + 7, y + 11))) {
                    penality += 1;
                }
            }
        }
        return penality * 40;
    }
    /**
     * Checks the half-open range [startX, endX) after clipping it to the row. An empty range
     * returns true.
     */
    public static boolean isRangeWhite(byte[] y, int startX, int endX) {
        int min = Math.max(startX, 0);
        int max = Math.min(endX, y.length);
        for (int i = min; i < max; i++) {
            if (y[i] == 1) {
                return false;
            }
        }
        return true;
    }
    /**
     * Works like isRangeWhite, but down column x over rows [startY, endY).
     */
    public static boolean isColumnRangeWhite(byte[][] matrix, int x, int startY, int endY) {
        int min = Math.max(startY, 0);
        int max = Math.min(endY, matrix.length);
        for (int i = min; i < max; i++) {
            if (matrix[i][x] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every 2x2 square whose four cells are equal adds 3, and overlapping squares all count: a 3x3
     * area of one colour holds four such squares and scores 12.
     */
    public static int blockPenalty(ByteMatrix matrix) {

        int penality = 0;
        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height - 1; y++) {
            byte[] cellsY = cells[y];
            for (int x = 0; x < width - 1; x++) {
                byte value = cellsY[x];
                if (value == cellsY[x + 1]) {
                    byte[] nextY = cells[y + 1];
                    if (value == nextY[x] && value == nextY[x + 1]) {
                        penality += 1;
                    }
                }
            }
        }
        return penality * 3;
    }


    public static int balancePenalty(ByteMatrix matrix) {
        int darkCells = 0;
        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            byte[] cellsY = cells[y];
            for (int x = 0; x < width; x++) {
                if (cellsY[x] == 1) {
                    darkCells += 1;
                }
            }
        }
        int count = matrix.getHeight() * matrix.getWidth();
        // Measures how far the dark share is from half, in whole 5% steps rounded down. A 21x21
        // matrix with 250 dark cells gives |500 - 441| * 10 / 441 = 1, so the score is 10. An
        // empty matrix divides by zero here.
        int fivePercentVariances = Math.abs(darkCells * 2 - count) * 10 / count;
        return fivePercentVariances * 10;
    }

    /**
     * Returns true when intermediate is 0 for column x, row y. Patterns 2 and 3 are true on every
     * third column and every third diagonal. Pattern 5 is zero only when x*y is divisible by 6, so
     * x = 2, y = 3 gives true. A pattern outside 0 to 7 throws.
     */
    public static boolean getDataMaskBit(int maskPattern, int x, int y) {
        int intermediate;
        int temp;
        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 0x1;
                break;
            case 1:
                intermediate = y & 0x1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = ((y / 2) + (x / 3)) & 0x1;
                break;
            case 5:
                temp = y * x;
                intermediate = (temp & 0x1) + (temp % 3);
                break;
            case 6:
                temp = y * x;
                intermediate = (((temp & 0x1) + (temp % 3)) & 0x1);
                break;
            case 7:
                temp = y * x;
                intermediate = (((temp % 3) + ((y + x) & 0x1)) & 0x1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return intermediate == 0;
    }


    /**
     * Scans each row when isHorizontal is true and each column otherwise. A run of 5 equal cells
     * scores 3, and each further cell adds 1, so a run of 7 scores 5. prevBit starts at -1, so the
     * first cell of each line always opens a run of length 1.
     */
    public static int runPenaltyForDirection(ByteMatrix matrix, boolean isHorizontal) {

        int length1;
        int length2;
        if (isHorizontal) {
            length1 = matrix.getHeight();
            length2 = matrix.getWidth();
        } else {
            length1 = matrix.getWidth();
            length2 = matrix.getHeight();
        }
        byte[][] cells = matrix.getCells();
        int penalty = 0;
        for (int i = 0; i < length1; i++) {
            int numSameBitCells = 0;
            int prevBit = -1;
            for (int j = 0; j < length2; j++) {
                int bit;
                if (isHorizontal) {
                    bit = cells[i][j];
                } else {
                    bit = cells[j][i];
                }
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        penalty += 3 + (numSameBitCells - 5);
                    }
                    numSameBitCells = 1;
                    prevBit = bit;
                }
            }
            // The last run in a line is never closed by a change of bit, so it is scored after the
            // inner loop.
            if (numSameBitCells >= 5) {
                penalty += 3 + (numSameBitCells - 5);
            }
        }
        return penalty;
    }
}
