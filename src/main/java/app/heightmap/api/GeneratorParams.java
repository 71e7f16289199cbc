package app.heightmap.api;

/**
 * Settings handed to HeightmapGenerator.configure. Each generator reads the kind it knows.
 */
public interface GeneratorParams {
}
