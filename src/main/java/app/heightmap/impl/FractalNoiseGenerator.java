/*
 * Produces seeded value noise. generateNoise fills a base grid with random values in [0,1),
 * interpolateOctave smooths it at sampling steps 1, 2, 4 and up to 2^(octaves-1), and the octaves
 * are summed with persistence-based weights and normalised. setSize and configure set the fields
 * that generate reads, so they must run before it. Equal size, seed, octaves and persistence give
 * an equal grid. configure throws on out-of-range values and leaves the fields unchanged.
 */
package app.heightmap.impl;

import app.heightmap.api.GeneratorParams;
import app.heightmap.api.HeightmapGenerator;
import app.heightmap.api.NoiseParams;

import java.util.Random;

public final class FractalNoiseGenerator implements HeightmapGenerator {

    /**
     * Side of the output; it is 0 until setSize runs, and then generate returns an empty array.
     */
    private int size;
    /**
     * Defaults kept when configure is never called or gets a non-NoiseParams argument.
     */
    private long seed = 13283298L;
    private int octaves = 8;
    private float persistence = 0.6F;

    private double[][] generateNoise(int size, int octaveCount, float persistence, long seed) {
        double[][] base = new double[size][size];
        double[][] mix = new double[size][size];
        double[][][] smoothed = new double[octaveCount][][];

        // A fresh Random built from the stored seed on every call is what makes output repeat for
        // equal inputs.
        Random rand = new Random(seed);

        for(int row = 0; row < size; ++row) {
            for(int col = 0; col < size; ++col) {
                base[row][col] = rand.nextFloat();
            }
        }

        // Octave i samples base every 2^i cells, so higher octaves are smoother and broader.
        for(int i = 0; i < octaveCount; ++i) {
            smoothed[i] = interpolateOctave(base, size, i);
        }

        float amplitude = 1.0F;
        float totalAmplitude = 0.0F;

        // Amplitude is multiplied before use, so the last octave weighs persistence and octave 0
        // weighs persistence^octaveCount; with 2 octaves and persistence 0.5 the weights are 0.5
        // and 0.25, total 0.75.
        for(int i = octaveCount - 1; i >= 0; --i) {
            amplitude *= persistence;
            totalAmplitude += amplitude;
            for(int row = 0; row < size; ++row) {
                for(int col = 0; col < size; ++col) {
                    mix[row][col] += smoothed[i][row][col] * amplitude;
                }
            }
        }

        // Dividing by the weight total turns the sum into a weighted average that stays within the
        // range of the base values; the example above ends with weights 2/3 and 1/3.
        for(int i = 0; i < size; ++i) {
            for(int j = 0; j < size; ++j) {
                mix[i][j] /= totalAmplitude;
            }
        }

        return mix;
    }

    private double lerp(double a, double b, double t) {
        // Linear blend: t = 0 gives a and t = 1 gives b.
        return a * (1 - t) + t * b;
    }

    private double[][] interpolateOctave(double[][] base, int size, int octave) {
        double[][] result = new double[size][size];

        // step is the sampling spacing 2^octave, and contribution turns an offset of 0 to step-1
        // cells into a fraction in [0, 1).
        int step = 1 << octave;
        double contribution = 1.0F / step;

        for(int y = 0; y < size; ++y) {

            int rowFrom = (y / step) * step;
            // The % size wraps the next sample back to row 0 instead of reading out of bounds;
            // with size 8 and step 4, y = 6 blends rows 4 and 0 at 0.5.
            int rowTo = (rowFrom + step) % size;
            double offsetY = y - rowFrom;
            offsetY *= contribution;

            for(int x = 0; x < size; ++x) {
                int colFrom = (x / step) * step;
                int colTo = (colFrom + step) % size;
                double offsetX = x - colFrom;
                offsetX *= contribution;

                // Both lerps run down the rows, at columns colFrom and colTo, and the final lerp
                // blends those across x, giving bilinear interpolation.
                double topInterpolated = lerp(base[rowFrom][colFrom], base[rowTo][colFrom], offsetY);
                double bottomInterpolated = lerp(base[rowFrom][colTo], base[rowTo][colTo], offsetY);

                result[y][x] = lerp(topInterpolated, bottomInterpolated, offsetX);
            }
        }

        return result;
    }

    private void setParameters(int octaveCount, float persistence, long seed) {
        // Accepts octaves in 1..16 and persistence in (0, 5]; a NaN persistence fails the first
        // persistence test and throws. Fields change only when both checks pass.
        if(octaveCount > 16 || octaveCount < 1) {
            throw new IllegalArgumentException("Octave count must be in the range: 1 to 16");
        } else if(persistence > 0.0F && !(persistence > 5.0F)) {
            this.octaves = octaveCount;
            this.persistence = persistence;
            this.seed = seed;
        } else {
            throw new IllegalArgumentException("Persistence count must be above 0.0f and at most 5.0f");
        }
    }

    @Override
    public double[][] generate() {
        return generateNoise(size, octaves, persistence, seed);
    }

    @Override
    public void configure(GeneratorParams p) {
        // Other parameter types, and null, are ignored and the previous values stay.
        if(p instanceof NoiseParams) {
            NoiseParams np = (NoiseParams) p;
            setParameters(np.getOctaves(), np.getPersistence(), np.getSeed());
        }
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }
}
