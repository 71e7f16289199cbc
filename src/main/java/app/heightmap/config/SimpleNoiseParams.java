/*
 * Holds octave count, persistence and seed as set by its constructor, for passing to a source's
 * configure. No setters exist, so the values stay fixed.
 */
package app.heightmap.config;

import app.heightmap.source.contract.SourceParams;

public class SimpleNoiseParams implements SourceParams {

	/**
	 * These initial values are always replaced by the only constructor.
	 */
	private int octaves = 8;
	private float persistence = 1f;
	private long seed = 92736847473L;

	public SimpleNoiseParams(int octaves, float persistence, long seed) {
		this.octaves = octaves;
		this.persistence = persistence;
		this.seed = seed;
	}

	@Override
	public long getSeed() {
		return seed;
	}

	@Override
	public float getPersistence() {
		return persistence;
	}

	@Override
	public int getOctaves() {
		return octaves;
	}
}
