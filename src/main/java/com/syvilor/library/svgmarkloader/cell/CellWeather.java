package com.syvilor.library.svgmarkloader.cell;

/**
 * The weather picture of a template; placed like text, not as a bare image layer.
 */
public class CellWeather extends CellImg {
}
