package com.evdevex.treemap.enums;

/**
 * The SelectionMode specifies how many tiles can be selected.
 *
 */
public enum SelectionMode {
    /**
     * Only one tile stays selected.
     */
    Single,
    /**
     * Several tiles can be selected.
     */
    Multiple;
}
