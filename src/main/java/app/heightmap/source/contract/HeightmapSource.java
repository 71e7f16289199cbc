/*
 * Contract for sources that return a square height grid for a requested size and take parameters
 * before generating.
 */
package app.heightmap.source.contract;

public interface HeightmapSource {
	double[][] generate(int size);
	void configure(SourceParams p);
}
