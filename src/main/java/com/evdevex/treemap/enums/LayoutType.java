package com.evdevex.treemap.enums;

/**
 * The LayoutType specifies how the tiles of the tree map are laid out.
 *
 */
public enum LayoutType {
    /**
     * Tiles are laid out in rows that keep them as close to squares as possible.
     */
    Squarified,
    /**
     * Tiles are laid out side by side, as vertical strips.
     */
    SliceAndDiceHorizontal,
    /**
     * Tiles are laid out one above the other, as horizontal strips.
     */
    SliceAndDiceVertical,
    /**
     * Tiles are laid out side by side when the area is wider than tall, otherwise one above the other.
     */
    SliceAndDiceAuto;
}
