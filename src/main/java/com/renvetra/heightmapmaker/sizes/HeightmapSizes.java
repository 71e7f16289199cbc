/*
 * Lists nine power-of-two side lengths, 16 through 4096, in ascending order as boxed Integers.
 */
package com.renvetra.heightmapmaker.sizes;

public class HeightmapSizes {

    public static Integer[] SIZES = new Integer[]{16, 32, 64, 128, 256, 512, 1024, 2048, 4096};

}
