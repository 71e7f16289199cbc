/*
 * Seed, persistence and octave count that a noise generator reads in configure.
 */
package app.heightmap.api;

public interface NoiseParams extends GeneratorParams {
	long getSeed();
	float getPersistence();
	int getOctaves();
}
