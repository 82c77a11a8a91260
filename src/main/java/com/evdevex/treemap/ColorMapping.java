package com.evdevex.treemap;

/** @exclude */
public class ColorMapping {

}
