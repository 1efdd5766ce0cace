/*
 * Downscales a bitmap by area averaging: each source pixel is split into dstWidth by dstHeight
 * shares, and each destination pixel collects srcWidth by srcHeight of them from the pixels it
 * overlaps. The constructor copies the source into a row-major buffer. scale allocates the column
 * totals and the result bitmap, then accumulateRows walks the source adding alpha-premultiplied
 * channels. Each finished destination row goes to writeRow, which averages, un-premultiplies and
 * clamps it, and then to writePixel.
 */
package com.ld.sdk.charge.util;

import android.graphics.Bitmap;

public class BitmapScaler {

 /**
  * Running totals per destination column for the destination row being filled; only the first
  * dstWidth entries are accumulated, and the colors are premultiplied by alpha.
  */
 public float redSums[];
 public float greenSums[];
 public float blueSums[];
 public float alphaSums[];
 public int srcWidth;
 public int srcHeight;
 public int dstWidth;
 public int dstHeight;
 /**
  * Source ARGB pixels, row-major with stride srcWidth; scale later overwrites rows of it.
  */
 public int pixels[];
 public Bitmap source;

 public BitmapScaler(Bitmap input){
            srcWidth = input.getWidth();
            srcHeight = input.getHeight();
            source = input;
            loadPixels(input);

 }

        private void loadPixels(Bitmap input) {
            pixels = new int[srcWidth * srcHeight];
            input.getPixels(pixels, 0 , srcWidth, 0, 0, srcWidth, srcHeight);
            for(int y = 0; y < srcHeight; y++) {
                for(int x = 0; x < srcWidth; x++) {
                    int index = y * srcWidth + x;
                    int r = (pixels[index] >> 16) & 0xff;
                    int g = (pixels[index] >> 8) & 0xff;
                    int b = pixels[index] & 0xff;
                    int a = (pixels[index] >> 24) & 0xff;
                    pixels[index] = a << 24 | r << 16 | g << 8 | b;
                }

            }

        }

        private int alphaAt(int x, int y) {
            return (pixels[(y * srcWidth + x)] & 0xff000000) >>> 24;
        }

        private int redAt(int x, int y) {
            return (pixels[(y * srcWidth + x)] & 0xff0000) >>> 16;
        }

        private int greenAt(int x, int y) {
            return (pixels[(y * srcWidth + x)] & 0xff00) >>> 8;
        }

        private int blueAt(int x, int y) {
            return pixels[(y * srcWidth + x)] & 0xff;
        }

        // 只有目标尺寸比原图小时才缩放，否则返回原图
        public Bitmap scale(int width, int height) {
            // Both sides must be strictly larger, otherwise the original bitmap object comes back:
            // 300x80 asked for 100x100 stays 300x80.
            if(srcWidth > width && srcHeight > height) {
                dstWidth = width;
                dstHeight = height;
                redSums = new float[srcWidth];
                greenSums = new float[srcWidth];
                blueSums = new float[srcWidth];
                alphaSums = new float[srcWidth];
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                accumulateRows(0, 0, srcWidth, srcHeight, result);
                return result;
            } else {
                return source;
            }
        }

        // 按面积加权累加源像素，每个源像素占 dstWidth x dstHeight 份，每个目标像素收集 srcWidth x srcHeight 份
        private void accumulateRows(int srcX, int srcY, int srcWidth, int srcHeight, Bitmap result) {
            // dstY1 is the vertical shares left in the current source row (dstHeight each), dst is
            // the shares the current destination row still needs (srcHeight each), and dstY2 is
            // the destination row index.
            int dstY1 = this.dstHeight;
            int srcRow = srcY;
            int dst = 0;
            int dstY2 = 0;
            while (srcRow < srcY + srcHeight) {
                float a = 0.0f;
                // A new destination row starts here, so clear the totals left over from the
                // previous one.
                if(dst == 0) {
                    for(int i = 0; i < dstWidth; i++) {
                        this.alphaSums[i] = this.redSums[i] = this.greenSums[i] = this.blueSums[i] = 0.0f;
                    }
                    dst = this.srcHeight;
                }
                int y;
                // The vertical overlap of this pass is the smaller of the two counts.
                if(dstY1 < dst) {
                    y = dstY1;
                } else {
                    y = dst;
                }
                // Horizontally, x1 counts the shares left for the destination column (srcWidth
                // each) and x2 those left in the source pixel (dstWidth each).
                int x1 = this.srcWidth;
                float r = 0.0f, g = 0.0f, b = 0.0f;
                int srcX2 = 0;
                int x2 = 0;
                int dstX = 0;
                while (srcX2 < srcWidth) {

                    if(x2 == 0) {
                        x2 = this.dstWidth;
                        a = alphaAt(srcX2, srcRow);
                        r = redAt(srcX2, srcRow);
                        g = greenAt(srcX2, srcRow);
                        b = blueAt(srcX2, srcRow);

                        // Premultiply so that transparent pixels add no color; writeRow divides
                        // alpha back out.
                        if (a != 255.0f) {
                            r = r * (a / 255.0f);
                            g = g * (a / 255.0f);
                            b = b * (a / 255.0f);
                        }

                    }
                    int x_temp;
                    if(x2 < x1)
                        x_temp = x2;
                    else
                        x_temp = x1;
                    // Example with srcWidth 4 and dstWidth 3: the columns receive 3+1, 2+2 and 1+3
                    // shares, each totalling 4 times y.
                    float w = (float) x_temp * y;
                    alphaSums[dstX] += a * w;
                    redSums[dstX] += r * w;
                    greenSums[dstX] += g * w;
                    blueSums[dstX] += b * w;
                    if((x2 -= x_temp) == 0)
                        srcX2++;
                    if((x1 -= x_temp) == 0) {
                        dstX++;
                        x1 = this.srcWidth;
                    }
                }

                // Under scale's guard y stays below srcHeight, so this writes one row; the loop
                // condition still subtracts y from dstY1.
                if((dst -= y) ==0) {
                    do {
                        writeRow(dstY2, result);
                        dstY2++;
                    } while ((dstY1 -= y) >= y && y == this.srcHeight);
                }else
                    dstY1 -= y;
                if(dstY1 == 0) {
                    dstY1 = dstHeight;
                    srcRow++;
                }
            }


            }


        private void writeRow(int y, Bitmap result) {
            // Each destination pixel has gathered exactly srcWidth * srcHeight shares.
            float norm = (float) srcWidth * srcHeight;
            for(int x = 0; x < srcWidth; x++) {
                int tempValue = Math.round(alphaSums[x] / norm);
                float tempNorm;
                int a,r,g,b;
                // At alpha 0 or 255 the colors are divided by norm, otherwise by alphaSums / 255,
                // which undoes the premultiply. Example over two equal shares: half-transparent
                // red (a 128, r 255) with a transparent pixel gives a 64, r 255.
                if(tempValue <= 0) {
                    tempNorm = norm;
                    a = 0;
                }
                else if (tempValue >= 255) {
                    tempNorm = norm;
                    a = 255;
                }
                else{
                        a = tempValue;
                        tempNorm = alphaSums[x] / 255.0f;
                    }
                r = Math.round(redSums[x] / tempNorm);
                g = Math.round(greenSums[x] / tempNorm);
                b = Math.round(blueSums[x] / tempNorm);
                 //变为0-255之间
                r = r < 0 ? 0 : (r > 255 ? 255 : r);
                g = g < 0 ? 0 : (g > 255 ? 255 : g);
                b = b < 0 ? 0 : (b > 255 ? 255 : b);

                writePixel(result,x, y, r, g, b, a);

            }

        }

        private void writePixel(Bitmap result, int x, int y, int r, int g, int b, int a) {
            // Destination row y is written only after source row y has been read, because with
            // fewer destination rows each one completes in a later source row.
            pixels[y * srcWidth + x] = (a << 24) + (r << 16) + (g << 8) + b;
            if(x < dstWidth && y < dstHeight){
                result.setPixel(x, y, pixels[ y * srcWidth+x]);
            }

        }
    }
