/*
 * Checks two heightmap sources, each configured before it generates. Diamond-square output must be
 * a square grid whose side is a power of two plus one, and every cell must be filled. Fractal
 * noise must repeat its output for the same settings, change it when the last value changes, and
 * reject out-of-range settings while keeping the earlier ones.
 */
package app.heightmap.source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.heightmap.config.SimpleNoiseParams;

import java.util.Arrays;

import org.junit.Test;

public class SourcesTest {

    @Test
    public void diamondSquareFillsASquareGridOfTwoToTheNPlusOne() {
        DiamondSquareSource source = new DiamondSquareSource();
        // Diamond-square must accept values that fractal noise rejects below: a first value of 0
        // and a negative second value.
        source.configure(new SimpleNoiseParams(0, -1f, 1));
        // 300 lies between 256 and 512, so the side rounds up to 512, plus one, giving 513.
        assertEquals(513, source.generate(300).length);
        // 16 is already a power of two, so the grid is 17 by 17.
        double[][] grid = source.generate(16);
        assertEquals(17, grid.length);
        for (double[] row : grid) {
            assertEquals(17, row.length);
            for (double cell : row) {
                // With a delta of 0.0 the check is exact, so any cell left at the array default
                // 0.0 fails the test.
                assertNotEquals(0.0, cell, 0.0);
            }
        }
    }

    @Test
    public void fractalNoiseRepeatsForTheSameSettingsOnly() {
        FractalNoiseSource source = new FractalNoiseSource();
        source.configure(new SimpleNoiseParams(4, 0.5f, 42));
        double[][] first = source.generate(16);
        // Fractal noise returns exactly size rows, with no extra row.
        assertEquals(16, first.length);
        // assertArrayEquals compares the nested arrays element by element, so equal settings must
        // give equal grids.
        assertArrayEquals(first, source.generate(16));
        source.configure(new SimpleNoiseParams(4, 0.5f, 43));
        // Changing only the last value, from 42 to 43, must change the grid.
        assertFalse(Arrays.deepEquals(first, source.generate(16)));
    }

    @Test
    public void fractalNoiseRejectsSettingsOutOfRangeAndKeepsTheOldOnes() {
        FractalNoiseSource source = new FractalNoiseSource();
        source.configure(new SimpleNoiseParams(4, 0.5f, 42));
        double[][] before = source.generate(8);
        // Each entry puts one value just outside the accepted range: a first value of 0 or 17, or
        // a second value of -0.1, 0 or 5.1.
        for (SimpleNoiseParams wrong : new SimpleNoiseParams[] {new SimpleNoiseParams(0, 0.5f, 1),
                new SimpleNoiseParams(17, 0.5f, 1), new SimpleNoiseParams(4, -0.1f, 1),
                new SimpleNoiseParams(4, 0f, 1), new SimpleNoiseParams(4, 5.1f, 1)}) {
            assertThrows(IllegalArgumentException.class, () -> source.configure(wrong));
        }
        // A rejected configure must leave the earlier settings in force, so the grid must match
        // the one made before.
        assertArrayEquals(before, source.generate(8));
    }
}
