/*
 * Builds a square height grid by the diamond-square method. generate seeds the four corners with
 * values in [0,1), then diamondSquare repeatedly fills square centres and edge midpoints from
 * their neighbours plus a random offset. setSize must run first to pick the grid side, which is
 * rounded up to a power of two plus one, so generate returns that side rather than the requested
 * size. Roughness sets the offset range of the first pass and is halved every pass after, so
 * coarse features vary most. configure ignores its argument.
 */
package app.heightmap.impl;

import app.heightmap.api.GeneratorParams;
import app.heightmap.api.HeightmapGenerator;

public final class DiamondSquareGenerator implements HeightmapGenerator {

    /**
     * Half-width of the first pass's random offset; with the default 1.0, first-pass offsets fall
     * in [-1, 1).
     */
    private final double roughness;
    /**
     * Grid side used by generate, 513 (2^9 + 1) until setSize replaces it.
     */
    private int gridSize = ((int) Math.pow(2, 9)) + 1;
    private int requestedSize = gridSize;

    public DiamondSquareGenerator() {
        this(1.0D);
    }

    public DiamondSquareGenerator(double roughness) {
        this.roughness = roughness;
    }

    /**
     * Averages the in-bounds neighbours half of realDist above, below, left and right of (y, x),
     * dividing by how many were found; in the square step, border midpoints get three neighbours
     * and interior ones four.
     */
    private double average(double[][] map, int y, int x, int realDist) {
        int count = 0;
        int dist = map.length;
        int xx, yy;
        int half = realDist / 2;

        double avg = 0;
        yy = y - half;
        if(yy >= 0) { avg += map[yy][x]; count++; }
        yy = y + half;
        if(yy < dist) { count++; avg += map[yy][x]; }

        xx = x - half;
        if(xx >= 0) { count++; avg += map[y][xx]; }
        xx = x + half;
        if(xx < dist) { count++; avg += map[y][xx]; }

        return (avg / count);
    }

    // Fills only cells that are still 0, halving the step and the random range each pass
    private double[][] diamondSquare(double[][] heightMap) {
        // clone copies only the outer array, so the rows, and with them the caller's array, are
        // filled in place.
        double[][] hmap = heightMap.clone();

        // dist is the current square side in cells: with a 513 grid it takes 512, 256, and so on
        // down to 2, and the loop ends once it reaches 1.
        int dist = hmap.length - 1;
        double r = roughness;
        int realDist = hmap.length;
        while(dist > 1) {
            // Diamond step: the centre of every dist-sized square gets the mean of its four
            // corners plus an offset in [-r, r).
            for(int y = 0; y < realDist - 1; y += dist) {
                for(int x = 0; x < hmap[y].length - 1; x += dist) {
                    double eval = (hmap[y][x] + hmap[y + dist][x]
                            + hmap[y][x + dist]
                            + hmap[y + dist][x + dist]) /4;

                    if(hmap[y + dist / 2][x + dist / 2] == 0) {
                        hmap[y + dist / 2][x + dist / 2] = eval + randomOffset(r);
                    }
                }
            }

            // Square step, which runs after all centres of this pass are set, because each edge
            // midpoint averages the two corners on its edge and the two square centres beside it.
            for(int y = 0; y < realDist - 1; y += dist) {
                for(int x = 0; x < hmap[y].length - 1; x += dist) {
                    // Neighbouring squares share edges, so a midpoint is reached twice, and the
                    // zero check keeps the first value.
                    if(hmap[y + dist / 2][x] == 0) {
                        hmap[y + dist / 2][x] = average(hmap, y + dist / 2, x, dist) + randomOffset(r);
                    }

                    if(hmap[y][x + dist / 2] == 0) {
                        hmap[y][x + dist / 2] = average(hmap, y, x + dist / 2, dist) + randomOffset(r);
                    }

                    if(hmap[y + dist][x + dist / 2] == 0) {
                        hmap[y + dist][x + dist / 2] = average(hmap, y + dist, x + dist / 2, dist) + randomOffset(r);
                    }

                    if(hmap[y + dist / 2][x + dist] == 0) {
                        hmap[y + dist / 2][x + dist] = average(hmap, y + dist / 2, x + dist, dist) + randomOffset(r);
                    }
                }
            }

            // Halving both keeps offsets in proportion to square size; with roughness 1, the 256
            // pass uses r = 0.5.
            dist /= 2;
            r /= 2;
        }

        return hmap;
    }

    /**
     * Math.random() in [0, 1) is scaled to [0, 2r) and shifted down by r, giving a uniform value
     * in [-r, r).
     */
    private double randomOffset(double r) {
        return Math.random() * 2.0D * r - r;
    }

    @Override
    public double[][] generate() {
        // A new array starts at 0, which diamondSquare treats as unfilled, so the four corners
        // below are the only seeded cells.
        double[][] hmap = new double[gridSize][gridSize];
        hmap[0][0] = Math.random();
        hmap[0][hmap.length - 1] = Math.random();
        hmap[hmap.length - 1][0] = Math.random();
        hmap[hmap.length - 1][hmap.length - 1] = Math.random();
        return diamondSquare(hmap);
    }

    @Override
    public void configure(GeneratorParams p) {
    }

    @Override
    public void setSize(int size) {
        // The grid side is size rounded up to a power of two, plus one: 100 gives log2 ≈ 6.64,
        // ceiling 7, so a 129-cell side.
        this.requestedSize = size;
        // The grid side must be 2^n + 1
        this.gridSize = ((int) Math.pow(2.0D, Math.ceil(Math.log(size) / Math.log(2.0D)))) + 1;
    }
}
