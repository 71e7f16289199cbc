/*
 * Adapts the fractal noise generator to the source contract. The single generator keeps its
 * settings across calls, so a configure call applies to every later generate.
 */
package app.heightmap.source;

import app.heightmap.api.HeightmapGenerator;
import app.heightmap.impl.FractalNoiseGenerator;
import app.heightmap.source.contract.HeightmapSource;
import app.heightmap.source.contract.SourceParams;

public class FractalNoiseSource implements HeightmapSource {

	private final HeightmapGenerator generator;

	public FractalNoiseSource() {
		generator = new FractalNoiseGenerator();
	}

	@Override
	public double[][] generate(int size) {
		generator.setSize(size);

		return generator.generate();
	}

	@Override
	public void configure(SourceParams p) {
		// SourceParams extends NoiseParams, so a non-null argument passes the generator's type
		// check, and bad values surface here as IllegalArgumentException.
		generator.configure(p);
	}

}
