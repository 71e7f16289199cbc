/*
 * Contract for producers of square height grids: set the size and parameters, then call generate.
 */
package app.heightmap.api;

public interface HeightmapGenerator {
	double[][] generate();
	void configure(GeneratorParams p);
	void setSize(int size);
}
