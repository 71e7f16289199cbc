/*
 * Serializable type with no fields or methods, so its instances carry no data of their own.
 */
package com.renvetra.heightmapmaker.model;

import java.io.Serializable;

public class HeightmapData implements Serializable {
}
