/*
 * Adapts the diamond-square generator to the source contract. It builds one generator with
 * roughness 1.0 and resizes it on each generate call; configure does nothing.
 */
package app.heightmap.source;

import app.heightmap.api.HeightmapGenerator;
import app.heightmap.impl.DiamondSquareGenerator;
import app.heightmap.source.contract.HeightmapSource;
import app.heightmap.source.contract.SourceParams;

public class DiamondSquareSource implements HeightmapSource {

	private final HeightmapGenerator generator;

	public DiamondSquareSource() {
		generator = new DiamondSquareGenerator();
	}

	@Override
	public double[][] generate(int size) {
		// The returned side is size rounded up to a power of two plus one, so 100 gives a
		// 129-by-129 grid.
		generator.setSize(size);

		return generator.generate();
	}

	@Override
	public void configure(SourceParams p) {
		// Doesn't need a configuration
	}

}
