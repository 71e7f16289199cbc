/*
 * Extends NoiseParams so that source parameters pass the noise generator's configure check.
 */
package app.heightmap.source.contract;

import app.heightmap.api.NoiseParams;

public interface SourceParams extends NoiseParams {
}
